/*
 * Turns a JSON theme-list response into ThemeListListener events for ThemeApi's list fetches.
 * Status 200 passes the list from ServerApi.parseThemePackageList to onSuccess, and 300 reports
 * onFailed. Any other status and any exception are only logged, and the NetroidError override does
 * nothing, so in those cases the listener gets neither a success nor a failure. b() reports
 * onFinished and drops the listener.
 */
package com.yy.only.account.theme;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.remote.ServerApi;

import java.util.ArrayList;

import org.json.JSONObject;

final class ThemeListCallback extends p {
  private ThemeListListener listener;

  public ThemeListCallback(ThemeListListener listener) {
    this.listener = listener;
  }

  @Override
  public void a(Object obj) {
    JSONObject json = (JSONObject) obj;

    try {
      // If status is missing, getInt throws JSONException, which is logged the same way as a
      // non-200 status.
      int status = json.getInt("status");
      if (status == 300) {
        if (listener != null) {
          listener.onFailed();
        }
      } else if (status != 200) {
        Log.i("AccountTheme", "fetech theme list fail:" + json.toString());
      } else {
        ArrayList<ThemePackageModel> result = ServerApi.parseThemePackageList(json, null);
        if (listener != null) {
          listener.onSuccess(result);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (json != null) {
        Log.i("AccountTheme", "fetech theme list fail:" + json.toString());
      }
    }
  }

  @Override
  public void a(NetroidError error) {
  }

  @Override
  public void b() {
    if (listener != null) {
      listener.onFinished();
    }
    listener = null;
  }

}
