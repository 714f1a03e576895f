/*
 * Gson-mapped response holding two FontInfo arrays, filled from app_typeface_infos and
 * third_party_typeface_infos.
 */
package com.yy.only.utils;

import com.google.gson.annotations.SerializedName;

class TypefaceResponse {
    @SerializedName("app_typeface_infos")
    FontInfo[] appTypefaces;
    @SerializedName("third_party_typeface_infos")
    FontInfo[] thirdPartyTypefaces;
}
