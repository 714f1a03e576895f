/*
 * Turns the JSON response to ThemeApi.getShareCode into ShareCodeListener events based on its
 * status: 300 means the token expired, 200 delivers data.shareCode, and anything else fails. A
 * thrown exception and the NetroidError override also report onFailed. b() reports onFinished and
 * then drops the listener, so later calls reach no listener.
 */
package com.yy.only.account.theme;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;

import org.json.JSONObject;

final class ShareCodeCallback extends p {
  private ShareCodeListener listener;

  public ShareCodeCallback(ShareCodeListener listener) {
    this.listener = listener;
  }

  @Override
  public void a(Object obj) {
    JSONObject result = (JSONObject) obj;

    try {
      // If status is missing, getInt throws JSONException; the catch logs it and reports onFailed.
      int status = result.getInt("status");
      if (status == 300) {
        if (listener != null) {
          listener.onTokenExpired();
        }
      } else if (status == 200) {
        JSONObject dataJson = result.getJSONObject("data");
        // A missing data object or shareCode also throws and is reported as onFailed.
        String shareCode = dataJson.getString("shareCode");
        if (listener != null) {
          listener.onSuccess(shareCode);
        }
      } else {
        Log.i("AccountTheme", "sync theme fail:" + result.toString());
        if (listener != null) {
          listener.onFailed();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (result != null) {
        Log.i("AccountTheme", "sync theme fail:" + result.toString());
      }
      if (listener != null) {
        listener.onFailed();
      }
    }
  }

  @Override
  public void a(NetroidError error) {
    if (listener != null) {
      listener.onFailed();
    }
  }

  @Override
  public void b() {
    if (listener != null) {
      listener.onFinished();
    }
    listener = null;
  }

}
