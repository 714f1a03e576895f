/*
 * Handles the upload action on one theme cell. When a session is logged in, it asks the token
 * session's storage to upload the model and marks the cell as uploading. Otherwise it shows a
 * login prompt. The prompt's login button, LoginDialogListener, uses this listener's fragment and
 * themeId, and LoginCancelListener only cancels.
 */
package com.yy.only.fragment;

import android.view.View;

import com.yy.only.account.AccountManager;
import com.yy.only.account.session.AccountSession;
import com.yy.only.account.sync.OriginalThemeStorage;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.TextMessageDialog;

final class UploadClickListener implements View.OnClickListener {

	final String themeId;

	final ThemeItemHolder3 holder;

	final ThemePackageModel model;

	final MyFragment fragment;

	UploadClickListener(MyFragment fragment, ThemePackageModel model, ThemeItemHolder3 holder, String themeId) {
		this.fragment = fragment;
		this.model = model;
		this.holder = holder;
		this.themeId = themeId;
	}

	@Override
	public final void onClick(View v) {
		if (AccountSession.getInstance().isLoggedIn()) {
			OriginalThemeStorage originalThemeStorage = AccountManager.getInstance().getTokenSession();
			// If no storage is returned, the click does nothing: no upload starts and the cell is
			// left unchanged.
			if (originalThemeStorage != null) {
				originalThemeStorage.upload(model, null);
				holder.itemView.setUploading(true);
				holder.defaultImage.setVisibility(View.INVISIBLE);
			}
		} else {
			TextMessageDialog dialog = new TextMessageDialog(fragment.getActivity());
			dialog.setMessage(fragment.getString(R.string.login_for_upload_cloud))
					.setPositiveButton(fragment.getString(R.string.login_now), new LoginDialogListener(this))
					.setNegativeButton(fragment.getString(R.string.refuse_login), new LoginCancelListener(this))
					.setButtonStyle(0);
			dialog.getDialog().show();
		}
	}
}
