/*
 * Singleton that keeps the app's font catalogue and font files. localFonts comes from the server
 * list and remoteFonts from third-party providers; refreshAll merges them into allFonts, where a
 * local entry wins over a remote one with the same id, and lookups go by position in allFonts.
 * Changes call scheduleSave, which posts a single RefreshRunnable two seconds later to write both
 * lists as JSON to preferences. Each TypefaceState keeps its own download request and callback
 * list; typefaces come from the font file or else a fallback copy, held in a two-entry LRU cache.
 */
package com.yy.only.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.duowan.mobile.netroid.b.c;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.yy.only.remote.ServerApi;
import com.yy.only.storage.PreferenceStore;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public final class FontManager {
	/**
	 * Paired by index with builtinIds; migrateFiles moves each file to fontPath of its id, so
	 * index 0 becomes the file named -3.
	 */
	private static final String[] builtinFileNames = {"hua_kang_wa_wa_jian_w5.ttf", "complete_in_him.ttf", "helvetica_neue.ttf"};
	private static final int[] builtinIds = {-3, -2, -1};
	private Handler handler = new Handler();
	private Context context;
	ArrayList<TypefaceState> localFonts;
	ArrayList<TypefaceState> remoteFonts;
	ArrayList<TypefaceState> allFonts;
	/**
	 * True while a new list fetch may start; FontListListener sets it false and enableListRefresh
	 * sets it true again.
	 */
	boolean listReady = true;
	private ImageLoader thumbnailLoader = new ImageLoader();
	private LruCache<Integer, Typeface> typefaceCache;
	private ArrayList<ReadyCallback> listeners;
	ArrayList<FinishCallback2> pendingListCallbacks;
	ThirdPartyFontManager thirdPartyManager;
	/**
	 * Set while a save is posted, so repeated changes within the delay collapse into one write.
	 */
	boolean savePending = false;
	private static FontManager instance = null;

	/**
	 * The constructor keeps only the application context, so the first caller's own context is not
	 * held by the singleton.
	 */
	public static FontManager getInstance(Context context) {
		if (instance == null) {
			instance = new FontManager(context);
		}

		return instance;
	}

	private FontManager(Context context) {
		this.context = context.getApplicationContext();

		localFonts = new ArrayList<TypefaceState>();
		remoteFonts = new ArrayList<TypefaceState>();
		allFonts = new ArrayList<TypefaceState>();
		listeners = new ArrayList<ReadyCallback>();
		pendingListCallbacks = new ArrayList<FinishCallback2>();
		typefaceCache = new LruCache<Integer, Typeface>(2);
		thirdPartyManager = new ThirdPartyFontManager();

		// Loading needs every list and the third-party manager to exist first.
		loadFonts();
	}

	public final void addListener(ReadyCallback listener) {
		listeners.add(listener);
	}

	public final void removeListener(ReadyCallback listener) {
		listeners.remove(listener);
	}

	public static void ensureDirectories() {
		String dir = thirdPartyDir();
		File file = new File(dir);	
		file.mkdirs();
		dir = fallbackDir();
		file = new File(dir);
		file.mkdirs();
	}

	/**
	 * Reads the saved JSON index into both lists or, when none is saved, migrates from the old
	 * index file or the old per-font preferences. Afterwards it moves font files to their id
	 * paths, builds allFonts and, once, deletes stale thumbnails.
	 */
	private void loadFonts() {
		String jsonTypefaceIndex;
		Gson gson = new Gson();
		TypefaceResponse response;

		String jsonPrefKey = "PREFS_KEY_TYPEFACE_INDEXER_JSON";
		jsonTypefaceIndex = PreferenceStore.getString(jsonPrefKey, "");

		if (TextUtils.isEmpty(jsonTypefaceIndex)) {
			/* no saved index: migrate from the index file or the legacy preferences */
			File indexFile = new File(PathUtils.getTypefaceDir() + "index");

			if (indexFile.exists()) {
				loadFontsFromFile(indexFile);
				indexFile.delete();
			}
			else {
				loadFontsFromPrefs("KEY_SERIALIZED_JSON", localFonts);
				SharedPreferences sharedPref = context.getSharedPreferences("typeface", 0);
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.clear();
				editor.commit();
			}

			// Writes the migrated lists in the new format, so the next start reads the JSON index
			// instead.
			scheduleSave();
		}
		else {
			// A malformed index is swallowed and the lists stay as they are.
			try {
				response = gson.fromJson(jsonTypefaceIndex, TypefaceResponse.class);
				if (response != null) {
					if (response.appTypefaces != null) {
						for (FontInfo info : response.appTypefaces) {
							if (info != null) {
								TypefaceState state = new TypefaceState(FontManager.this);
								state.info = info;
								localFonts.add(state);
							}
						}
					}

					if (response.thirdPartyTypefaces != null) {
						for (FontInfo info : response.thirdPartyTypefaces) {
							if (info != null) {
								TypefaceState state = new TypefaceState(FontManager.this);
								state.info = info;
								remoteFonts.add(state);
							}
						}
					}
				}
			}
			catch (Exception e) {
			}
		}

		migrateFiles();
		refreshAll();

		String prefKey = "PREFS_KEY_TYPEFACE_THUMBNAIL_VERSION";
		int thumbnailVersion = PreferenceStore.getInt(prefKey);
		// Any stored value other than 2 deletes each thumb_<id> file of allFonts and then stores
		// 2, so the cleanup runs once.
		if (thumbnailVersion != 2) {
			for (TypefaceState fontState : allFonts) {
				File thumbnail = new File(thumbnailPath(fontState.info.id));
				if (thumbnail.exists()) {
					thumbnail.delete();
				}
			}
			PreferenceStore.putInt(prefKey, 2);
		}
	}

	/**
	 * Renames a file only when the target is missing and the source exists, so an existing file at
	 * the id path is never overwritten. Every local entry's filePath is then set to its id path
	 * even when nothing moved, and a save is scheduled only if a file was moved.
	 */
	private void migrateFiles() {
		boolean migrated = false;

		for (int i = 0; i < builtinIds.length; ++i) {
			int id = builtinIds[i];
			String filePath = PathUtils.getTypefaceDir() + builtinFileNames[i];
			String correctPath = fontPath(id);

			if (!TextUtils.isEmpty(filePath)) {
				/* font not at its expected location */
				if (filePath.compareTo(correctPath) != 0) {
					File file = new File(filePath);
					File correctFile = new File(correctPath);

					if (!correctFile.exists() && file.exists()) {
						file.renameTo(correctFile);
						migrated = true;
					}
				}
			}
		}

		for (TypefaceState state : localFonts) {
			int id = state.info.id;
			String filePath = state.info.filePath;
			String correctPath = fontPath(id);

			if (!TextUtils.isEmpty(filePath)) {
				/* font not at its expected location */
				if (filePath.compareTo(correctPath) != 0) {
					File file = new File(filePath);
					File correctFile = new File(correctPath);

					if (!correctFile.exists() && file.exists()) {
						file.renameTo(correctFile);
						migrated = true;
					}
				}
			}

			state.info.filePath = correctPath;
		}

		if (migrated) {
			scheduleSave();
		}
	}

	public final boolean hasThirdPartyFonts() {
		return thirdPartyManager.hasProviders();
	}

	public final void openThirdPartyFonts(Context context) {
		thirdPartyManager.openMoreFonts(context);
	}

	/**
	 * Lets the next syncThirdParty call fetch the provider list again.
	 */
	public final void resetThirdPartyFonts() {
		thirdPartyManager.invalidate();
	}

	/**
	 * Reads legacy entries from the typeface preference file: a JSON array under datakey when
	 * present, otherwise every entry whose key parses as an int, with that int as the id.
	 * Non-numeric keys are logged and skipped.
	 */
	private void loadFontsFromPrefs(String datakey, ArrayList<TypefaceState> result) {
		Gson gson = new Gson();
		FontInfo info;
		SharedPreferences sharedPref = context.getSharedPreferences("typeface", 0);

		String jsonArr = sharedPref.getString(datakey, "");
		if (TextUtils.isEmpty(jsonArr)) {
			Map<String, ?> allEntries = sharedPref.getAll();

			for (String key : allEntries.keySet()) {
				TypefaceState state = new TypefaceState(FontManager.this);
				try {
					int id = Integer.parseInt(key);
					String jsonFontInfo = sharedPref.getString(key, "");
					info = gson.fromJson(jsonFontInfo, FontInfo.class);
					info.id = id;
					state.info = info;
					result.add(state);
				}
				catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		else {
			FontInfo[] infoList = gson.fromJson(jsonArr, FontInfo[].class);
			if (infoList != null) {
				for (FontInfo item : infoList) {
					if (item != null) {
						TypefaceState state = new TypefaceState(FontManager.this);
						state.info = item;
						result.add(state);
					}
				}
			}
		}
	}

	/**
	 * Same parsing as the saved-index branch of loadFonts, but from the old index file; read or
	 * parse failures are swallowed.
	 */
	private void loadFontsFromFile(File file) {
		Gson gson = new Gson();
		TypefaceResponse response;

		try {
			JsonReader reader = new JsonReader(new FileReader(file));
			response = gson.fromJson(reader, TypefaceResponse.class);
			if (response != null) {
				if (response.appTypefaces != null) {
					for (FontInfo info : response.appTypefaces) {
						if (info != null) {
							TypefaceState state = new TypefaceState(FontManager.this);
							state.info = info;
							localFonts.add(state);
						}
					}
				}

				if (response.thirdPartyTypefaces != null) {
					for (FontInfo info : response.thirdPartyTypefaces) {
						if (info != null) {
							TypefaceState state = new TypefaceState(FontManager.this);
							state.info = info;
							remoteFonts.add(state);
						}
					}
				}
			}
		}
		catch (Exception e) {
		}
	}

	/**
	 * Only the first call posts a RefreshRunnable two seconds ahead; later calls do nothing until
	 * it has run and cleared savePending.
	 */
	final void scheduleSave() {
		if (!savePending) {
			savePending = true;
			handler.postDelayed(new RefreshRunnable(FontManager.this), 2000);
		}
	}

	/**
	 * Puts local fonts first in their order, then each remote font whose id no entry already has;
	 * local ids 5,7 and remote 7,9 give 5,7,9 with the local 7 kept. Then schedules a save and
	 * notifies every listener.
	 */
	final void refreshAll() {
		allFonts.clear();
		allFonts.addAll(localFonts);
		for (TypefaceState remoteFont : remoteFonts) {
			boolean found = false;
			for (TypefaceState font : allFonts) {
				if (font.info.id == remoteFont.info.id) {
					found = true;
					break;
				}
			}
			if (!found) {
				allFonts.add(remoteFont);
			}
		}

		scheduleSave();

		for (ReadyCallback listener : listeners) {
			listener.onReady();
		}
	}

	public final int getFontCount() {
		return allFonts.size();
	}

	/**
	 * An out-of-range position gives 0, the id that isFontAvailable always accepts and getTypeface
	 * maps to null.
	 */
	public final int getFontIdAt(int position) {
		int result = 0;

		if (position >= 0 && position < allFonts.size()) {
			result = allFonts.get(position).info.id;
		}
		return result;
	}

	/**
	 * Returns the first position holding that id, or -1.
	 */
	final int indexOfFont(int fontId) {
		for (int i = 0; i < allFonts.size(); ++i) {
			if (allFonts.get(i).info.id == fontId) {
				return i;
			}
		}
		return -1;
	}

	private boolean isLocalFileReady(int position) {
		boolean ready = false;

		if (position >= 0 && position < allFonts.size()) {
			String filePath = allFonts.get(position).info.filePath;
			if (!TextUtils.isEmpty(filePath)) {
				File file = new File(filePath);
				if (file.exists()) {
					ready = true;
				}
			}
		}

		return ready;
	}

	/**
	 * Checks the file of the first entry with that id, then the fallback copy named by the id, so
	 * a font absent from the list can still count as available.
	 */
	public final boolean isFontAvailable(int fontId) {
		boolean available = false;

		if (fontId == 0) {
			available = true;
		} else {
			for (int i = 0; i < allFonts.size(); ++i) {
				if (allFonts.get(i).info.id == fontId) {
					if (isLocalFileReady(i)) {
						available = true;
					}
					break;
				}
			}

			if (!available) {
				String filePath = fallbackPath(fontId);
				File file = new File(filePath);
				if (file.exists()) {
					available = true;
				}
			}
		}

		return available;
	}

	/**
	 * A stored request counts as started whatever its state.
	 */
	public final boolean isDownloadStarted(int fontId) {
		boolean result = false;
		int position = indexOfFont(fontId);
		
		if (position >= 0 && position < allFonts.size()) {
			result = allFonts.get(position).request != null;
		}

		return result;
	}

	public final boolean isDownloadActive(int fontId) {
		boolean result = false;
		int position = indexOfFont(fontId);

		if (position >= 0 && position < allFonts.size() && isDownloadStarted(fontId)) {
			result = allFonts.get(position).request.a();
		}

		return result;
	}

	public final void pauseDownload(int fontId) {
		int position = indexOfFont(fontId);
		if (position >= 0 && position < allFonts.size() && allFonts.get(position).request != null) {
			allFonts.get(position).request.b();
		}
	}

	/**
	 * Besides calling d(), drops the request and its waiting callbacks, so a later requestFont
	 * starts a new request.
	 */
	public final void cancelDownload(int fontId) {
		int position = indexOfFont(fontId);
		if (position >= 0 && position < allFonts.size() && allFonts.get(position).request != null) {
			allFonts.get(position).request.d();
			allFonts.get(position).request = null;
			allFonts.get(position).callbacks.clear();
		}
	}

	public final int getFontSize(int fontId) {
		int result = 0;
		int position = indexOfFont(fontId);

		if (position >= 0 && position < allFonts.size()) {
			result = allFonts.get(position).info.size;
		}
		return result;
	}

	public final void resumeDownload(int fontId) {
		int position = indexOfFont(fontId);
		if (position >= 0 && position < allFonts.size() && allFonts.get(position).request != null) {
			allFonts.get(position).request.c();
		}
	}

	public final int getDownloadProgress(int fontId) {
		int result = 0;
		int position = indexOfFont(fontId);
		if (position >= 0 && position < allFonts.size()) {
			result = allFonts.get(position).progress;
		}

		return result;
	}

	/**
	 * ThirdPartySyncCallback then queries provider fonts and rebuilds allFonts.
	 */
	public final void syncThirdParty() {
		thirdPartyManager.whenLoaded(new ThirdPartySyncCallback(FontManager.this));
	}

	/**
	 * Starts a fetch only while listReady is true, queuing the callback for FontListListener to
	 * run and clear; otherwise posts the callback to the handler and returns null.
	 */
	public final c requestFontList(FinishCallback2 callback) {
		c result = null;

		if (listReady) {
			if (callback != null) {
				pendingListCallbacks.add(callback);
			}

			FontListListener listener = new FontListListener(FontManager.this);
			String url = "http://fonts.example/font/getFontList.do";
			int index = 0;
			int count = 100;
			int all = 1;
			String lang = ServerApi.getLanguage();
			String version = "1.4.3";
			// Asks for the first 100 entries in the app's language.
			String restUrl = String.format(Locale.US, "%s?index=%d&count=%d&all=%d&lang=%s&version=%s", url, index, count, all, lang, version);

			result = new c(restUrl, listener, (byte) 0);
			result.e();
			NetworkManager.getRequestQueue().a(result);
		}
		else {
			handler.post(new FontCallbackRunnable(FontManager.this, callback));
		}

		return result;
	}

	public final void enableListRefresh() {
		listReady = true;
	}

	public static String thumbnailPath(int id) {
		return PathUtils.getTypefaceDir() + "thumb_" + id;
	}

	private static String fallbackDir() {
		return PathUtils.getTypefaceDir() + "/fallback/";
	}

	/**
	 * Fallback copies are named by font id alone inside the fallback folder.
	 */
	private static String fallbackPath(int fontId) {
		return fallbackDir() + fontId;
	}

	public static String thirdPartyDir() {
		return PathUtils.getTypefaceDir() + "/third_party/";
	}
	
	public static String fontPath(int id) {
		return PathUtils.getTypefaceDir() + id;
	}

	/**
	 * Copies a font's file to its fallback path once, only for ids of 2000000 or more that are
	 * listed and have no fallback yet; isFontAvailable and getTypeface use that copy when the
	 * listed file cannot be used.
	 */
	public final void ensureFallbackFile(int fontId) {
		String fallbackPath = "";
		if (fontId >= 2000000) {
			fallbackPath = fallbackPath(fontId);
			File fallback;
			fallback = new File(fallbackPath);
			if (!fallback.exists()) {
				int fontIndex = indexOfFont(fontId);
				if (fontIndex != -1) {
					String filePath = allFonts.get(fontIndex).info.filePath;
					if (!filePath.isEmpty()) {
						FileCopier.copy(filePath, fallbackPath);
					}
				}
			}
		}
	}

	/**
	 * Calls back at once when the file is on disk; otherwise queues the callback and shares the
	 * entry's running request, or starts one saving to the typeface dir under the URL's last path
	 * segment. Returns null when the id is unknown, the file is ready, the URL is missing, or the
	 * target path is rejected.
	 */
	public final com.duowan.mobile.netroid.toolbox.e requestFont(final int fontId, DownloadCallback downloadCallback) {
		com.duowan.mobile.netroid.toolbox.e requestToken = null;
		final int position = indexOfFont(fontId);

		if (position >= 0 && position < allFonts.size()) {
			if (isLocalFileReady(position)) {
				downloadCallback.onComplete(fontId);
			}
			else {
				String downloadUrl = allFonts.get(position).info.downloadUrl;
				if (downloadUrl != null) {
					// Queued before any request starts, so a failure reported through
					// onDownloadFailed reaches this callback too.
					allFonts.get(position).callbacks.add(downloadCallback);

					if (allFonts.get(position).request != null) {
						requestToken = allFonts.get(position).request;
					}
					else {
						TypefaceState fontState = allFonts.get(position);
						int id = fontState.info.id;
						Uri uri = Uri.parse(fontState.info.downloadUrl);
						String fileName = uri.getLastPathSegment();
						String filePath = PathUtils.getTypefaceDir() + fileName;
						// A segment that resolves outside the folder is reported as a failure to
						// every queued callback, including the one just added.
						if (!isInsideDir(PathUtils.getTypefaceDir(), filePath)) {
							onDownloadFailed(id);
							return null;
						}
						FontDownloadListener listener = new FontDownloadListener(FontManager.this, id, filePath);
						String url = fontState.info.downloadUrl;

						fontState.downloading = true;
						fontState.request = NetworkManager.enqueue(filePath, url, listener, false);
						requestToken = allFonts.get(position).request;						
					}
				}
			}
		}

		return requestToken;
	}

	/**
	 * Iterates over a copy, so a callback that changes the entry's callback list does not break
	 * the loop; the list is emptied afterwards.
	 */
	final void onDownloadFailed(int fontId) {
		int position = indexOfFont(fontId);
		if (position != -1) {
			allFonts.get(position).downloading = false;
			allFonts.get(position).request = null;
			ArrayList<DownloadCallback> callbacks = new ArrayList<DownloadCallback>();
			callbacks.addAll(allFonts.get(position).callbacks);
			for (DownloadCallback callback : callbacks) {
				callback.onError(fontId);
			}
			allFonts.get(position).callbacks.clear();
		}
	}

	/**
	 * Uses thumb_<id> when the entry has no thumbnail URL, otherwise thumbnail_ plus the URL's
	 * hashCode, so a changed URL gets a new file; the URL, or the path without one, is the loader
	 * key.
	 */
	public final void loadThumbnail(int fontId, ImageView imageView) {
		String thumbnailPath;
		int fontPosition;

		fontPosition = indexOfFont(fontId);
		if (fontPosition >= 0 && fontPosition < allFonts.size()) {
			String url = allFonts.get(fontPosition).info.thumbnailUrl;
			if (TextUtils.isEmpty(url)) {
				String thumbnailCache = thumbnailPath(fontId);
				thumbnailPath = thumbnailCache;
			}
			else {
				String hashcode = String.valueOf(url.hashCode());
				thumbnailPath = PathUtils.getTypefaceDir() + "thumbnail_" + hashcode; 
			}

			String md5key = TextUtils.isEmpty(url) ? thumbnailPath : url;

			thumbnailLoader.loadImage(imageView, null, md5key, thumbnailPath, true);
		}
	}

	/**
	 * Tries the cache, then each listed entry's file, then the fallback copy, moving on when a
	 * file cannot be loaded and returning null when all fail. Successes are cached, so a third
	 * font evicts the least recently used.
	 */
	public final Typeface getTypeface(int preferredFontId) {
		Typeface typeface = null;
		
		if (preferredFontId == 0) {}
		else {
			typeface = typefaceCache.get(preferredFontId);

			if (typeface == null) {
				boolean createFromFile = false;

				for (int ci = 0; ci < allFonts.size(); ++ci) {
					if (preferredFontId == allFonts.get(ci).info.id) {
						try {
							typeface = Typeface.createFromFile(allFonts.get(ci).info.filePath);
							typefaceCache.put(preferredFontId, typeface);
							createFromFile = true;
							break;
						}
						catch (RuntimeException e) {}
					}
				}

				if (!createFromFile) {
					try {
						String fallbackPath = fallbackPath(preferredFontId);
						typeface = Typeface.createFromFile(fallbackPath);
						typefaceCache.put(preferredFontId, typeface);
					}
					catch (Exception e) {
						typeface = null;
					}
				}
			}
		}

		return typeface;
	}

	/* unpacks a downloaded archive; returns targetPath if it held exactly one file, else "" */
	static String extractDownloadedFont(String archivePath, String targetPath) {
		// Unzips into the typeface dir itself and deletes the archive whatever the outcome; a
		// single entry outside that dir also yields "".
		ArrayList<String> entries = new ArrayList<String>();
		ZipUtils.unzip(archivePath, PathUtils.getTypefaceDir(), entries);
		PathUtils.deletePath(archivePath);
		if (entries.size() == 1 && isInsideDir(PathUtils.getTypefaceDir(), PathUtils.getTypefaceDir() + entries.get(0))) {
			new File(PathUtils.getTypefaceDir() + entries.get(0)).renameTo(new File(targetPath));
		}
		else {
			targetPath = "";
		}
		return targetPath;
	}

	/**
	 * Canonical paths resolve .. segments and links before the prefix test; the trailing separator
	 * keeps /a/fonts2/x from matching dir /a/fonts. An I/O error counts as outside.
	 */
	private static boolean isInsideDir(String dir, String path) {
		try {
			String base = new File(dir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		}
		catch (IOException e) {
			return false;
		}
	}
}
