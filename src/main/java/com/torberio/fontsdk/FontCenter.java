package com.torberio.fontsdk;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.bean.Parameter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the font SDK: lists the fonts installed in the font directory on the device. The
 * directory holds the font files and an index, fonts.json, an array of fonts (fontId, fontName,
 * language, enLocalPath, zhLocalPath).
 */
public final class FontCenter {

    /**
     * Guarded by the class lock: only the synchronized a() and b() touch this list.
     */
    private static final List<Font> fonts = new ArrayList<Font>();

    public static File getFontDir() {
        return new File(Environment.getExternalStorageDirectory(), "FontCenter/fonts");
    }

    /**
     * Init with the app's key and settings; listing the fonts on the device needs neither.
     */
    public static void a(Context context, String appKey, Parameter parameter) {
    }

    /**
     * Refresh: reads the index again, keeping the fonts whose file is there.
     */
    public static synchronized void a() {
        // Cleared first, so a missing or unreadable index leaves the list empty rather than stale.
        fonts.clear();
        File index = new File(getFontDir(), "fonts.json");
        if (!index.exists()) {
            return;
        }
        try {
            String json = new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8);
            // Malformed JSON throws a RuntimeException. A document of "null" yields a null array,
            // and the loop then throws. Both are caught below.
            for (Font font : new Gson().fromJson(json, Font[].class)) {
                // Language 0 reads the English path and anything else the Chinese one, the same
                // choice Font.getTypeface makes.
                String path = font.getLauguage() == 0 ? font.getEnLocalPath() : font.getZhLocalPath();
                if (path != null && new File(path).exists()) {
                    fonts.add(font);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * The installed fonts, as of the last refresh.
     */
    public static synchronized List<Font> b() {
        // Returns a copy, so callers can neither change the list nor see a refresh half done.
        return new ArrayList<Font>(fonts);
    }
}
