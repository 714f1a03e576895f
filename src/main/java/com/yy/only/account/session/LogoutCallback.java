package com.yy.only.account.session;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.yy.only.utils.Logger;

/**
 * Logout is fire-and-forget: the server's answer is only logged.
 */
final class LogoutCallback extends p {

  @Override
  public void a(Object response) {
    Logger.info("logout: " + response);
  }

  /**
   * A failed request is dropped without a retry.
   */
  @Override
  public void a(NetroidError error) {
  }
}
