/*
 * Runs the app's main screen: a four-tab host (recommend, category, discovery, my themes) with a
 * settings menu, new-theme and rating buttons, and, in the Chinese locale, a lock-screen
 * compatibility hint plus a one-time blacklist report. onCreate builds the tabs, requests two ad
 * lists and starts an update check, then posts a RestoreIntentTask to the main handler.
 * handleIntent routes incoming intents: a DIY intent applies a theme, and other intents are
 * decoded from action-code bits into push-message handling, tab switches or a quick theme change.
 * The tab helpers all work through tabHost and do nothing while it is still null.
 */
package com.yy.only.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.yy.only.ad.model.ActivityAdModel;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.fragment.BaseFragment;
import com.yy.only.fragment.BaseThemeListFragment;
import com.yy.only.fragment.DiscoveryFragment;
import com.yy.only.fragment.MyFragment;
import com.yy.only.fragment.OnlineThemeGridListFragment;
import com.yy.only.fragment.OnlineThemeListFragment;
import com.yy.only.fragment.RecommendThemeListFragment;
import com.yy.only.fragment.ThemeShareCallback;
import com.yy.only.fragment.ThemeShareFragment;
import com.yy.only.fragment.ThemeTypeListFragment;
import com.yy.only.guide.BlackListEntity;
import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.remote.ServerApi;
import com.yy.only.report.AppReporter;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.theme.AppDownloadManager;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.AppUtils;
import com.yy.only.utils.LanguageUtils;
import com.yy.only.utils.Logger;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.TabSelectionListener;
import com.yy.only.view.YFragmentTabHost;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyActivity extends BaseThemeActivity implements TabSelectionListener, ThemeShareCallback {
	/**
	 * Static, so it survives activity recreation within the process: the compatibility hint is
	 * shown at most once per process even if onCreate runs again.
	 */
	private static boolean compatibilityHintShown = false;

	private YFragmentTabHost tabHost;
	PopupWindow popupWindow;

	/**
	 * Builds a centered, untitled dialog that stays open on outside touches; both button listeners
	 * receive the dialog so they can close it.
	 */
	static void showGooglePlayScoreDialog(MyActivity activity) {
		Dialog dialog = new Dialog(activity, R.style.style_of_dialog);
		dialog.getWindow().setGravity(Gravity.CENTER);
		// requestWindowFeature must come before setContentView, or the framework throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.googlplay_score_dialog, null);
		dialog.setContentView(dialogView);
		// popup width, but no wider than the screen minus a 50px margin
		dialog.getWindow().setLayout(Math.min(ScreenUtils.getScreenWidth() - 50,
				activity.getResources().getDimensionPixelSize(R.dimen.common_popup_width)), ViewGroup.LayoutParams.WRAP_CONTENT);
		dialogView.findViewById(R.id.support_button).setOnClickListener(new RateAppClickListener(activity, dialog));
		dialogView.findViewById(R.id.feedback_button).setOnClickListener(new FeedbackClickListener(activity, dialog));
		dialog.show();
	}

	@Override
	protected final BaseFragment getCurrentFragment() {
		// instanceof is false for null too, so a missing fragment and a fragment that is not a
		// BaseFragment both yield null.
		Fragment fragment = (Fragment) tabHost.getCurrentFragment();
		return (fragment instanceof BaseFragment ? (BaseFragment) fragment : null);
	}

	private View createTabView(int drawableId, String label) {
		View tabView = View.inflate(this, R.layout.my_activity_tab_layout, null);
		((ImageView) tabView.findViewById(R.id.tab_logo)).setImageResource(drawableId);
		((TextView) tabView.findViewById(R.id.tab_title)).setText(label);
		return tabView;
	}

	/**
	 * Each action-code bit is tested on its own, in the order push message, discovery, recommend,
	 * quick change, so bits combine and the last tab switch wins: 0x0C selects discovery and then
	 * recommend, leaving recommend showing.
	 */
	void handleIntent(Intent intent) {
		if (intent != null) {
			String intentAction = intent.getAction();
			boolean isDiyAction = intentAction != null && intentAction.equals("com.yy.only.action.DIY");
			if (isDiyAction) {
				ThemePackageModel themeModel = (ThemePackageModel) intent
						.getSerializableExtra("KEY_THEME_PACKAGE_MODEL");

				if (themeModel != null) {
					// Posting defers applying the theme until the current call (onCreate or
					// onNewIntent) has returned.
					OnlyApplication.getInstance().getMainHandler().post(new ApplyThemeTask(this, themeModel));
				}
			} else {
				// action code bits: 0x20 push message, 8 discovery tab, 4 recommend tab, 0x10 quick theme change
				int actionCode = intent.getIntExtra("KEY_ACTION_CODE", 0);
				if ((actionCode & 0x20) > 0) {
					String message = intent.getStringExtra("KEY_PUSH_MESSAGE");
					String msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
					if (!TextUtils.isEmpty(message) && this != null) {
						try {
							@SuppressWarnings("rawtypes")
							Intent nextIntent = null;
							// The message must be JSON with an integer "type" and a string
							// "title"; if either is missing, a JSONException is thrown, it is
							// caught below and nothing opens.
							JSONObject json = new JSONObject(message);
							int type = json.getInt("type");
							String title = json.getString("title");
							// The open is reported before dispatching on type, so it is counted
							// even for an unknown type.
							if (!TextUtils.isEmpty(msgId)) {
								JPushInterface.reportNotificationOpened(this, msgId);
							}
							// Types 1 and 2 open the web-view activity, 3 reloads the recommend
							// list, 4 forces an update check; any other value does nothing.
							switch (type) {
							case 1: {
								Class clazz = ActivityWebViewActivity.class;
								nextIntent = new Intent(this, clazz);

								// Type 1 hands the whole "data" object to ServerApi to build the
								// ad model.
								JSONObject data = json.getJSONObject("data");
								ActivityAdModel adModel = (ActivityAdModel) ServerApi.parseAdModel(data);
								nextIntent.putExtra("KEY_ACTIVITY_AD_MODEL", adModel);
								// The tab switches before startActivity, so the discovery tab is
								// showing when the user comes back from the web page.
								switchToDiscoveryTab();
								break;
							}
							case 2: {
								Class clazz = ActivityWebViewActivity.class;
								nextIntent = new Intent(this, clazz);
								// Type 2 uses only "data.url"; the ad name and KEY_TITLE come from
								// the top-level title.
								JSONObject data = json.getJSONObject("data");
								nextIntent.putExtra("KEY_TITLE", title);
								ActivityAdModel adModel = new ActivityAdModel();
								String url = data.getString("url");
								adModel.setAdName(title);
								adModel.setActivityUrl(url);
								nextIntent.putExtra("KEY_ACTIVITY_AD_MODEL", adModel);
								switchToDiscoveryTab();
								break;
							}
							case 3:
								switchToRecommendTab();
								Fragment fragment = getCurrentFragment();
								if (fragment != null && fragment instanceof OnlineThemeListFragment) {
									OnlineThemeGridListFragment listFragment = (OnlineThemeGridListFragment) fragment;
									listFragment.refresh();
								}
								break;
							case 4:
								UmengUpdateAgent.forceUpdate(this);
								break;
							}
							if (nextIntent != null) {
								startActivity(nextIntent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				if ((actionCode & 8) > 0) {
					switchToDiscoveryTab();
				}
				if ((actionCode & 4) > 0) {
					switchToRecommendTab();
				}

				// Quick change reads the theme under the same extra key as the DIY path, but opens
				// it in QuickChangeThemeActivity.
				if ((actionCode & 0x10) > 0) {
					ThemePackageModel theme = (ThemePackageModel) intent
							.getSerializableExtra("KEY_THEME_PACKAGE_MODEL");
					if (theme != null) {
						Intent newIntent = new Intent(MyActivity.this, QuickChangeThemeActivity.class);
						newIntent.putExtra("KEY_THEME_PACKAGE_MODEL", theme);
						startActivity(newIntent);
					}
				}

			}
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		Logger.info("MyActivity onNewIntent");
		// setIntent is not called, so getIntent() still returns the launch intent; only
		// handleIntent sees the new one.
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity);
		SafetyStewardGuideController.isAllSet();
		initViews();
		ServerApi.getBannerAdList(0, new FeedAdCallback(this));
		ServerApi.getBannerAdList(1, new BannerAdCallback(this));
		AppDownloadManager.getInstance().init();
		tabHost = (YFragmentTabHost) findViewById(R.id.fragment_tab_host);
		tabHost.setup(getSupportFragmentManager(), (FrameLayout) findViewById(R.id.fragment_tab_content));
		// The order of these tabs fixes the indices used elsewhere: 0 recommend, 1 category, 2
		// discovery, 3 my themes. The tab switch helpers, onTabSelected and showDiscoveryRedDot
		// depend on it.
		tabHost.addTab(createTabView(R.drawable.home_tab_logo, this.getString(R.string.recommand_btn_text)), RecommendThemeListFragment.class);
		tabHost.addTab(createTabView(R.drawable.category_tab_logo, this.getString(R.string.category)), ThemeTypeListFragment.class);
		tabHost.addTab(createTabView(R.drawable.discovery_tab_logo, this.getString(R.string.discovery)), DiscoveryFragment.class);
		tabHost.addTab(createTabView(R.drawable.my_tab_logo, this.getString(R.string.my_theme)), MyFragment.class);
		tabHost.prepareTabs();
		// The listener is attached before initTabs, so any selection initTabs makes reaches
		// onTabSelected.
		tabHost.setTabSelectionListener(this);
		tabHost.initTabs();
		View settingBtn = findViewById(R.id.more_btn);
		settingBtn.setOnClickListener((new SettingMenuClickListener(this, settingBtn)));
		findViewById(R.id.new_theme_btn).setOnClickListener(new NewThemeClickListener(this));
		findViewById(R.id.googleplay_score_btn).setOnClickListener(new MyActivityClickListener(this));

		if (LanguageUtils.isChinese()) {
			// 锁屏防护兼容性检测
			final View compatibilityHint = findViewById(R.id.lock_compatibility_detection);
			TextView compatibilitySettingText = (TextView) findViewById(R.id.lock_compatibility_detection_setting);
			compatibilitySettingText.getPaint().setAntiAlias(true);
			compatibilitySettingText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			// The stored state defaults to true, so the hint and report logic run only once false
			// has been stored explicitly.
			boolean isServiceEnabled = PreferenceStore.getBoolean("KEY_OF_SERVICE_STATE", true);
			// True when any theme is applied, i.e. the applied id differs from "NO_THEME_ID".
			boolean isDefaultTheme = !ThemeManager.getAppliedThemeId().equals("NO_THEME_ID");
			if (!isServiceEnabled) {
				if (isDefaultTheme && !compatibilityHintShown) {
					boolean didClickSettingForCompatibilityHint = PreferenceStore.getBoolean("PREFS_KEY_DID_CLICK_SETTING_FOR_COMPATIBILITY_HINT", false);
					// The hint shows until the user taps its setting link, and again after an update.
					if (!didClickSettingForCompatibilityHint) {
						compatibilityHintShown = true;
						compatibilityHint.setVisibility(View.VISIBLE);
						compatibilitySettingText.setOnClickListener(new CompatibilityHintClickListener(this, compatibilityHint));
					}
				}
				boolean isServiceNormal = SafetyStewardGuideController.isAllSet();
				boolean shouldSendReport = PreferenceStore.getBoolean("KEY_OF_ALL_SET_REPORT_STATUS", false);
				BlackListEntity blackListEntity = SafetyStewardGuideController.getBlackListEntity();
				// The report needs a blacklist entity whose device is not MIUI, a guide that is
				// all set, and a report flag not yet stored; together these make it a one-time
				// event.
				if (blackListEntity != null && !SafetyStewardGuideController.Device.DEVICE_MIUI.toString().equals(blackListEntity.getDevice())) {

					if (isServiceNormal && !shouldSendReport) {
						if (blackListEntity != null) {
							Map<String, String> eventMap = new HashMap<String, String>();
							try {
								eventMap.put("device_model", Build.MODEL);
								eventMap.put("system_version", Build.VERSION.RELEASE);
								eventMap.put("appName", blackListEntity.mRealAppName + "(" + blackListEntity.getPackageName() + ")");
								if (blackListEntity.getVersion() != null) {
									eventMap.put("version", blackListEntity.getVersion().getVersion());

								}
								// The flag is stored at the end of the try: if an earlier put
								// throws, the event is still sent below, but the flag stays false
								// and the report repeats on a later launch.
								PreferenceStore.putBoolean("KEY_OF_ALL_SET_REPORT_STATUS", true);
							} catch (Exception e) {
								e.printStackTrace();
							}
							AppReporter.reportEvent("black_list_unnormal", eventMap);
						}
					}
				}
			}
		}
		// The update check is allowed on any network, not only Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		// Posted to the main handler, so it runs only after onCreate and the rest of the current
		// message have finished.
		OnlyApplication.getInstance().getMainHandler().post(new RestoreIntentTask(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleanup for a new user on destroy: creates the data directory if missing, clears the
		// new-user flag and empties the stored list "KEY_RECOMMEND_LIST-1".
		if (AppUtils.isNewUser()) {
			File dataFile = new File(PathUtils.getDataPath());
			if (!dataFile.exists()) {
				dataFile.mkdirs();
			}
			PreferenceStore.putBoolean("PREFERENCE_IS_NEW_USER", false);
			PreferenceStore.putString("KEY_RECOMMEND_LIST-" + 1, "");
		}
		long lastReportTime = PreferenceStore.getLong("PREFERENCE_LAST_REPORT_MY_THEME_COUNT_TIME", 0);
		long currentTime = System.currentTimeMillis();
		// 86400000 ms is 24 hours, so the local theme count is sent at most once a day across
		// launches; because the default is 0, the first destroy always sends it.
		if (currentTime - lastReportTime >= 86400000) {
			MobclickAgent.onEventValue(this, "user_localtheme_count", null, ThemeManager.getInstance().getThemeCount());
			PreferenceStore.putLong("PREFERENCE_LAST_REPORT_MY_THEME_COUNT_TIME", currentTime);
		}
	}

	// 发现
	private void switchToDiscoveryTab() {
		if (tabHost != null) {
			tabHost.setCurrentTab(2);
			// Runs the fragment switch synchronously, so the next getCurrentFragment call sees the
			// new tab's fragment.
			getSupportFragmentManager().executePendingTransactions();
		}
	}

	// 为你推荐
	private BaseThemeListFragment switchToRecommendTab() {
		BaseThemeListFragment baseThemeListFragment = null;
		if (tabHost != null) {
			tabHost.setCurrentTab(0);
			getSupportFragmentManager().executePendingTransactions();
			// The cast relies on tab 0 holding a BaseThemeListFragment; the result is null when
			// tabHost is not yet set.
			baseThemeListFragment = (BaseThemeListFragment) getCurrentFragment();
		}
		return baseThemeListFragment;
	}

	private MyFragment applyMyTab() {
		MyFragment myFragment = null;
		if (tabHost != null) {
			// The my-theme tab is the fourth in every locale.
			int myTabIndex = 3;
			if (tabHost.getCurrentTab() != myTabIndex) {
				tabHost.setCurrentTab(myTabIndex);
			}
			// Runs even when the tab is already current, so any pending attach completes before
			// the fragment is read.
			getSupportFragmentManager().executePendingTransactions();
			myFragment = (MyFragment) getCurrentFragment();
		}
		return myFragment;
	}

	public final void showDiscoveryRedDot() {
		// Index 2 is the discovery tab; onTabSelected hides this dot again when that tab is
		// chosen.
		View v = tabHost.getTabViews().get(2);
		if (v != null) {
			View redDot = v.findViewById(R.id.red_dot);
			if (redDot != null) {
				redDot.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(OnlyApplication.getInstance(), "show_main_activity");
	}

	@Override
	public final void onTabSelected(int index) {
		if (index != -1) {
			// Outside the Chinese locale the target is -1, which the outer check already excludes,
			// so the category event is logged only in the Chinese locale.
			if (index == (LanguageUtils.isChinese() ? 1 : -1)) {
				MobclickAgent.onEvent(OnlyApplication.getInstance(), "switch_to_tab_catagory");
			} else if (index == 2) {
				// Selecting discovery stores true under the key named by this string resource,
				// then refreshes that fragment's banner.
				PreferenceStore.putBoolean(this.getString(R.string.activity_banner_ad_name), true);
				DiscoveryFragment discoveryFragment = (DiscoveryFragment) getCurrentFragment();
				discoveryFragment.refreshBanner();
			}
			// The red dot of whichever tab was selected is hidden.
			View v = tabHost.getTabViews().get(index);
			if (v != null) {
				View redDot = v.findViewById(R.id.red_dot);
				if (redDot != null) {
					redDot.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 8 is the login result. Only a successful login that carries the scheduled action
		// "ACTION_THEME_UPLOAD" moves to the my-themes tab and uploads the theme, and that path
		// returns without calling super; every other result is forwarded.
		if (requestCode == 8) {
			Log.v("MyActivity", "onActivityResult Login Request " + resultCode);
			if (resultCode == RESULT_OK) {
				String themeId = data.getStringExtra("KEY_THEME_ID");
				String scheduleThemeAction = data.getStringExtra("KEY_SCHEDULE_THEME_ACTION_AFTER_LOGIN");
				if (!org.apache.http.util.TextUtils.isEmpty(scheduleThemeAction) && scheduleThemeAction.compareTo("ACTION_THEME_UPLOAD") == 0) {
					MyFragment myFragment = applyMyTab();
					if (myFragment != null) {
						myFragment.uploadThemeById(themeId);
					}
					return;
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The share dialog of an own theme closed: its share screen goes too.
	 */
	@Override
	public void onDismissed(ThemeShareFragment fragment) {
		getSupportFragmentManager().beginTransaction().remove(fragment).commit();
	}

	public final void applyRecommendThemePackage(ThemePackageModel themeModel) {
		// Switches to tab 0 first, so the theme is added to the visible recommend list; if tabHost
		// is null, nothing is added.
		RecommendThemeListFragment fragment = (RecommendThemeListFragment) switchToRecommendTab();
		if (fragment != null) {
			fragment.addThemePackage(themeModel);
		}
	}

}
