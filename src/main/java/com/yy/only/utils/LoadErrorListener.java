package com.yy.only.utils;

/**
 * Told when loading a list from the network failed.
 */
public interface LoadErrorListener {
    void onLoadError();
}
