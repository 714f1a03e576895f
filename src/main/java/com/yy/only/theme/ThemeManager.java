/*
 * Manages theme records kept in two places: a content provider reached through ThemeDao, and
 * StageStorage, a second copy that applyTheme and setAppliedTheme keep in step. The applied theme
 * id lives in preferences under one key, with NO_THEME_ID as the default. setAppliedTheme switches
 * that id, clearing the old theme's password, reporting its use time, copying the new theme from
 * the provider into stage storage and broadcasting the change. applyTheme only updates a stored
 * theme's password and re-broadcasts when that theme is already the applied one.
 */
package com.yy.only.theme;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.report.ReportManager;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.storage.StageStorage;
import com.yy.only.storage.ThemeDao;
import com.yy.only.storage.ThemeProvider;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.LockScreenHelper;
import com.yy.only.utils.PathUtils;

import java.util.ArrayList;

public final class ThemeManager
{
	private static ThemeManager instance = null;

	/**
	 * Synchronized lazy creation; the object holds no state and every method of the class is
	 * static, so calls to getInstance only force creation.
	 */
	public synchronized static ThemeManager getInstance()
	{
		if (null == instance)
		{
			instance = new ThemeManager();
		}
		return instance;
	}

	/**
	 * Persists the password by saving the whole theme through the provider, not just the one
	 * field, and in stage storage, which the lock screen reads.
	 */
	private static void updateThemePassword(ThemeModel theme, String password)
	{
		theme.setPassword(password);
		ThemeDao.saveTheme(OnlyApplication.getInstance(), ThemeProvider.THEME_URI, theme);
		StageStorage.saveTheme(theme);
	}

	/**
	 * packDirType is 3 on external storage and 2 otherwise; the provider is tried first with
	 * updateTheme, and only when that returns false is the theme inserted into stage storage
	 * instead.
	 */
	public static ThemeModel createTheme(StageModel stage, String id)
	{
		ThemeModel theme = new ThemeModel();
		theme.themeID = id;
		if (PathUtils.isExternalStorage())
		{
			theme.packDirType = 3;
		}
		else
		{
			theme.packDirType = 2;
		}
		theme.setStageModel(stage);
		boolean ret = ThemeDao.updateTheme(OnlyApplication.getInstance(), ThemeProvider.THEME_URI, theme);
		if (!ret)
		{
			StageStorage.insertTheme(theme);
		}
		return theme;
	}

	/**
	 * Inserts a bare id row through the content resolver; this method does not check for an
	 * existing row first.
	 */
	public static void addThemeId(String id)
	{
		Context context = OnlyApplication.getInstance();
		Uri uri = ThemeProvider.THEME_IDS_URI;
		ContentResolver cr = context.getContentResolver();

		ContentValues values = new ContentValues();
		values.put("theme_id", id);

		cr.insert(uri, values);
	}

	public static ThemeModel loadTheme(String id)
	{
		ThemeModel theme = StageStorage.loadTheme(id);
		return theme;
	}

	private static ThemeModel getThemeFromProvider(String id)
	{
		return ThemeDao.queryTheme(OnlyApplication.getInstance(), ThemeProvider.THEME_URI, id);
	}

	public static ArrayList<String> getThemeIds()
	{
		return ThemeDao.queryThemeIds(OnlyApplication.getInstance(), ThemeProvider.THEME_IDS_URI);
	}

	public static int getThemeCount()
	{
		return ThemeDao.countThemes(OnlyApplication.getInstance(), ThemeProvider.THEME_IDS_URI);
	}

	/**
	 * A null or empty id returns at once, and a theme missing from stage storage is left
	 * untouched. Otherwise its password is always saved, but the id is rewritten and
	 * ACTION_APPLY_THEME_CHANGED sent only when it already is the applied theme: with A applied,
	 * id A broadcasts and id B does not.
	 */
	public static void applyTheme(String id, String password)
	{
		if (null == id || TextUtils.isEmpty(id))
		{
			return;
		}
		String appliedThemeId = PreferenceStore.getString(
				"PREFERENCE_KEY_APPLYED_THEME_ID_V2", "NO_THEME_ID");
		// true when the theme being updated is the currently applied one
		boolean changed = false;
		if (!TextUtils.isEmpty(appliedThemeId) && id.equals(appliedThemeId))
		{
			changed = true;
		}
		ThemeManager.getInstance();
		ThemeModel theme = StageStorage.loadTheme(id);
		if (null != theme)
		{
			updateThemePassword(theme, password);
			if (changed)
			{
				PreferenceStore.putString("PREFERENCE_KEY_APPLYED_THEME_ID_V2", id);
				Intent i = new Intent("com.yy.only.ACTION_APPLY_THEME_CHANGED");
				OnlyApplication.getInstance().sendBroadcast(i);
			}
		}
	}

