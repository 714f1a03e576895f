package com.yy.only.utils;

import java.util.List;

/**
 * Receives the fonts a provider found; the list may be empty.
 */
public interface FontListCallback {
    void onFontsLoaded(List<FontInfo> fonts);
}
