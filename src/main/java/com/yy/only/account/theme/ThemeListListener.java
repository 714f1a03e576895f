/*
 * Callback for a theme list request: the themes on success, a failure notice, and a finish notice.
 */
package com.yy.only.account.theme;

import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;

public interface ThemeListListener {
  void onSuccess(ArrayList<ThemePackageModel> themes);

  void onFailed();

  void onFinished();
}
