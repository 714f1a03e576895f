/*
 * Gson type token for ArrayList<AppAdModel>, letting the saved provider list be read back with its
 * element type.
 */
package com.yy.only.utils;

import com.google.gson.reflect.TypeToken;
import com.yy.only.ad.model.AppAdModel;

import java.util.ArrayList;

final class ProviderListTypeToken extends TypeToken<ArrayList<AppAdModel>> {
	final ThirdPartyFontManager owner;

	ProviderListTypeToken(ThirdPartyFontManager thirdPartyFontManager) {
		owner = thirdPartyFontManager;
	}
}
