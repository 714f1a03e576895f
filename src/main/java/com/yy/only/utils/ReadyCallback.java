/*
 * Single-method callback invoked once something becomes ready.
 */
package com.yy.only.utils;

public interface ReadyCallback {
    void onReady();
}
