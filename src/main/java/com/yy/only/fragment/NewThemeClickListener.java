/*
 * On click, opens DiyActivity for a result with request code 1 to build a new theme, passing
 * NEW_THEME_ID as the theme id and -1 as the server id.
 */
package com.yy.only.fragment;

import android.content.Intent;
import android.view.View;

import com.yy.only.activity.DiyActivity;

final class NewThemeClickListener implements View.OnClickListener {

	final MyFragment fragment;

	NewThemeClickListener(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), DiyActivity.class);
		intent.putExtra("KEY_THEME_ID", "NEW_THEME_ID");
		intent.putExtra("KEY_SERVER_ID", -1L);
		fragment.getActivity().startActivityForResult(intent, 1);
	}
}
