/*
 * Listens for the share-result broadcast and, when the result code is 0, reports the share to the
 * server with an MD5 of the activity's shareKey as the mid parameter; the reply goes to a
 * ShareCountListener.
 */
package com.yy.only.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duowan.mobile.netroid.b.c;
import com.duowan.mobile.netroid.p;
import com.yy.only.utils.AppUtils;
import com.yy.only.utils.Logger;
import com.yy.only.utils.Md5Utils;
import com.yy.only.utils.NetworkManager;

import java.util.Locale;

import org.json.JSONObject;

final class ShareResultReceiver extends BroadcastReceiver {
    final ActivityWebViewActivity activity;
    /**
     * Set back to 3 before each report, so every report starts from the same count.
     */
    int retryCount = 3;
    private p<JSONObject> responseListener = new ShareCountListener(this);

    ShareResultReceiver(ActivityWebViewActivity paramActivityWebViewActivity) {
        this.activity = paramActivityWebViewActivity;
    }

    // Reports a successful share to the server
    final void sendShareCount() {
        String str1 = Md5Utils.md5(this.activity.shareKey);
        p<JSONObject> localp = this.responseListener;
        // Locale.US keeps the formatting independent of the device locale; the result is the
        // address followed by "?mid=" and the hash.
        String str2 = String.format(Locale.US, "%s?mid=%s", "http://appres.themes.example/user/incrShareCount.do",
                str1);
        Logger.info("request:" + str2);
        c localc = new c(str2, localp, (byte) 0);
        localc.e();
        localc.a("User-Agent", AppUtils.getUserAgent(true));
        NetworkManager.getRequestQueue().a(localc);
    }

    public final void onReceive(Context paramContext, Intent paramIntent) {
        // A missing result code reads as the default 2, so only an explicit 0 triggers the report.
        if ((paramIntent != null)
                && ("com.yy.only.ACTION_SHARE_RESULT".equals(paramIntent.getAction()))
                && (paramIntent.getIntExtra("KEY_SHARE_RESULT_CODE", 2) == 0)) {
            this.retryCount = 3;
            sendShareCount();
        }
    }
}
