/*
 * Reads the JSON response to ThemeApi's add and delete calls. Only status 300 reaches the
 * listener, as onFailed. Any other non-200 status and any exception are only logged. A 200 reads
 * the boolean data field without passing it on. The NetroidError override does nothing, and b()
 * drops the listener.
 */
package com.yy.only.account.theme;

import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;

import org.json.JSONObject;

final class ThemeActionCallback extends p {
  private ThemeActionListener listener;

  public ThemeActionCallback(ThemeActionListener listener) {
    this.listener = listener;
  }

  @Override
  public void a(Object obj) {
    JSONObject result = (JSONObject) obj;

    try {
      int status = result.getInt("status");
      if (status == 300) {
        if (listener != null) {
          listener.onFailed();
        }
      } else if (status != 200) {
        Log.i("AccountTheme", "sync theme fail:" + result.toString());
      } else {
        result.getBoolean("data");
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (result != null) {
        Log.i("AccountTheme", "sync theme fail:" + result.toString());
      }
    }
  }

  @Override
  public void a(NetroidError error) {
  }

  @Override
  public void b() {
    listener = null;
  }

}
