/*
 * Defers bitmap writes: register records one SaveEntry per Bitmap object, flush hands each entry
 * to the BitmapSaver given at construction, and getPaths lists the recorded paths. Entries stay
 * after flush, so flushing twice saves everything twice.
 */
package com.yy.only.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class BitmapSaveQueue {

    private HashMap<Bitmap, SaveEntry> entries = new HashMap<Bitmap, SaveEntry>();
    private BitmapSaver saver;

    public BitmapSaveQueue(BitmapSaver saver) {
        this.saver = saver;
    }

    public String save(Bitmap bitmap, String path, boolean forceWrite) {
        return register(bitmap, path, forceWrite, true);
    }

    /**
     * Returns the path the bitmap will be saved to, or an empty string for a null bitmap or empty
     * path; a bitmap already queued keeps its first path and flags, so registering it again under
     * b.png still returns a.png.
     */
    public String register(Bitmap bitmap, String path, boolean forceWrite, boolean useCache) {
        String savePath = "";
        if (bitmap != null && !TextUtils.isEmpty(path)) {
            if (entries.containsKey(bitmap)) {
                path = entries.get(bitmap).path;
            } else {
                SaveEntry entry = new SaveEntry();
                entry.path = path;
                entry.forceWrite = forceWrite;
                entry.useCache = useCache;
                entries.put(bitmap, entry);
            }
            savePath = path;
        }
        return savePath;
    }

    public void flush() {
        for (Map.Entry<Bitmap, SaveEntry> entry : entries.entrySet()) {
            Bitmap bitmap = entry.getKey();
            SaveEntry saveEntry = entry.getValue();
            saver.save(saveEntry.path, bitmap, saveEntry.forceWrite, saveEntry.useCache);
        }
    }

    public ArrayList<String> getPaths() {
        ArrayList<String> paths = new ArrayList<String>();
        for (SaveEntry entry : entries.values()) {
            paths.add(entry.path);
        }
        return paths;
    }

}
