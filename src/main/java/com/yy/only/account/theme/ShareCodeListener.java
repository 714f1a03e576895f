/*
 * Outcome hooks for a share-code request, raised by ShareCodeCallback based on the response
 * status.
 */
package com.yy.only.account.theme;

public interface ShareCodeListener {
  void onSuccess(String shareCode);

  void onTokenExpired();

  void onFailed();

  void onFinished();
}
