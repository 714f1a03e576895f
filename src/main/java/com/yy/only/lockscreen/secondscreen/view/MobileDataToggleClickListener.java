/*
 * Toggles mobile data from the tool line's button. The button's current selected state gives the
 * target: selected means turn off. The target is passed to ConnectivityManager's
 * setMobileDataEnabled, looked up by reflection.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.yy.only.common.OnlyApplication;

import java.lang.reflect.Method;

final class MobileDataToggleClickListener implements View.OnClickListener {
    final ToolLineOne toolLine;

    MobileDataToggleClickListener(ToolLineOne toolLine) {
        this.toolLine = toolLine;
    }

    @Override
    public final void onClick(View view) {

        // The button's selected state stands for the current mobile data state; the click asks for
        // its opposite.
        boolean selected = toolLine.mobileDataToggle.isSelected();
        boolean enableMobileData = !selected;

        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) OnlyApplication.getInstance().getSystemService(
                            Context.CONNECTIVITY_SERVICE);

            // hidden API, invoked by reflection
            Method setMobileDataEnableMethod =
                    connectivityManager.getClass().getDeclaredMethod("setMobileDataEnabled", boolean.class);

            // Any failure is caught and printed, from lookup, access or the call itself.
            setMobileDataEnableMethod.invoke(connectivityManager, enableMobileData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The button flips whether or not the system call succeeded.
        toolLine.mobileDataToggle.setSelected(selected ? false : true);
    }
}
