/*
 * Outcome hooks for one theme upload response, raised by ThemeDetailCallback based on the response
 * status.
 */
package com.yy.only.account.theme;

import com.yy.only.diy.model.ThemePackageModel;

public interface ThemeDetailListener {
  void onSuccess(ThemePackageModel theme);

  void onFailed();

  void onFinished();

  void onTokenExpired();

  void onConflict();
}
