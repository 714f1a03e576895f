/*
 * Supplies fonts installed by an external font app. loadFonts copies the current list and hands it
 * to IFontLoadTask, which merges it in the background with rows from that app's content provider
 * and stores the result back in fonts. Local ids are keyed by font file path and kept as JSON in a
 * preference; when the preference is empty, an index file in the ifont folder is read instead.
 * isAvailable allows use only when the app's version name is at least 5.2.
 */
package com.yy.only.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.yy.only.common.OnlyApplication;
import com.yy.only.storage.PreferenceStore;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class IFontLoader implements FontProvider {

    /**
     * Replaced as a whole by IFontLoadTask when a merge finishes; loadFonts passes a copy, so the
     * background merge never changes this list.
     */
    ArrayList<FontInfo> fonts = new ArrayList<FontInfo>();

    public IFontLoader() {
        // Creates the folder from which loadIndex reads its fallback index file.
        String thirdPartyDir = FontManager.thirdPartyDir() + "/ifont/";
        File parent = new File(thirdPartyDir);
        parent.mkdirs();
    }

    @Override
    public void loadFonts(FontListCallback callback) {
        ArrayList<FontInfo> filteredFonts = new ArrayList<FontInfo>();
        filteredFonts.addAll(fonts);

        new IFontLoadTask(this, callback).execute(new ArrayList[] {filteredFonts});
    }

    @Override
    public boolean isAvailable() {
        Context context = OnlyApplication.getInstance();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo("com.kapp.ifont", 0);
            int verCode = pi.versionCode;
            // Only the first two dot-separated parts count: 5.2 and 6.0 pass, 5.1 fails, and 5.2a
            // fails because its minor part does not parse.
            String[] verName = pi.versionName.split("\\.");
            if (verName != null && verName.length >= 2) {
                try {
                    int major = Integer.parseInt(verName[0]);
                    int minor = Integer.parseInt(verName[1]);
                    if (major > 5 || (major == 5 && minor >= 2)) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Any read or parse failure yields null, and mergeFromProvider then starts from an empty index
     * whose max id is 3000000.
     */
    private static IFontIndexData loadIndex() {
        IFontIndexData indexData = null;
        String indexJson = PreferenceStore.getString("PREFS_KEY_IFONT_TYPEFACE_INDEXER", "");
        if (TextUtils.isEmpty(indexJson)) {
            String thirdPartyDir = FontManager.thirdPartyDir() + "/ifont/";
            String indexPath = thirdPartyDir + "/index";
            try {
                JsonReader jReader = new JsonReader(new FileReader(indexPath));
                indexData = new Gson().fromJson(jReader, IFontIndexData.class);
            } catch (Exception e) {
            }
        } else {
            try {
                indexData = new Gson().fromJson(indexJson, IFontIndexData.class);
            } catch (Exception e) {
            }
        }
        return indexData;
    }

    /**
     * Merges the given list in place with the provider rows and returns that same list. Rows add
     * entries for ids not yet present, thumbnails are made for ids that lack one, and fonts the
     * provider no longer reports are removed.
     */
    public static ArrayList<FontInfo> mergeFromProvider(Context context, ArrayList<FontInfo> fonts) {
        HashSet<Integer> availableFontIds = new HashSet<Integer>();

        IFontIndexData indexData = loadIndex();
        if (indexData == null) {
            indexData = new IFontIndexData();
        }
        if (indexData.nameIdMap == null) {
            indexData.nameIdMap = new HashMap<String, Integer>();
        }

        Cursor cursor = null;
        try {
            final String[] projections = new String[] {
                    "name",
                    "path",
                    "lang"
            };
            Uri uri = Uri.parse("content://com.kapp.ifont.provider.FontProvider/fontInfo");
            cursor = context.getContentResolver().query(uri, projections, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String path = cursor.getString(cursor.getColumnIndex("path"));
                String lang = cursor.getString(cursor.getColumnIndex("lang"));
                int localId;
                // Ids are keyed by path, not by name; a new path increments maxId before it is
                // used, so with a stored max of 3000000 the first new font gets 3000001.
                if (indexData.nameIdMap.containsKey(path)) {
                    localId = indexData.nameIdMap.get(path);
                } else {
                    indexData.maxId++;
                    localId = indexData.maxId;
                    indexData.nameIdMap.put(path, indexData.maxId);
                }

                // Every id seen in this pass is kept for the removal step after the loop.
                availableFontIds.add(localId);

                boolean installed = false;
                // Matching is by id only, so a font already in the list keeps its old name and
                // path.
                for (FontInfo fontInfo : fonts) {
                    if (fontInfo.id == localId) {
                        installed = true;
                    }
                }

                // An existing thumbnail file is reused as it is, so rendering and saving happen
                // once per id; a failure there skips only the thumbnail, not the row.
                String thumbnailPath = FontManager.thumbnailPath(localId);
                if (!new File(thumbnailPath).exists()) {
                    try {
                        Typeface typeface = Typeface.createFromFile(path);
                        // A missing lang column value makes this throw; the row then gets no
                        // thumbnail.
                        Bitmap bitmap = renderPreview(typeface, lang.contains("en"));
                        if (bitmap != null) {
                            BitmapUtils.saveBitmap(bitmap, thumbnailPath, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!installed) {
                    FontInfo fontInfo = new FontInfo();
                    fontInfo.name = name;
                    fontInfo.id = localId;
                    fontInfo.filePath = path;
                    fontInfo.version = thumbnailPath;
                    fonts.add(fontInfo);
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // result collects the fonts whose ids the provider did not report; for example, list ids
        // 3000001 and 3000002 with only 3000001 reported leaves just 3000001.
        ArrayList<FontInfo> result = new ArrayList<FontInfo>();
        for (FontInfo fontInfo : fonts) {
            if (!availableFontIds.contains(fontInfo.id)) {
                result.add(fontInfo);
            }
        }
        for (FontInfo k : result) {
            fonts.remove(k);
        }

        // The index is written back on every call, so ids assigned in this pass stay the same in
        // later runs.
        if (indexData != null) {
            PreferenceStore.putString("PREFS_KEY_IFONT_TYPEFACE_INDEXER", new Gson().toJson(indexData, IFontIndexData.class));
        }

        return fonts;
    }

    /**
     * Same search and drawing as the FontCenterLoader preview, except that a too-wide size becomes
     * the new upper bound: starting at 40 with a width of 130, high becomes 40 and 25 is tried
     * next.
     */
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
        int searchFontSize = 40;
        // binary search for a text size whose rendered width is within padding of 100px
        while (low < high) {
            paint.setTextSize(searchFontSize);
            width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
            if (Math.abs(100 - width) < padding) {
                layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                break;
            } else if (width > 100) {
                high = searchFontSize;
            } else {
                low = searchFontSize + 1;
            }
            searchFontSize = (high + low) / 2;
        }
        int height = layout == null ? 0 : layout.getHeight();
        // Null means no size landed within 10 of 100 before low met high, or the layout had no
        // height.
        if (layout == null || width == 0 || height == 0) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        // Moves the origin to the horizontal middle, to go with the CENTER alignment on the paint,
        // and centres the layout vertically: a height of 90 gives a top offset of 30.
        canvas.translate(bitmap.getWidth() / 2, (bitmap.getHeight() - height) / 2f);
        layout.draw(canvas);
        canvas.setBitmap(null);
        return bitmap;
    }
}
