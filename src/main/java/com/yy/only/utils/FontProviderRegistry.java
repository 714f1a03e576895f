/*
 * Lazily creates and caches one FontProvider per package name: one name maps to an IFontLoader,
 * another first initialises the font SDK and maps to a FontCenterLoader. Any other name yields
 * null and is not cached, so it is checked again on each call.
 */
package com.yy.only.utils;

import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.bean.Parameter;
import com.yy.only.common.OnlyApplication;

import java.util.HashMap;

public final class FontProviderRegistry {
	private static HashMap<String, FontProvider> providers = new HashMap<String, FontProvider>();

	public static FontProvider getProvider(String packageName) {
		FontProvider result = null;

		if (providers.containsKey(packageName)) {
			result = providers.get(packageName);
		} else {
			if (packageName.compareTo("com.kapp.ifont") == 0) {
				IFontLoader temp = new IFontLoader();

				providers.put(packageName, temp);

				result = temp;
			}
			else if (packageName.compareTo("com.torberio.font") == 0) {
				Parameter parameter = new Parameter();
				parameter.a("Hello, Hifont");
				
				FontCenter.a(OnlyApplication.getInstance(), "YOUR_FONTCENTER_APP_KEY", parameter);

				FontCenterLoader temp = new FontCenterLoader();

				providers.put(packageName, temp);

				result = temp;
			}
		}

		return result;
	}
}
