/*
 * Process-wide application object: it publishes itself through a static accessor as soon as it is
 * constructed, and onCreate runs one-time startup only when the current process name equals the
 * package name. That startup initializes networking, analytics and push (disabling the push
 * components if the push library cannot load), resets per-version preference counters, records
 * first-install state, applies the keyguard setting and starts the lock screen and notification
 * controllers, which onTerminate stops again. updateKeyguard is public, so it can be re-run after
 * the preferences it depends on change.
 */
package com.yy.only.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.notification.LockScreenNotificationController;
import com.yy.only.notification.NotificationController;
import com.yy.only.report.AppReporter;
import com.yy.only.service.FakeService;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.AppUtils;
import com.yy.only.utils.FontManager;
import com.yy.only.utils.LanguageUtils;
import com.yy.only.utils.LockScreenHelper;
import com.yy.only.utils.Logger;
import com.yy.only.utils.NetworkManager;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ThemeBitmapCache;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OnlyApplication extends Application
{
	/**
	 * Read through isNewlyInstalled; it stays false in secondary processes because only
	 * main-process startup assigns it.
	 */
	private static boolean newlyInstalled = false;

	/**
	 * Set by the first constructed instance only; any later instance leaves it unchanged.
	 */
	private static OnlyApplication instance = null;

	private Thread mainThread;

	private Handler mainHandler;

	/**
	 * Created in onCreate, so this returns null if called before then; the handler posts to the
	 * main looper from whichever thread uses it.
	 */
	public final Handler getMainHandler()
	{
		return mainHandler;
	}

	/**
	 * Created lazily by updateKeyguard and kept, so a later re-enable acts on the same lock that
	 * disabled the keyguard.
	 */
	KeyguardManager.KeyguardLock keyguardLock;
	private Activity currentActivity = null;
	private ThemeBitmapCache appHelper;

	public OnlyApplication()
	{
		// Started in the constructor, the earliest point in this class, so the launch-time
		// measurement also covers onCreate.
		Logger.startEvent("LaunchTime");
		if (null == instance)
		{
			instance = this;
		}
		appHelper = new ThemeBitmapCache();
		Logger.loadDebugConfig();
	}

	public final Activity getCurrentActivity()
	{
		return currentActivity;
	}

	public final void setCurrentActivity(Activity currentActivity)
	{
		this.currentActivity = currentActivity;
	}

	/**
	 * Matches this process's pid against the running process list; when no entry matches it
	 * returns an empty string, which fails the package-name check in onCreate and skips
	 * main-process startup.
	 */
	private String getCurrentProcessName()
	{
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses())
		{
			if (appProcess.pid == pid)
			{
				return appProcess.processName;
			}
		}
		return "";
	}

	public static OnlyApplication getInstance()
	{
		return instance;
	}

	public final ThemeBitmapCache getAppHelper()
	{
		return appHelper;
	}

	/**
	 * All three must hold: the global auto-disable preference and the preference named by the
	 * enable_lock_fun string, both defaulting to true, and an applied theme other than
	 * NO_THEME_ID.
	 */
	public final boolean shouldDisableKeyguard()
	{
		String key = "";
		try {
			key = getString(R.string.enable_lock_fun);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return PreferenceStore.getBoolean("PREFERENCE_AUTO_DISABLE_SYSTEM_LOCK", true)
				&& PreferenceStore.getBoolean(key, true)
				&& !ThemeManager.getAppliedThemeId().equals("NO_THEME_ID");
	}

	public final void updateKeyguard()
	{
		if (shouldDisableKeyguard())
		{
			Log.v("com.yy.only.LockScreen", "OnlyApplication.setKeyguard, keyguard disable");
			try
			{
				// The lock is created once and then reused; any failure is caught and only logged,
				// which can leave keyguardLock null.
				if (null == keyguardLock)
				{
					KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
					keyguardLock = km.newKeyguardLock("Only");
				}
				keyguardLock.disableKeyguard();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			Log.v("com.yy.only.LockScreen", "OnlyApplication.setKeyguard, keyguard enable");
			// If this process never created a lock there is nothing to re-enable, so this path
			// creates none.
			if (null != keyguardLock)
			{
				try
				{
					keyguardLock.reenableKeyguard();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns default when the resource lookup throws; within this class it only feeds the push
	 * channel tag.
	 */
	private String getChannelName()
	{
		String channelName = "default";
		try
		{
			channelName = getString(R.string.channelname);
		}
		catch (Exception e)
		{
		}
		return channelName;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Both are set in every process, before the main-process check, so getMainHandler works in
		// secondary processes too.
		mainThread = Thread.currentThread();
		mainHandler = new Handler(Looper.getMainLooper());
		Log.v("com.yy.only.LockScreen", "OnlyApplication.onCreate, process launch: " + getCurrentProcessName());
		// initialization below runs only in the main process
		if (getCurrentProcessName().equals(getPackageName()))
		{
			NetworkManager.init(this);
			SafetyStewardGuideController.init();
			MobclickAgent.setDebugMode(false);
			MobclickAgent.setCatchUncaughtExceptions(true);
			MobclickAgent.updateOnlineConfig(this);
			MobclickAgent.openActivityDurationTrack(false);
			MobclickAgent.onEvent(this, "app_launch");
			try
			{
				// Probes for a push library class before initializing; catching Throwable also
				// covers a missing class or linkage errors, all routed to the disable-and-report
				// branch.
				Class.forName("cn.jpush.android.service.PushProtocol");
				JPushInterface.init(this);
				JPushInterface.setDebugMode(false);
				Set<String> tags = new HashSet<String>();
				String versionName = AppUtils.getVersionName();
				if (!TextUtils.isEmpty(versionName))
				{
					// Dots become underscores for the tag, e.g. version 2.3.1 gives tag v2_3_1; an
					// empty version adds no version tag.
					versionName = versionName.replace('.', '_');
					tags.add("v" + versionName);
				}
				tags.add("channel_" + getChannelName());
				tags.add("lang_" + LanguageUtils.getAppLanguage());
				JPushInterface.setTags(this, tags, null);
			}
			catch (Throwable t)
			{
				t.printStackTrace();
				Map<String, String> eventMap = new HashMap<String, String>();
				try
				{
					eventMap.put("device_model", Build.MODEL);
					eventMap.put("system_version", Build.VERSION.RELEASE);
					// push is unavailable, so disable its components
					PackageManager pm = getPackageManager();
					ComponentName cn = new ComponentName(this, "cn.jpush.android.service.PushService");
					pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
							PackageManager.DONT_KILL_APP);
					cn = new ComponentName(getPackageName(), getPackageName()
							+ ".push.PushMessageReceiver");
					pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
							PackageManager.DONT_KILL_APP);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				AppReporter.reportEvent("jpush_init_error", eventMap);
			}
			FontManager.getInstance(this);
			// Both flags are reset on every main-process launch, so whatever reads them starts
			// each session unset.
			PreferenceStore.putBoolean("PREFERENCE_DID_REPORT_LAUNCH", false);
			PreferenceStore.putBoolean("PREFERENCE_DID_SET_SERVICE_FOREGROUND", false);

			String storedVersionName = PreferenceStore.getString("PREFERENCE_KEY_VERSION", "");
			String currentversionName = AppUtils.getVersionName();
			// Any mismatch triggers the reset, so first run (nothing stored yet), upgrade and
			// downgrade all clear the counters, recommendation lists and hint flag once; the new
			// version is stored first, so the next launch skips this block.
			if (0 != currentversionName.compareTo(storedVersionName))
			{
				PreferenceStore.putString("PREFERENCE_KEY_VERSION", currentversionName);
				PreferenceStore.putLong("PREFERENCE_KEY_DIY_SUCCESS_TIMES", 0L);
				PreferenceStore.putLong("PREFERENCE_KEY_SHOW_ACTION_DIALOG_TIMES", 0L);
				PreferenceStore.putLong("PREFERENCE_KEY_LAST_SHOW_ACTION_DIALOG_DATE", 0L);
				PreferenceStore.putString("KEY_RECOMMEND_LIST-1", "");
				PreferenceStore.putString("KEY_RECOMMEND_LIST8", "");
				PreferenceStore.putString("KEY_RECOMMEND_LIST16", "");
				PreferenceStore.putString("KEY_RECOMMEND_LIST32", "");
				PreferenceStore.putString("KEY_RECOMMEND_LIST64", "");
				PreferenceStore.putString("KEY_RECOMMEND_LIST128", "");
				PreferenceStore.putString("KEY_RECOMMEND_LIST1024", "");
				PreferenceStore.putString("KEY_RECOMMEND_LIST2048", "");
				PreferenceStore
						.putBoolean("PREFS_KEY_DID_CLICK_SETTING_FOR_COMPATIBILITY_HINT", false);
			}
			// The flag defaults to true, so it is true only on the first launch that finds it
			// unset; it is then written false, and every later launch reports not newly installed.
			newlyInstalled = PreferenceStore.getBoolean("PREFS_KEY_NEWLY_INSTALL_FLAG", true);
			if (newlyInstalled)
			{
				PreferenceStore.putBoolean("PREFS_KEY_NEWLY_INSTALL_FLAG", false);
			}
			PathUtils.ensureDir(PathUtils.getRootDir());

			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			if (notificationManager != null)
			{
				// Removes any notification posted under the FakeService id; skipped if the service
				// lookup yields null.
				notificationManager.cancel(FakeService.NOTIFICATION_ID);
			}

			// Keyguard state is brought in line with the stored preferences and applied theme
			// before the lock screen helper starts.
			updateKeyguard();
			// From here on, screen-off shows the lock screen of the applied theme.
			LockScreenHelper.getInstance().start();

			if (!AppUtils.isNewUser())
			{
				if (!AppUtils.hasBackupFile())
				{
					MobclickAgent.onEvent(OnlyApplication.getInstance(), "new_user");
				}
				Map<String, String> extra = new HashMap<String, String>();
				try
				{
					extra.put("device_model", Build.MODEL);
					extra.put("system_version", Build.VERSION.RELEASE);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// The event value is 1 on a rooted device and 0 otherwise, with device model and
				// OS release as extras; the map may be partial if reading those fields throws.
				AppReporter.reportEvent("user_is_root", AppUtils.isRooted() ? 1 : 0, extra);

				// The backup directory is only created on this branch, for users AppUtils does not
				// treat as new.
				File dir = new File(PathUtils.getBackupDir());
				if (!dir.exists())
				{
					dir.mkdirs();
				}
			}
			// Started last, after the keyguard and lock screen setup; onTerminate stops both in
			// the same order.
			NotificationController.getInstance().start();
			LockScreenNotificationController.getInstance().start();
		}
	}

	public static boolean isNewlyInstalled()
	{
		return newlyInstalled;
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();
		// The platform calls onTerminate only in emulated environments, so on real devices these
		// stops may never run.
		NotificationController.getInstance().stop();
		LockScreenNotificationController.getInstance().stop();
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
	}
}
