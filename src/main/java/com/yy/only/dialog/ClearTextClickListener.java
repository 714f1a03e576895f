/*
 * Clears the name field when the clear button is tapped. The dialog stays open and its stored name
 * is left unchanged.
 */
package com.yy.only.dialog;

import android.view.View;
import android.widget.EditText;

final class ClearTextClickListener
	implements android.view.View.OnClickListener
{

	final ProfileEditDialog dialog;
	final EditText nameField;

	ClearTextClickListener(ProfileEditDialog profileeditdialog, EditText edittext)
	{
		dialog = profileeditdialog;
		nameField = edittext;
	}

	@Override
	public final void onClick(View view)
	{
		nameField.setText("");
	}
}
