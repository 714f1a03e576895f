package com.torberio.fontsdk.bean;

/**
 * Settings the app hands to the font SDK at init.
 */
public final class Parameter {

    /**
     * Text the fonts are previewed with.
     */
    String previewText;

    public final void a(String previewText) {
        this.previewText = previewText;
    }
}
