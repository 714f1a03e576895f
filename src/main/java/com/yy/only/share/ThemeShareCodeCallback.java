/*
 * Handles the result of a share-code request for a BaseShareDialog. On success the code is cached
 * under the owner's themeId before pendingAction runs, so that action can read it from
 * ShareCodeCache. Failure shows a toast, an expired token starts login, and onFinished clears the
 * pending state.
 */
package com.yy.only.share;

import android.widget.Toast;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.account.login.LoginHelper;
import com.yy.only.account.theme.ShareCodeListener;

/*package*/ final class ThemeShareCodeCallback implements ShareCodeListener {

	/*package*/ final BaseShareDialog owner;

	/*package*/ ThemeShareCodeCallback(BaseShareDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(String fetchCode) {
		ShareCodeCache.getInstance().saveShareCode(owner.themeId, fetchCode);
		if (owner.pendingAction != null) {
			owner.pendingAction.run();
		}
	}

	@Override
	public final void onFailed() {
		Toast.makeText(owner.context, owner.context.getString(R.string.get_theme_share_code_failure), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onTokenExpired() {
		LoginHelper.getInstance().startLogin(owner.context);
	}

	@Override
	public final void onFinished() {
		owner.cancelPending();
	}

}
