/*
 * Maps fonts from FontCenter to FontInfo entries with stable local ids and prepares a preview
 * thumbnail for each. The id map and the next free id are static: the first constructor loads them
 * once from a JSON preference, and every instance then shares them. loadFonts does its work on the
 * calling thread, saves the updated map back to the same preference, and then posts the callback
 * to the main handler.
 */
package com.yy.only.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.bean.Font;
import com.yy.only.common.OnlyApplication;
import com.yy.only.storage.PreferenceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FontCenterLoader implements FontProvider {

    /**
     * Maps each provider font id to its local id; it is null until the first constructor runs, and
     * loadFonts relies on that having happened.
     */
    private static HashMap<Integer, Integer> idMap = null;
    /**
     * Holds the next local id to hand out, not the last one used; it is saved as max_id.
     */
    private static int nextLocalId;

    public FontCenterLoader() {
        if (idMap == null) {
            FontIndexData indexData = loadIndex();
            if (indexData != null) {
                idMap = indexData.fontIdMap;
                nextLocalId = indexData.maxId;
            } else {
                idMap = new HashMap<Integer, Integer>();
                nextLocalId = 4000000;
            }
        }
    }

    /**
     * Returns null when the preference is empty or its JSON fails to parse, and the constructor
     * then starts a fresh map at 4000000.
     */
    private static FontIndexData loadIndex() {
        FontIndexData indexData = null;
        String indexJson = PreferenceStore.getString("PREFS_KEY_HIFONT_TYPEFACE_INDEXER", "");
        if (!TextUtils.isEmpty(indexJson)) {
            try {
                indexData = new Gson().fromJson(indexJson, FontIndexData.class);
            } catch (Exception e) {
            }
        }
        return indexData;
    }

    @Override
    public void loadFonts(FontListCallback callback) {
        FontCenter.a();
        List<Font> fonts = FontCenter.b();
        ArrayList<FontInfo> fontInfos = new ArrayList<FontInfo>();
        // A provider id keeps the local id it first received; an unseen id takes nextLocalId, so
        // with nextLocalId at 4000000 two new fonts get 4000000 and 4000001, and max_id is saved
        // as 4000002.
        for (Font font : fonts) {
            FontInfo fontInfo = new FontInfo();
            int localId;
            if (idMap.containsKey(font.getFontId())) {
                localId = idMap.get(font.getFontId());
            } else {
                localId = nextLocalId++;
                idMap.put(font.getFontId(), localId);
            }
            fontInfo.id = localId;
            fontInfo.name = font.getFontName();

            // A language value of 0 selects the en file path and the English preview text; any
            // other value selects the zh path.
            boolean enLanguage = font.getLauguage() == 0;
            fontInfo.filePath = enLanguage ? font.getEnLocalPath() : font.getZhLocalPath();

            // The thumbnail is rendered only when no file exists at its path, and version receives
            // that path even if rendering returned null.
            String thumbnailPath = FontManager.thumbnailPath(fontInfo.id);
            if (!new File(thumbnailPath).exists()) {
                Bitmap bitmap = renderPreview(font.getTypeface(), font.getLauguage() == 0);
                if (bitmap != null) {
                    BitmapUtils.saveBitmap(bitmap, thumbnailPath, true);
                }
            }
            fontInfo.version = thumbnailPath;

            fontInfos.add(fontInfo);
        }

        FontIndexData indexData = new FontIndexData();
        indexData.fontIdMap = idMap;
        indexData.maxId = nextLocalId;
        PreferenceStore.putString("PREFS_KEY_HIFONT_TYPEFACE_INDEXER", new Gson().toJson(indexData, FontIndexData.class));

        // post always queues the callback, so it runs on the main thread after loadFonts returns,
        // even when loadFonts is called from the main thread.
        OnlyApplication.getInstance().getMainHandler().post(new CallbackPoster(this, callback, fontInfos));
    }

    private static Bitmap renderPreview(Typeface typeface, boolean english) {
        String text;
        if (english) {
            text = "DIDA\ndida";
        } else {
            text = "\u5600\u55d2\ndida";
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.rgb(71, 71, 87));
        paint.setTypeface(typeface);
        int desiredFontWidth = 100;
        int padding = 10;
        int high = desiredFontWidth;
        int low = padding;
        int width = 0;
        StaticLayout layout = null;
        // Starting at 40 with bounds 10..100, for example width 60 sets low to 41 and tries 70
        // next.
        int searchFontSize = 40;
        // binary search for a text size whose rendered width is within padding of 100px
        while (low < high) {
            paint.setTextSize(searchFontSize);
            width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
            if (Math.abs(100 - width) < padding) {
                layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                break;
            } else if (width > 100) {
                high = searchFontSize - 1;
            } else {
                low = searchFontSize + 1;
            }
            searchFontSize = (high + low) / 2;
        }
        int height = layout == null ? 0 : layout.getHeight();
        // Either no size gave a width within 10 of 100 before the bounds crossed, or the layout
        // measured empty, so there is no preview.
        if (layout == null || width == 0 || height == 0) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        canvas.translate(bitmap.getWidth() / 2, (bitmap.getHeight() - height) / 2f);
        layout.draw(canvas);
        canvas.setBitmap(null);
        return bitmap;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
