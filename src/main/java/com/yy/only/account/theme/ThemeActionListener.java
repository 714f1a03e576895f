/*
 * Failure hook for ThemeApi's add and delete calls; ThemeActionCallback calls it only for status
 * 300.
 */
package com.yy.only.account.theme;

public interface ThemeActionListener {
  void onFailed();
}
