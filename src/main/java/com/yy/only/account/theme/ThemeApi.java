/*
 * Static builders for the account's theme server calls. Each adds the current AccountManager token
 * and its query parameters to a fixed endpoint, wraps the URL in a request with a matching
 * callback, calls e(), passes it to NetworkManager's request queue and returns it. List calls
 * answer through ThemeListCallback, add and delete calls through ThemeActionCallback, and the
 * share-code call through ShareCodeCallback.
 */
package com.yy.only.account.theme;

import com.yy.only.account.AccountManager;
import com.yy.only.utils.NetworkManager;

public final class ThemeApi {
  /**
   * index and count are added as given: index 20 and count 10 add &index=20&count=10 after the
   * token.
   */
  public static com.duowan.mobile.netroid.b.c fetchThemeList(int index, int count,
          ThemeListListener listener) {
    String url = "http://api.server.example/favorite/getThemeList.do" + "?tokenId="
            + AccountManager.getInstance().getToken();
    url += ("&index=" + index);
    url += ("&count=" + count);

    com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, new ThemeListCallback(listener), (byte) 0);

    request.e();
    NetworkManager.getRequestQueue().a(request);

    return request;
  }

  /**
   * Adds a server theme id to the favorite list; deleteTheme below removes one from it.
   */
  public static com.duowan.mobile.netroid.b.c addTheme(long themeServerId,
          ThemeActionListener listener) {
    String url = "http://api.server.example/favorite/addTheme.do" + "?tokenId="
            + AccountManager.getInstance().getToken();
    url += ("&themeId=" + themeServerId);

    com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, new ThemeActionCallback(listener), (byte) 0);
    request.e();
    NetworkManager.getRequestQueue().a(request);

    return request;
  }

  public static com.duowan.mobile.netroid.b.c deleteTheme(long themeServerId,
          ThemeActionListener listener) {
    String url = "http://api.server.example/favorite/deleteTheme.do" + "?tokenId="
            + AccountManager.getInstance().getToken();
    url += ("&themeId=" + themeServerId);

    com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, new ThemeActionCallback(listener), (byte) 0);
    request.e();
    NetworkManager.getRequestQueue().a(request);

    return request;
  }

  /**
   * Always asks for index 0 and count 50. OriginalThemeStorage.refresh replaces serverThemes with
   * what comes back, so that list holds at most this one page.
   */
  public static com.duowan.mobile.netroid.b.c fetchUserThemes(ThemeListListener listener) {
    String url = "http://api.server.example/userTheme/getThemeList.do" + "?tokenId="
            + AccountManager.getInstance().getToken();
    url += ("&index=" + 0);
    url += ("&count=" + 50);

    com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, new ThemeListCallback(listener), (byte) 0);

    request.e();
    NetworkManager.getRequestQueue().a(request);

    return request;
  }

  /**
   * Takes the numeric server id, not the local theme id; removeTheme passes
   * ThemePackageModel.getServerID().
   */
  public static com.duowan.mobile.netroid.b.c deleteUserTheme(long themeServerId,
          ThemeActionListener listener) {
    String url = "http://api.server.example/userTheme/deleteTheme.do" + "?tokenId="
            + AccountManager.getInstance().getToken();
    url += ("&themeId=" + themeServerId);

    com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, new ThemeActionCallback(listener), (byte) 0);
    request.e();
    NetworkManager.getRequestQueue().a(request);

    return request;
  }

  /**
   * themeId here is also the numeric server id.
   */
  public static com.duowan.mobile.netroid.b.c getShareCode(long themeId, ShareCodeListener listener) {
    String url = "http://api.server.example/userTheme/getShareCode.do" + "?tokenId="
            + AccountManager.getInstance().getToken();
    url += ("&themeId=" + themeId);
    com.duowan.mobile.netroid.b.c request = new com.duowan.mobile.netroid.b.c(url, new ShareCodeCallback(listener), (byte) 0);
    request.e();

    NetworkManager.getRequestQueue().a(request);

    return request;
  }
}
