/*
 * Logs an analytics event through MobclickAgent, then sets the picked bitmap as the default image
 * of the LolMenuPage's element.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.common.OnlyApplication;
import com.yy.only.view.BitmapPickListener;

final class LolImageCallback implements BitmapPickListener {
    final LolMenuPage owner;

    LolImageCallback(LolMenuPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onBitmapPicked(Bitmap bitmap) {
        MobclickAgent.onEvent(OnlyApplication.getInstance(), "lol_manual_add");
        owner.lolElement.setDefaultImage(bitmap);
    }
}
