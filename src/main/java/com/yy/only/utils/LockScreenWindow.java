/*
 * Builds and runs a full-screen lock screen overlay from a saved theme. The constructor loads the
 * theme's stage model and bitmaps, restores the stage into a root view and stacks the tool panel
 * on top. show() attaches the root view and a status-bar-height mask to the window manager, and
 * dismiss() removes them after optional vibration and sound. The lock element reports each entered
 * password to onPasswordEntered, which calls the UnlockListener on a match and, after four wrong
 * attempts, offers the backup-password popup or a tips popup. If the constructor returns early,
 * rootView and stage stay null, and show() dereferences stage, so isStageLoaded() should be true
 * before show() is called.
 */
package com.yy.only.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.Stage;
import com.yy.only.diy.element.lock.LockElement;
import com.yy.only.diy.element.lock.PasswordCompleteListener;
import com.yy.only.diy.element.plugin.LoLPluginElement;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.lockscreen.secondscreen.view.LockScreenRootView;
import com.yy.only.lockscreen.secondscreen.view.ToolLineTwo;
import com.yy.only.lockscreen.secondscreen.view.ToolPanel;
import com.yy.only.report.ReportManager;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.storage.StageStorage;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.PasswordInputPopup;

public final class LockScreenWindow implements PasswordCompleteListener {
	LockScreenRootView rootView;
	private LayoutParams windowParams = null;
	private android.view.WindowManager.LayoutParams statusBarParams = null;
	private WindowManager windowManager = null;
	/**
	 * Consecutive wrong passwords; reset to zero on a successful unlock and whenever it reaches
	 * four.
	 */
	private int wrongAttempts = 0;
	private View statusBarMask;
	/**
	 * Bound to the thread that builds the window; BackupPasswordListener posts its delayed input
	 * reset here.
	 */
	Handler handler = new Handler();
	RelativeLayout toastLayout;
	private TextView toastText;
	private ValueAnimator toastAnimator;
	private PopupWindow tipsPopup;
	/**
	 * Created on the first fourth-failure that finds a backup password, then reused for later
	 * ones.
	 */
	PasswordInputPopup backupView;
	String fallbackPassword = "2358";
	Context context;

	Stage stage;
	private String themeId;
	UnlockListener unlockListener;
	private LockElement lockElement;
	private ThemeModel theme;
	private StageModel stageModel;
	ToolPanel toolPanel;
	MediaPlayer mediaPlayer;
	
