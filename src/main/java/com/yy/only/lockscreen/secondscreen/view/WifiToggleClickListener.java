/*
 * Turns Wi-Fi on or off from the tool line's button. The button's selected state is the current
 * state, and the click asks for its opposite.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

import com.yy.only.common.OnlyApplication;

final class WifiToggleClickListener implements View.OnClickListener {
    final ToolLineOne toolLine;

    WifiToggleClickListener(ToolLineOne toolLine) {
        this.toolLine = toolLine;
    }

    @Override
    public final void onClick(View view) {

        boolean selected = toolLine.wifiToggle.isSelected();
        boolean enableWifi = !selected;

        try {
            WifiManager wifiManager =
                    (WifiManager) OnlyApplication.getInstance().getSystemService(
                            Context.WIFI_SERVICE);

            // setWifiEnabled is called only when the state actually has to change.
            if (enableWifi) {
                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }
            } else {
                if (wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The button flips even if WifiManager threw, because the exception is only printed.
        toolLine.wifiToggle.setSelected(selected ? false : true);
    }
}
