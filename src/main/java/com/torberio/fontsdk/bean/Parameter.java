package com.torberio.fontsdk.bean;

/**
 * Settings the app hands to the font SDK at init.
 */
public final class Parameter {

    /**
     * Text the fonts are previewed with; the font list shows no previews.
     */
    public final void a(String previewText) {
    }
}