	/**
	 * Loads the theme and builds the whole view tree. It returns early, leaving rootView and stage
	 * null, when the theme or its stage model is missing, when the stage has no lock, or when the
	 * stage needs a password but the theme has none.
	 */
	public LockScreenWindow(Context context, String themeId, UnlockListener unlockListener) {
		this.context = context;
		this.themeId = themeId;
		this.unlockListener = unlockListener;
		theme = StageStorage.loadTheme(this.themeId);
		stageModel = theme == null ? null : theme.getStageModel();
		if (stageModel == null || !stageModel.hasLock() || (stageModel.needsPassword() && !theme.hasPassword())) {
			return;
		}
		Log.v("com.yy.only.LockScreen", "LockScreenUtils.initStage begin");
		rootView = new LockScreenRootView(this.context);
		rootView.setId(R.id.lock_screen_root_container);
		rootView.setOnClickListener(new RootClickListener(this));
		statusBarMask = new View(this.context);
		// The stage gets the shorter real screen side as width and the longer as height, so it is
		// laid out portrait whatever the current rotation; a 1920 by 1080 device gives 1080 and
		// 1920.
		final int[] screenSize = new int[2];
		ScreenUtils.getRealSize(screenSize);
        int screenWidth = screenSize[0];
        int screenHeight = ScreenUtils.getRealHeight();
        int minLength = Math.min(screenWidth, screenHeight);
        int maxLength = Math.max(screenWidth, screenHeight);
		stage = new Stage(this.context, minLength, maxLength);
		stage.setOrientation(Configuration.ORIENTATION_PORTRAIT);
		final RelativeLayout.LayoutParams stageParams = new RelativeLayout.LayoutParams(
		        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		View stageView = stage.getStageLayout();
		stageView.setId(R.id.lock_screen_stage_view);
		rootView.addView(stageView, stageParams);
		
		// When the app helper already holds this theme, its bitmaps are reused; otherwise they are
		// loaded from the stage model's image paths. Both timings are only logged.
		boolean isLoaded = OnlyApplication.getInstance().getAppHelper().isThemeId(themeId);
		long start;
		BitmapLoader bitmapManager = new BitmapLoader();
		long resourceCosumed = 0;
		long stageRestoreCosumed = 0;

		start = System.currentTimeMillis();
        if (isLoaded) {
            bitmapManager.putAll(OnlyApplication.getInstance().getAppHelper().getBitmaps());
        }
        else {
            bitmapManager.loadBitmaps(themeId, stageModel.getImagePaths());
        }
		resourceCosumed = System.currentTimeMillis() - start;
		start = System.currentTimeMillis();
		stage.restore(stageModel, bitmapManager);
		stageRestoreCosumed = System.currentTimeMillis() - start;

		// The plugin element is added only when the theme isLol, its stage has no element of type
		// 134 and the plugin preference is on (default off).
		if (theme.isLol() && !theme.getStageModel().hasType(134)
                && PreferenceStore.getBoolean("PREFS_KEY_ENABLE_LOL_PLUGIN", false)) {
            LoLPluginElement lolPluginElement = new LoLPluginElement(this.stage.getContext());
            lolPluginElement.setDefaultImage(BitmapFactory.decodeResource(stage.getContext().getResources(),
                    R.drawable.lol_head_1_big));
            this.stage.addElement(lolPluginElement);
        }
        
		Log.v("com.yy.only.LockScreen", "LockScreenUtils.initStage: resourceCosumed: " + resourceCosumed
		        + " + stageRestoreCosumed: " + stageRestoreCosumed + " cached: " + isLoaded);
		// The first scalable element must be a LockElement or the cast throws; state 2 and this
		// window as listener route its entered passwords to onPasswordEntered.
		lockElement = (LockElement) this.stage.getFirstScalableElement();
		if (lockElement != null) {
			lockElement.setState(2);
			lockElement.setListener(this);
		}
		
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new StageLayoutListener(this));
        // toolPanel is still null at this point of the constructor, so this block runs once per
        // window: a hidden black mask, the tool panel and, on first runs, guide overlays are
        // stacked above the stage in that order.
        if (toolPanel == null) {
            View mask = new View(this.context);
            mask.setBackgroundColor(Color.BLACK);
            rootView.addView(mask, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mask.setVisibility(View.INVISIBLE);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            toolPanel = (ToolPanel)inflater.inflate(R.layout.tool_panel, null);
            toolPanel.setMaskView(mask);
            rootView.addView(toolPanel);
            toolPanel.init();

            // The tool panel guide flag is written as soon as the guide is added, so that guide
            // appears on one window only; the quick-change guide starts invisible and its flag is
            // not set here.
            if (!PreferenceStore.getBoolean("PREFERENCE_KEY_HAS_SHOW_TOOL_PANEL_GUIDE", false)) {
                RelativeLayout guideView = (RelativeLayout) inflater.inflate(R.layout.tool_panel_guide, null);
                rootView.addView(guideView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                toolPanel.setGuideView(guideView);
                PreferenceStore.putBoolean("PREFERENCE_KEY_HAS_SHOW_TOOL_PANEL_GUIDE", true);
            }

            if (!PreferenceStore.getBoolean("PREFERENCE_KEY_HAS_SHOW_QUICK_CHANGE_GUIDE", false)) {
                RelativeLayout container = (RelativeLayout) inflater.inflate(R.layout.quick_change_guide, null);
                rootView.addView(container, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                container.setVisibility(View.INVISIBLE);
                toolPanel.setQuickChangeGuideView(container);
            }
        }
		Log.v("com.yy.only.LockScreen", "LockScreenUtils.initStage end");
		
		// The shared bitmap cache is cleared once the stage has been restored.
		BitmapCache.getInstance().clear();
	}
	
	public boolean isStageLoaded() {
		return stage != null;
	}

	/**
	 * True only while the root view has a parent, that is, between a successful addView in show()
	 * and its removal in dismiss().
	 */
	public boolean isShowing() {
		return rootView != null && rootView.getParent() != null;
	}

	/**
	 * Detaches the lock listener, empties the stage and clears the helper's cached data when it
	 * belongs to this theme. Afterwards isStageLoaded() is false, and show() must not be called
	 * again.
	 */
	public void release() {
		if (OnlyApplication.getInstance().getAppHelper().isThemeId(themeId)) {
            OnlyApplication.getInstance().getAppHelper().clear();
        }
		if (lockElement != null) {
			lockElement.setListener(null);
			lockElement = null;
		}
		if (stage != null) {
			stage.removeAllElements();
			stage = null;
		}
		if (toolPanel != null) {
		    ToolLineTwo.releaseResources();
		}
	}

	public void show() {
		if (windowManager == null) {
			windowManager = (WindowManager) OnlyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
		}
		// Falls back to 50 pixels when the platform status_bar_height dimension is not found.
		int realStatusBarHeight = 50;
		int resId = OnlyApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resId > 0) {
			realStatusBarHeight = OnlyApplication.getInstance().getResources().getDimensionPixelSize(resId);
		}
		// Both parameter sets are built on the first call and reused on later ones.
		if (statusBarParams == null) {
			statusBarParams = new LayoutParams();
			statusBarParams.width = LayoutParams.MATCH_PARENT;
			statusBarParams.gravity = Gravity.TOP;
			statusBarParams.x = 0;
			statusBarParams.y = 0;
			statusBarParams.height = realStatusBarHeight;
			// The mask window covers the status bar at the top, takes no focus and may extend past
			// the screen limits.
			statusBarParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_LAYOUT_IN_SCREEN
			        | LayoutParams.FLAG_LAYOUT_NO_LIMITS;
			statusBarParams.format = PixelFormat.TRANSLUCENT;
			statusBarParams.type = LayoutParams.TYPE_SYSTEM_ERROR;
		}

		if (windowParams == null) {
			windowParams = new LayoutParams();
			windowParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
			windowParams.format = PixelFormat.TRANSLUCENT;
			// The main window shows over the keyguard and dismisses it. From KitKat on, immersive
			// sticky flags also hide the navigation bar; older versions only go full screen.
			windowParams.flags = LayoutParams.FLAG_SHOW_WHEN_LOCKED | LayoutParams.FLAG_DISMISS_KEYGUARD
			        | LayoutParams.FLAG_HARDWARE_ACCELERATED;
			windowParams.softInputMode = LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
			windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				windowParams.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				        | View.SYSTEM_UI_FLAG_LOW_PROFILE;
			}
			else {
				windowParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				        | View.SYSTEM_UI_FLAG_FULLSCREEN;
			}
		}
		
		// The notification bar element follows the preference, which defaults to shown.
		if (PreferenceStore.getBoolean(context.getString(R.string.show_notification_bar), true)) {
		    stage.ensureNotificationBar();
		} else {
		    stage.removeNotificationBar();
		}
        try {
            // Each view is added only when not already attached, so repeated show() calls do not
            // add it twice; a failed add is logged and the rest of show() still runs.
            if (rootView != null && rootView.getParent() == null) {
                Log.v("com.yy.only.LockScreen", "mWindowManager.addView");
                windowManager.addView(rootView, windowParams);
            }
            if (statusBarMask != null && statusBarMask.getParent() == null) {
                Log.v("com.yy.only.LockScreen", "mWindowManager.addStatusBarMaskView");
                windowManager.addView(statusBarMask, statusBarParams);
            }
        }
        catch (Exception ex) {
            Logger.error("ShowFloatWindow Fail");
            ex.printStackTrace();
        }
        
        // Touch routing is rebuilt on each show. A top element of type 35 marks slide unlock,
        // which lets the tool panel claim any gesture it handles.
        toolPanel.onShow();
        DiyElement topElement = stage.getFirstScalableElement();
        DiyElement bottomElement = stage.getLockElement();
        boolean isSlideUnlock = topElement.getElementType() == 35;
        rootView.setTouchInterceptor(new StageTouchHandler(this, topElement, bottomElement, isSlideUnlock));
        rootView.setPanelTapCallback(new PanelTapHandler(this));
	}

    /**
     * Compares the entry with the theme password. Elements of type 36 and 37 store the password in
     * an eight-character encoded form, which is decoded first.
     */
    @Override
	public void onPasswordEntered(String password) {
		if (lockElement != null) {
			String p = theme.password;
			int elementType = lockElement.getElementType();
			if (elementType == 36 || elementType == 37) {
				p = decodePassword(p);
			}
			// Unlocks when the element is not interactive, when the theme password is empty, or
			// when the strings are equal.
			if (!lockElement.isInteractive() || TextUtils.isEmpty(p) || password.compareTo(p) == 0) {// Unlock
				lockElement.updateView();
				wrongAttempts = 0;
				if (unlockListener != null) {
					unlockListener.onUnlock();
				}
			}
			else {// Wrong
				lockElement.onShake();
				lockElement.updateView();
				wrongAttempts++;
				// On the fourth consecutive failure the counter resets. With no backup password
				// set, a 300 by 250 dp tips popup is shown; otherwise the backup input popup is
				// cleared, given the white default prompt, enabled and shown.
				if (wrongAttempts >= 4) {
					wrongAttempts = 0;
					if (TextUtils.isEmpty(AppUtils.getBackupPassword())) {
						if (tipsPopup == null) {
							tipsPopup = new PopupWindow(context);
							tipsPopup.setBackgroundDrawable(new ColorDrawable(Color.argb(128, 0, 0, 0)));
							ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(
							        R.layout.backup_password_tips_layout, null);
							tipsPopup.setContentView(layout);
							tipsPopup.setWidth(ScreenUtils.dpToPx(300.0f));
							tipsPopup.setHeight(ScreenUtils.dpToPx(250.0f));
							tipsPopup.setOutsideTouchable(true);
						}
						tipsPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
					}
					else {
						if (backupView == null) {
							backupView = new PasswordInputPopup(context);
							backupView.setCallback(new BackupPasswordListener(this));
						}
						backupView.clearInput();
						backupView.setHint(context.getString(R.string.set_backup_password_tips_02));
						backupView.setHintColor(Color.WHITE);
						backupView.enableInput();
						backupView.show(rootView);
						wrongAttempts = 0;
					}
				}
			}
		}
	}

	/**
	 * Turns eight digits into four by splitting them into two-character pairs and subtracting the
	 * code of '0' (48) from each; for example "49505152" gives 49-48=1, 50-48=2 and so on,
	 * yielding "1234". Empty input gives an empty string, other lengths pass through unchanged,
	 * and any non-numeric pair makes the whole result empty.
	 */
	private static String decodePassword(String encodedPassword) {
		if (TextUtils.isEmpty(encodedPassword)) {
			return "";
		}
		if (encodedPassword.length() != 8) {
			return encodedPassword;
		}
		final String[] split = { encodedPassword.substring(0, 2), encodedPassword.substring(2, 4),
		        encodedPassword.substring(4, 6), encodedPassword.substring(6) };
		final StringBuilder sb = new StringBuilder();
		for (String s : split) {
			try {
				sb.append(Integer.parseInt(s) - '0');
			}
			catch (NumberFormatException e) {
				return "";
			}
		}
		return sb.toString();
	}

	public boolean hasPassword() {
		return theme.hasPassword();
	}
	
	/**
	 * Removes both overlay windows. For any type other than "DELAY_UNLOCK" it first vibrates for
	 * 100 ms and plays the unlock sound, each when its preference allows (both default on). The
	 * unlock is reported in every case.
	 */
	public void dismiss(String type) {
		if (!"DELAY_UNLOCK".equals(type)) {
			boolean vibrateEnable = PreferenceStore.getBoolean(context.getString(R.string.vibrate_effect), true);
			if (vibrateEnable) {
				try {
					Vibrator vibartor = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
					if (vibartor != null) {
						vibartor.vibrate(100);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			boolean allowSound = PreferenceStore.getBoolean(context.getString(R.string.sound_effect), true);
			if (allowSound) {
				// Any previous player is stopped and released before a new one is made. Playback
				// starts in SoundPreparedListener once asynchronous preparation ends, so dismiss
				// does not wait for it.
				try {
					if (mediaPlayer != null) {
						mediaPlayer.stop();
						mediaPlayer.release();
					}
					mediaPlayer = new MediaPlayer();
					AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd("music/lingsheng.mp3");
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
					        assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
					mediaPlayer.setOnPreparedListener(new SoundPreparedListener(this));
					mediaPlayer.prepareAsync();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		ReportManager.getInstance().reportUnlock(context, themeId);
		try {
			// Each removal is guarded by getParent(), so dismiss can run when a view was never
			// shown; errors are only printed.
			if (statusBarMask != null && statusBarMask.getParent() != null) {
				windowManager.removeView(statusBarMask);
			}
			if (rootView != null && rootView.getParent() != null) {
				Log.v("com.yy.only.LockScreen", "LockScreenUtils.dismissFloatingWindow removeView");
				windowManager.removeView(rootView);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		Log.v("com.yy.only.LockScreen", "LockScreenUtils.dismissFloatingWindow complete");
	}

	public void restart() {
		if (stage != null) {
			stage.screenOnAll();
		}
	}

	/**
	 * Does nothing before the root view exists. The toast layout is built once, centered
	 * horizontally with its bottom 15 percent of the screen height above the bottom edge, then
	 * reused.
	 */
	public void showToast(String text) {
		if (rootView != null) {
			if (toastLayout == null) {
				toastLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.lockscreen_toast, null);
				toastText = (TextView) toastLayout.findViewById(R.id.text);
				toastText.setBackgroundColor(Color.TRANSPARENT);
				toastText.setTextColor(Color.parseColor("#333333"));
				toastText.setTextSize(14);
				int padding = ScreenUtils.dpToPx(5);
				toastText.setPadding(padding, 0, padding, 0);
				final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.bottomMargin = (int) (ScreenUtils.getScreenHeight() * 0.15);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				rootView.addView(toastLayout, params);
			}
			toastText.setText(text);
			
			// A running animation is cancelled first, and its end callback hides the layout before
			// the new start shows it again. The values 1, 1, 0 over 1800 ms keep the toast opaque
			// for the first half and fade it out in the second.
			if (toastAnimator != null) {
				toastAnimator.cancel();
			}
			toastAnimator = ValueAnimator.ofFloat(1.0f, 1.0f, 0.0f);
			toastAnimator.setDuration(1800);
			toastAnimator.addUpdateListener(new ToastAlphaListener(this));
			toastAnimator.addListener(new ToastAnimatorListener(this));
			toastAnimator.start();
		}
	}
}
