/*
 * Row of three toggles whose click listeners are attached once the layout is inflated. refresh
 * reads the wifi, mobile data and ringer state from the system and stores the ringer as 0, 1 or 2.
 * update turns that number into the ringer label and selected state, so code that changes
 * ringerMode can call update to redraw. refresh uses the views found in onFinishInflate, so it
 * must run after inflation.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.tokyoghoul6.R;

import java.lang.reflect.Method;

/**
 * The first tool row: wifi, mobile data and ringer mode toggles. A toggle is selected when its
 * function is on; the ringer toggle steps through vibrate (0), normal (1) and silent (2).
 */
public final class ToolLineOne extends LinearLayout {
    TextView wifiToggle;

    TextView mobileDataToggle;

    TextView ringerToggle;

    /**
     * 0 is vibrate, 1 is normal, and any other value is treated as silent by both refresh and
     * update.
     */
    int ringerMode;

    public ToolLineOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each id must exist in the inflated layout, or setting the listener fails on a null view.
        wifiToggle = (TextView) findViewById(R.id.wifi_toggle);
        wifiToggle.setOnClickListener(new WifiToggleClickListener(this));
        mobileDataToggle = (TextView) findViewById(R.id.mobile_data_toggle);
        mobileDataToggle.setOnClickListener(new MobileDataToggleClickListener(this));
        ringerToggle = (TextView) findViewById(R.id.ringer_toggle);
        ringerToggle.setOnClickListener(new RingerModeClickListener(this));
    }

    /**
     * Reads the current states from the system services.
     */
    final void refresh() {
        Context context = getContext();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiToggle.setSelected(wifiManager.isWifiEnabled());
        // The call is reflective, so any failure, such as a missing method, only logs and leaves
        // the toggle's selected state unchanged.
        try {
            // hidden API, the counterpart of the setter the toggle uses
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Method getMobileDataEnabled =
                    connectivityManager.getClass().getDeclaredMethod("getMobileDataEnabled");
            // Unboxing expects the hidden method to return a Boolean.
            mobileDataToggle.setSelected((Boolean) getMobileDataEnabled.invoke(connectivityManager));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Any mode other than vibrate and normal maps to 2.
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_VIBRATE:
                ringerMode = 0;
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                ringerMode = 1;
                break;
            default:
                ringerMode = 2;
                break;
        }
        update();
    }

    /**
     * Shows the ringer mode held in ringerMode.
     */
    final void update() {
        switch (ringerMode) {
            case 0:
                ringerToggle.setText(R.string.ringer_mode_vibrate);
                break;
            case 1:
                ringerToggle.setText(R.string.ringer_mode_normal);
                break;
            default:
                ringerToggle.setText(R.string.ringer_mode_silent);
                break;
        }
        // Selected means sound or vibration is on; only silent shows as unselected.
        ringerToggle.setSelected(ringerMode != 2);
    }
}
