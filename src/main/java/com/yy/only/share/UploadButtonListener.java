/*
 * Handles the upload button on the share panel. A user who must log in is sent to the login screen
 * and the dialog is closed. Everyone else sees the upload form, with the nickname filled in when
 * possible, focus and the keyboard on the author field, and the form's upload button wired to
 * UploadClickListener2.
 */
package com.yy.only.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.yy.only.account.AccountManager;
import com.yy.only.account.contact.Contact;
import com.yy.only.account.session.AccountSession;
import com.yy.only.activity.LoginActivity;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.LanguageUtils;

final class UploadButtonListener implements View.OnClickListener
{
	final ShareDialog2 owner;

	UploadButtonListener(ShareDialog2 share)
	{
		this.owner = share;
	}

	@Override
	public final void onClick(View v)
	{
		// Login is required only when all three hold: nobody is logged in, the language is
		// Chinese, and the context is an Activity, which the cast for startActivityForResult
		// needs. Otherwise the form opens even without an account.
		boolean needLogin = !AccountSession.getInstance().isLoggedIn() && LanguageUtils.isChinese()
				&& (owner.context instanceof Activity);
		if (needLogin)
		{
			Intent intent = new Intent(owner.context, LoginActivity.class);
			intent.putExtra("KEY_THEME_ID", owner.themeId);
			// These extras tell the login screen to resume uploading this theme after login.
			// Request code 8 identifies the result.
			intent.putExtra("KEY_SCHEDULE_THEME_ACTION_AFTER_LOGIN",
					"ACTION_THEME_UPLOAD");
			((Activity) owner.context).startActivityForResult(intent, 8);
			// Closes this dialog so the login screen takes over.
			owner.dismiss();
		}
		else
		{
			owner.uploadLayout.setVisibility(View.VISIBLE);
			owner.mainLayout.setVisibility(View.GONE);
			owner.progressLayout.setVisibility(View.GONE);
			owner.completeLayout.setVisibility(View.GONE);
			// Without a login or a contact, the author field keeps its text, which is empty after
			// any earlier dismissal.
			if (AccountSession.getInstance().isLoggedIn())
			{
				Contact contact = AccountManager.getInstance().getContact();
				if (contact != null)
				{
					owner.authorInput.setText(contact.getNickName());
				}
			}
			owner.authorInput.requestFocus();
			((InputMethodManager) owner.dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(owner.authorInput, 0);
			((TextView) owner.uploadLayout.findViewById(R.id.upload)).setOnClickListener(new UploadClickListener2(owner));
		}
	}
}
