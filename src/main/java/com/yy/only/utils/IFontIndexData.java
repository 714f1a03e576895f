/*
 * Gson form of the IFontLoader index: font path to local id, and the last id assigned.
 */
package com.yy.only.utils;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

class IFontIndexData {
    @SerializedName("name_id_map")
    HashMap<String, Integer> nameIdMap;
    @SerializedName("max_id")
    int maxId = 3000000;
}
