package com.yy.only.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Shows the tapped own theme in a ThemeShareFragment over the main screen; its share dialog also
 * offers the contribution form. The host activity removes it when the dialog closes.
 */
final class ShareThemeClickListener implements View.OnClickListener {

	final MyFragment fragment;

	final String themeId;

	ShareThemeClickListener(MyFragment fragment, String themeId) {
		this.fragment = fragment;
		this.themeId = themeId;
	}

	@Override
	public final void onClick(View v) {
		Bundle args = new Bundle();
		args.putString("KEY_THEME_ID", themeId);
		args.putBoolean("KEY_ENABLE_UPLOAD", true);
		// Upload is allowed, but the form starts hidden.
		args.putBoolean("KEY_SHOW_UPLOAD_FORM", false);
		ThemeShareFragment share = new ThemeShareFragment();
		share.setArguments(args);
		FragmentActivity activity = fragment.getActivity();
		// Added over the whole content area rather than inside this fragment, and not put on the
		// back stack; commit throws if the activity state is already saved.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, share).commit();
	}
}
