package com.yy.only.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yy.only.diy.element.plugin.LoLPluginElement;
import com.yy.only.lol.LolAccount;
import com.yy.only.remote.ServerApi;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.utils.ScreenUtils;

/**
 * A popup under the LoL element with the chosen player's name and server; a tap outside closes it.
 */
public final class LolAchievementPopupWindow {
    public void show(Activity activity, LoLPluginElement element) {
        String info = PreferenceStore.getString("KEY_OF_LOL_ACCOUNT", "");
        LolAccount account = TextUtils.isEmpty(info) ? null : ServerApi.parsePlayerInfo(info);
        TextView text = new TextView(activity);
        int padding = ScreenUtils.dpToPx(12.0f);
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(Color.WHITE);
        if (account != null && !TextUtils.isEmpty(account.getPlayerName())) {
            text.setText(account.getPlayerName() + "\n" + account.getServerName());
        } else {
            text.setText(R.string.lol_no_player);
        }
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.argb(200, 0, 0, 0)));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(element.getContentView(), 0, 0, Gravity.CENTER_HORIZONTAL);
    }
}
