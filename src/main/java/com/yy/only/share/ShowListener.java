/*
 * Sets the dialog's first panel each time it is shown. Usually this is the share buttons, but
 * after getPlayLink it is the upload form, with focus and the keyboard on the author field. In
 * both branches the author field is filled with the account nickname when one is available.
 */
package com.yy.only.share;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.yy.only.account.AccountManager;
import com.yy.only.account.contact.Contact;
import com.yy.only.account.session.AccountSession;
import com.yy.only.tokyoghoul6.R;

final class ShowListener implements DialogInterface.OnShowListener
{
	final ShareDialog2 owner;

	ShowListener(ShareDialog2 share)
	{
		this.owner = share;
	}

	@Override
	public final void onShow(DialogInterface dialog)
	{
		if (!owner.forceUpload)
		{
			owner.mainLayout.setVisibility(View.VISIBLE);
			owner.uploadLayout.setVisibility(View.GONE);
			owner.progressLayout.setVisibility(View.GONE);
			owner.completeLayout.setVisibility(View.GONE);
			// Resets the result title, which UploadCallback may have changed to the completion
			// text during an earlier showing.
			owner.titleView.setText(R.string.diy_share_theme_title);
			if (AccountSession.getInstance().isLoggedIn())
			{
				Contact contact = AccountManager.getInstance().getContact();
				if (contact != null)
				{
					owner.authorInput.setText(contact.getNickName());
				}
			}
		}
		else
		{
			owner.uploadLayout.setVisibility(View.VISIBLE);
			owner.mainLayout.setVisibility(View.GONE);
			owner.progressLayout.setVisibility(View.GONE);
			owner.completeLayout.setVisibility(View.GONE);
			if (AccountSession.getInstance().isLoggedIn())
			{
				Contact contact = AccountManager.getInstance().getContact();
				if (contact != null)
				{
					owner.authorInput.setText(contact.getNickName());
				}
			}

			// Same setup as UploadButtonListener's form branch; the upload button's listener is
			// bound again on every showing.
			owner.authorInput.requestFocus();
			((InputMethodManager) owner.dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(owner.authorInput, 0);
			((TextView) owner.uploadLayout.findViewById(R.id.upload)).setOnClickListener(new UploadClickListener2(owner));
		}
	}
}
