/*
 * Shows MyActivity's settings popup, building it on the first click and caching it in the
 * activity's popupWindow field for reuse.
 */
package com.yy.only.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

final class SettingMenuClickListener implements View.OnClickListener {
	final MyActivity activity;
	final View view;

	SettingMenuClickListener(MyActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (activity.popupWindow == null) {
			FrameLayout layout = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.setting_menu, null);
			SettingMenu contentView = (SettingMenu) layout.findViewById(R.id.sm_setting_menu);
			// This listener dismisses the same cached popup on selection; popupWindow is assigned
			// before the popup is ever shown.
			SettingMenuListener listener = new SettingMenuDismissListener(this);
			contentView.init(activity, listener);
			int width = ScreenUtils.dpToPx(120f);
			activity.popupWindow = new PopupWindow(layout, width, ViewGroup.LayoutParams.WRAP_CONTENT);
			activity.popupWindow.setFocusable(true);
			activity.popupWindow.setOutsideTouchable(true);
			// A background drawable with outside-touchable and focusable set lets a touch outside
			// close the popup; ColorDrawable(0) is transparent.
			activity.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		}
		MobclickAgent.onEvent(activity, "info");
		int xoff = ScreenUtils.dpToPx(6f);
		// Anchored at the window's top-right corner, 6 dp from the right and the view's height
		// minus 10 dp from the top.
		int yoff = view.getHeight() - ScreenUtils.dpToPx(10f);
		activity.popupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.TOP, xoff, yoff);
	}

}
