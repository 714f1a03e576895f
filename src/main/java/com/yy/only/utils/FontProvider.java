package com.yy.only.utils;

/**
 * A third-party font app whose fonts can be listed.
 */
public interface FontProvider {
    void loadFonts(FontListCallback callback);

    /**
     * When false, the provider's fonts cannot be listed.
     */
    boolean isAvailable();
}
