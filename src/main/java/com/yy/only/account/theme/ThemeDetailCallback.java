/*
 * Parses the string response to a theme upload into ThemeDetailListener events. Status 300 maps to
 * onTokenExpired, 301 to onConflict, and 200 to onSuccess with a ThemePackageModel built from
 * data.theme. Any other status, any thrown exception, and the NetroidError override lead to
 * onFailed. b() reports onFinished and then clears the listener.
 */
package com.yy.only.account.theme;

import android.text.TextUtils;
import android.util.Log;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.google.gson.Gson;
import com.yy.only.diy.ThemeExtraInfo;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.utils.Logger;

import org.json.JSONObject;

public final class ThemeDetailCallback extends p {
  private ThemeDetailListener listener;

  public ThemeDetailCallback(ThemeDetailListener listener) {
    this.listener = listener;
  }

  @Override
  public void a(Object obj) {
    // This response arrives as a String and is parsed here; a malformed body throws into the catch
    // below and ends in onFailed.
    String result = (String) obj;
    try {
      JSONObject jsonObject = new JSONObject(result);

      int status = jsonObject.getInt("status");
      if (status == 300) {
        if (listener != null) {
          listener.onTokenExpired();
        }
      } else if (status == 301) {
        if (listener != null) {
          listener.onConflict();
        }
      } else if (status == 200) {
        JSONObject dataJson = jsonObject.getJSONObject("data");

        if (listener != null) {
          // org.json's getJSONObject throws instead of returning null when a key is missing, so a
          // missing data or theme object ends in the catch and onFailed.
          if (dataJson != null) {
            JSONObject themeJson = dataJson.getJSONObject("theme");

            if (themeJson != null) {
              ThemePackageModel theme = new ThemePackageModel();
              // Each required field (id, themeId, thumbUrl, smallThumbUrl, downloadUrl, size)
              // throws if absent, so a theme missing any of them is reported as failed.
              theme.setServerID(themeJson.getLong("id"));
              theme.setThemeID(themeJson.getString("themeId"));
              theme.setThumbUrl(themeJson.getString("thumbUrl"));
              theme.setSmallThumbUrl(themeJson
                      .getString("smallThumbUrl"));
              theme.setDownloadUrl(themeJson.getString("downloadUrl"));
              theme.setSize(themeJson.getInt("size"));

              // extra is optional. When it is present and non-empty, Gson parses it into
              // ThemeExtraInfo. A parse error only logs a warning, and the theme still succeeds
              // without extra info.
              if (themeJson.has("extra")) {
                Gson gson = new Gson();
                String extraJson = themeJson.getString("extra");
                if (!TextUtils.isEmpty(extraJson)) {
                  try {
                    ThemeExtraInfo extraInfo = gson.fromJson(extraJson, ThemeExtraInfo.class);
                    theme.setExtraInfo(extraInfo);
                  } catch (Exception e) {
                    Logger.warn("theme extra parse fail:" + extraJson);
                  }
                }
              }

              listener.onSuccess(theme);
            } else {
              listener.onFailed();
            }
          } else {
            listener.onFailed();
          }
        }
      } else {
        Log.i("AccountTheme", "sync theme fail:" + jsonObject.toString());
        if (listener != null) {
          listener.onFailed();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (result != null) {
        Log.i("AccountTheme", "sync theme fail:" + result);
      }
      if (listener != null) {
        listener.onFailed();
      }
    }
  }

  @Override
  public void a(NetroidError error) {
    error.printStackTrace();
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
