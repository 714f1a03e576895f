/*
 * Builds a new popup on each show call: a padded white TextView that
 * LoLPluginElement.showPlayerInfo fills, on a translucent black background, anchored below the
 * element's content view.
 */
package com.yy.only.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yy.only.diy.element.plugin.LoLPluginElement;
import com.yy.only.utils.ScreenUtils;

/**
 * A popup under the LoL element with the chosen player's name and server; a tap outside closes it.
 */
public final class LolAchievementPopupWindow {
    public void show(Activity activity, LoLPluginElement element) {
        TextView text = new TextView(activity);
        int padding = ScreenUtils.dpToPx(12.0f);
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(Color.WHITE);
        LoLPluginElement.showPlayerInfo(text);
        // The popup is focusable and has a background set, so with outside touches enabled a tap
        // outside dismisses it.
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 0, 0, 0)));
        popup.setOutsideTouchable(true);
        // This showAsDropDown overload with a gravity argument needs API level 19.
        popup.showAsDropDown(element.getContentView(), 0, 0, Gravity.CENTER_HORIZONTAL);
    }
}
