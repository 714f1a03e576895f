/*
 * Process-wide map from theme id to share code. It is read once from preferences as JSON and
 * written back in full on every save.
 */
package com.yy.only.share;

import com.google.gson.Gson;
import com.yy.only.storage.PreferenceStore;

import java.util.HashMap;

public final class ShareCodeCache {

    private static ShareCodeCache instance = null;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ShareCodeCache getInstance() {
        if (instance == null) {
            instance = new ShareCodeCache();
        }
        return instance;
    }

    private static String PREF_KEY = "PREF_SHARE_CODE_CACHE";
    private HashMap<String, String> shareCodes;

    private ShareCodeCache() {
        try {
            Gson gson = new Gson();
            String cacheJson = PreferenceStore.getString(PREF_KEY, "");
            // Gson returns null for the empty default, and a parse failure is caught. Both leave
            // shareCodes null, so the check below installs an empty map.
            shareCodes = gson.fromJson(cacheJson, new ShareCodeMapToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (shareCodes == null) {
            shareCodes = new HashMap<String, String>();
        }
    }

    /**
     * A second save for the same themeId replaces the old code, and the whole map is serialized
     * again.
     */
    public final void saveShareCode(String themeId, String shareCode) {
        shareCodes.put(themeId, shareCode);
        Gson gson = new Gson();
        String cacheJson = gson.toJson(shareCodes);
        PreferenceStore.putString(PREF_KEY, cacheJson);
    }

    /**
     * Returns null when nothing is cached; runAfterUnlock treats null as a code that must be
     * fetched.
     */
    public final String getShareCode(String themeId) {
        return shareCodes.get(themeId);
    }
}
