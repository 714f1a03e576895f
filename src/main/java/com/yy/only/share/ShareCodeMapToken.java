/*
 * Gives Gson the generic HashMap<String, String> type that ShareCodeCache parses its stored JSON
 * into.
 */
package com.yy.only.share;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

final class ShareCodeMapToken extends TypeToken<HashMap<String, String>> {
    
    final ShareCodeCache cache;

    ShareCodeMapToken(ShareCodeCache shareCodeCache) {
        this.cache = shareCodeCache;
    }
}
