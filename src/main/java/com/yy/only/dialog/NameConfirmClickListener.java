/*
 * Confirms the name dialog. The field's text is always stored in the dialog's name first, and the
 * result is then reported only when the text is non-empty.
 */
package com.yy.only.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.yy.only.tokyoghoul6.R;

final class NameConfirmClickListener
	implements android.view.View.OnClickListener
{

	final ProfileEditDialog dialog;
	final EditText nameField;

	NameConfirmClickListener(ProfileEditDialog profileeditdialog, EditText edittext)
	{
		dialog = profileeditdialog;
		nameField = edittext;
	}

	@Override
	public final void onClick(View view)
	{
		String nameFiledStr = nameField.getText().toString();
		dialog.name = nameFiledStr;

		// There are three outcomes. Non-empty text with a callback present is reported and closes
		// the dialog. Empty text shows a toast and keeps the dialog open. Non-empty text with no
		// callback only stores the name and leaves the dialog open.
		if (dialog.resultCallback != null && !TextUtils.isEmpty(nameFiledStr))
		{
			dialog.resultCallback.onResult(nameField.getText().toString());
			dialog.dismiss();
		} else if (TextUtils.isEmpty(nameFiledStr))
		{
			Toast.makeText(dialog.getContext(), R.string.please_input_content, 0).show();
		}
	}
}