	public static void setAppliedTheme(String id)
	{
		// False for null, empty, NO_THEME_ID and NEW_THEME_ID; those ids clear the applied theme
		// rather than applying one.
		boolean enabled = !TextUtils.isEmpty(id)
				&& !"NO_THEME_ID".equals(id)
				&& !"NEW_THEME_ID".equals(id);
		long now = System.currentTimeMillis();
		PreferenceStore.putLong("PREFERENCE_KEY_APPLIED_THEME_TIME", now);
		Intent i = new Intent();
		i.setAction("com.yy.only.intent.action.ONLY_LOCK_SCREEN_THEME_APPLIED");
		i.putExtra("EXTRA_SENDER_PACKAGE", OnlyApplication.getInstance().getPackageName());
		i.putExtra("EXTRA_APPLIED_THEME_ID", id);
		i.putExtra("EXTRA_APPLIED_THEME_TIME", now);
		// This sticky broadcast goes out on every call, even when id equals the stored applied id;
		// everything after runs only when the id changes.
		OnlyApplication.getInstance().sendStickyBroadcast(i);

		String appliedThemeId = PreferenceStore.getString(
				"PREFERENCE_KEY_APPLYED_THEME_ID_V2", "NO_THEME_ID");
		// Example: with A stored and id B, A's password is cleared and its use time reported, then
		// B is reported, timed from now, copied from the provider into stage storage, stored as
		// applied and announced.
		if (0 != appliedThemeId.compareTo(id))
		{
			ThemeManager.getInstance();
			ThemeModel theme = getThemeFromProvider(appliedThemeId);
			if (null != theme)
			{
				updateThemePassword(theme, "");
				// report how many minutes the previous theme was in use
				long startTime = PreferenceStore.getLong("PREFERENCE_THEME_USE_START_TIME", System.currentTimeMillis());
				long endTime = System.currentTimeMillis();
				// Reporting is skipped if the clock went backwards since the start time was
				// stored.
				if (startTime <= endTime)
				{
					// Integer division drops partial minutes: 150,000 ms gives 150 s, then 2
					// minutes.
					long duration = (endTime - startTime) / 1000 / 60;
					MobclickAgent.onEventValue(OnlyApplication.getInstance(),
							"theme_use_duration", null, (int) duration);
				}				
			}
			if (enabled)
			{
				ReportManager.getInstance().reportThemeUse(OnlyApplication.getInstance(), id);
				PreferenceStore.putLong("PREFERENCE_THEME_USE_START_TIME", System.currentTimeMillis());
				PreferenceStore.putBoolean("PREFERENCE_KEY_APPLY_THEME_SUCCESS", true);
			}
			if (enabled)
			{
				ThemeManager.getInstance();
				ThemeModel newTheme = getThemeFromProvider(id);
				if (null != newTheme)
				{
					StageStorage.saveTheme(newTheme);
				}
			}
			PreferenceStore.putString("PREFERENCE_KEY_APPLYED_THEME_ID_V2", id);
			Intent intent = new Intent("com.yy.only.ACTION_APPLY_THEME_CHANGED");
			OnlyApplication.getInstance().sendBroadcast(intent);
			if (enabled)
			{
				// Sets the preference that shouldDisableKeyguard reads under the same
				// enable_lock_fun key; when clearing, the lock screen helper is reset instead.
				PreferenceStore.putBoolean(OnlyApplication.getInstance().getString(R.string.enable_lock_fun), true);
			}
			else
			{
				LockScreenHelper.getInstance().reset();
			}
		}
	}

	public static String getAppliedThemeId()
	{
		String ret = PreferenceStore.getString(
				"PREFERENCE_KEY_APPLYED_THEME_ID_V2", "NO_THEME_ID");
		return ret;
	}
}
