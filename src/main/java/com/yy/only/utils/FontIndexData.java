/*
 * Gson form of the index FontCenterLoader stores: the provider-to-local id map and the next free
 * id.
 */
package com.yy.only.utils;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

class FontIndexData {
    @SerializedName("font_id_to_local_id_map")
    HashMap<Integer, Integer> fontIdMap;
    @SerializedName("max_id")
    int maxId = 4000000;
}
