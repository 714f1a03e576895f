package com.torberio.fontsdk.bean;

import android.graphics.Typeface;

/**
 * A font installed on the device, as listed in the font directory's index.
 */
public final class Font {

    /**
     * Gson fills these fields from fonts.json by their names, so renaming one stops it being read
     * from the index.
     */
    int fontId;

    String fontName;

    /**
     * 0 for an English font, otherwise Chinese.
     */
    int language;

    String enLocalPath;

    String zhLocalPath;

    public final int getFontId() {
        return fontId;
    }

    public final String getFontName() {
        return fontName;
    }

    public final int getLauguage() {
        return language;
    }

    public final String getEnLocalPath() {
        return enLocalPath;
    }

    public final String getZhLocalPath() {
        return zhLocalPath;
    }

    /**
     * The typeface of the font file of its language.
     */
    public final Typeface getTypeface() {
        // Uses the same path choice as FontCenter's refresh, which lists only fonts whose chosen
        // file exists.
        return Typeface.createFromFile(language == 0 ? enLocalPath : zhLocalPath);
    }
}
