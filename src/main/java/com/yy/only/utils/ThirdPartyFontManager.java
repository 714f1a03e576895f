/*
 * Tracks apps that can supply extra fonts, as AppAdModel entries cached in preferences and
 * refreshed from the server's ad list. whenLoaded fetches only while loaded is true; the listener
 * then sets it false, so later calls just post their callback until invalidate allows another
 * fetch. openMoreFonts picks one provider app and opens it or shows an install screen, and
 * queryFonts hands a font list to its callback, empty when no provider can serve it.
 */
package com.yy.only.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yy.only.activity.AppListActivity;
import com.yy.only.ad.model.AppAdModel;
import com.yy.only.common.OnlyApplication;
import com.yy.only.remote.ServerApi;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.theme.AppDownloadManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ThirdPartyFontManager {
	/**
	 * True means the next whenLoaded call fetches the list.
	 */
	boolean loaded = true;
	private Handler handler = new Handler();
	ArrayList<AppAdModel> appModels = new ArrayList<AppAdModel>();

	public ThirdPartyFontManager() {
		String key = "PREFERENCE_KEY_3RD_PARTY_TYPEFACE_PROVIDERS";
		String defVal = "";
		String jsonText = PreferenceStore.getString(key, defVal);
		Type type = new ProviderListTypeToken(ThirdPartyFontManager.this).getType();
		Gson gson = new Gson();
		// Restores the list saved by ProviderSyncListener; an empty preference gives null,
		// replaced by an empty list below.
		appModels = gson.fromJson(jsonText, type);

		if (appModels == null) {
			appModels = new ArrayList<AppAdModel>();
		}
	}

	public final void whenLoaded(FinishCallback callback) {
		if (!loaded) {
			handler.post(new NotifyCallbackRunnable(ThirdPartyFontManager.this, callback));
		}
		else {
			ServerApi.getBannerAdList(2, new ProviderSyncListener(ThirdPartyFontManager.this, callback));
		}
	}

	/**
	 * Offered only when the language check passes and at least one provider app is known.
	 */
	public final boolean hasProviders() {
		return LanguageUtils.isChinese() && !appModels.isEmpty();
	}

	public final void openMoreFonts(Context context) {
		MobclickAgent.onEvent(OnlyApplication.getInstance(), "open_more_font");
		if (!appModels.isEmpty()) {
			AppAdModel model = findProviderAd();
			
			if (model != null) {
				String packageName = model.getAppModel().getPackageName();
				FontProvider provider = FontProviderRegistry.getProvider(packageName);
				
				// An installed provider is opened directly when it has no registered loader or its
				// loader reports available; otherwise the install list screen gets the chosen app.
				if (PackageUtils.isInstalled(packageName) && (provider == null || provider.isAvailable())) {
					Toast.makeText(context, "下载喜欢的字体后返回锁屏即可使用", Toast.LENGTH_LONG).show();
					AppDownloadManager.getInstance().openApp(context, model.getAppModel());
				}
				else {
					Intent intent = new Intent(context, AppListActivity.class);
					intent.putExtra("KEY_INSTALL_APPMODEL", model.getAppModel());
					context.startActivity(intent);
				}
			}
		}
	}

	public final void invalidate() {
		loaded = true;
	}

	/**
	 * Returns the first entry for one preferred package, else the first for the other, else null;
	 * entries for any other package are never chosen.
	 */
	private AppAdModel findProviderAd() {
		AppAdModel ifontModel = null;
		AppAdModel fontCenterModel = null;
		AppAdModel result = null;

		for (AppAdModel model : appModels) {
			String pkgName = model.getAppModel().getPackageName();

			if (pkgName.compareTo("com.torberio.font") == 0) {
				fontCenterModel = model;
				break;
			}
		}

		if (fontCenterModel == null) {
			for (AppAdModel model : appModels) {
				String pkgName = model.getAppModel().getPackageName();

				if (pkgName.compareTo("com.kapp.ifont") == 0) {
					ifontModel = model;
					break;
				}
			}

			result = ifontModel;
		}
		else {
			result = fontCenterModel;
		}

		return result;
	}

	/**
	 * Answers with an empty list when providers are unavailable, no provider app is found or no
	 * loader exists, and otherwise delegates to the loader registered for one fixed package.
	 */
	public final void queryFonts(FontListCallback callback) {
		ArrayList<FontInfo> appTypefaces = new ArrayList<FontInfo>();
		
		if (hasProviders()) {
			if (findProviderAd() == null) {
				callback.onFontsLoaded(appTypefaces);
			}
			else {
				FontProvider provider = FontProviderRegistry.getProvider("com.torberio.font");
				if (provider == null) {
					callback.onFontsLoaded(appTypefaces);
				}
				else {
					provider.loadFonts(callback);
				}
			}
		}
		else  {
			callback.onFontsLoaded(appTypefaces);
		}
	}
}
