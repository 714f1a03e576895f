/*
 * Runs the lock screen end to end under Robolectric. Each test saves a Stage holding one lock
 * element as a theme through StageStorage and ThemeManager and applies it. It then broadcasts
 * screen-off and looks for the lock screen among the window manager's views by its root container
 * id. A test counts as unlocked when that root is gone, that is, when lockScreen() returns null.
 * Touch helpers build MotionEvents by hand and idle the main looper, so posted callbacks and
 * animations run before the assertions.
 */
package com.yy.only.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.yy.only.account.LolAndPushTest;
import com.yy.only.activity.DiyActivity;
import com.yy.only.activity.LockScreenActivity;
import com.yy.only.activity.LockSettingActivity;
import com.yy.only.activity.MiuiSettingActivity;
import com.yy.only.activity.MyActivity;
import com.yy.only.activity.SplashActivity;
import com.yy.only.activity.ThemeTypeActivity;
import com.yy.only.activity.TransparentGuideAcivity;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.DiyLayout;
import com.yy.only.diy.ElementView;
import com.yy.only.diy.Stage;
import com.yy.only.diy.element.lock.DragLockElement;
import com.yy.only.diy.element.lock.FreeLockElement;
import com.yy.only.diy.element.lock.ImagePasswordLockElement;
import com.yy.only.diy.element.lock.ImagePasswordLockView;
import com.yy.only.diy.element.lock.PatternLockElement;
import com.yy.only.diy.element.lock.PatternLockView;
import com.yy.only.diy.element.lock.SwipeDismissLayout;
import com.yy.only.diy.element.lock.SwipeUnlockView;
import com.yy.only.diy.element.lock.TextPasswordLockElement;
import com.yy.only.diy.element.lock.TextSlideLockElement;
import com.yy.only.diy.element.lock.TextPasswordLockView;
import com.yy.only.diy.element.plugin.NotificationBarElement;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.editor.EditorTest;
import com.yy.only.menus.MenusTest;
import com.yy.only.server.StandInServer;
import com.yy.only.service.FakeService;
import com.yy.only.start.AppStarter;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.storage.StageStorage;
import com.yy.only.store.StoreTest;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapSaveQueue;
import com.yy.only.utils.LockScreenManager;
import com.yy.only.utils.ThemeBitmapCache;
import com.yy.only.view.hlistview.widget.HListView;

import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The lock screen as the app reaches it: a theme applied through ThemeManager, then the screen
 * going off.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	/**
	 * The Robolectric application, used as the context for stages and elements, as the sender of
	 * broadcasts and as the target of shadows.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void unlockLeftovers() throws Exception {
		// Dismissing comes before the controller and the application are released. A lock screen
		// left on the window manager by a failed test is then not found by the next test's
		// lockScreen().
		LockScreenManager.getInstance().dismissLockScreen("DELAY_UNLOCK");
		LockScreenManager.getInstance().releaseController();
		AppStarter.releaseApplication();
	}

	/** Starts the app, then applies a theme holding the lock. */
	private void startWith(String id, DiyElement lock, String password) throws Exception {
		StandInServer.start();
		AppStarter.startToMyActivity();
		apply(id, lock, password);
	}

	/** Saves a stage holding the lock and applies it as the editor's save and apply do. */
	private void apply(String id, DiyElement lock, String password) {
		// The theme is saved at a 480 by 800 stage. screenOff lays the lock screen out at the
		// display size instead.
		Stage stage = new Stage(app, 480, 800);
		stage.setThemeId(id);
		stage.addElement(lock);
		// A fresh bitmap queue and an empty id set are passed for each save. The result comes back
		// untyped and is cast to StageModel.
		StageModel model = (StageModel) stage.save(new BitmapSaveQueue(new ThemeBitmapCache()), new HashSet<Integer>());
		StageStorage.saveTheme(ThemeManager.createTheme(model, id));
		ThemeManager.addThemeId(id);
		// With a null password the theme is only saved and registered, not applied.
		// quickChangeFromThePanel uses this to give the panel a second theme without switching to
		// it.
		if (password != null) {
			ThemeManager.applyTheme(id, password);
			ThemeManager.setAppliedTheme(id);
		}
		// Lets work posted while applying run before the screen is turned off.
		ShadowLooper.idleMainLooper();
	}

	/** Applies another theme and turns the screen off. */
	private ViewGroup lockWith(String id, DiyElement lock, String password) {
		// Applies a theme over the currently applied one. screenOff then returns the laid out lock
		// screen, or null when none was added.
		apply(id, lock, password);
		return screenOff();
	}

	/** A stroke through the pattern's cells (row-major indices). */
	private static void stroke(PatternLockView pattern, int... cells) {
		// w is a sixth of the view's width, so cell c sits at column c % 3 and row c / 3, with its
		// centre at ((2*col+1)*w, (2*row+1)*w). For example, cell 5 gives column 2 and row 1, so
		// (5w, 3w). The width is used for y as well, so the grid is taken as square.
		float w = pattern.getWidth() / 6f;
		for (int i = 0; i < cells.length; i++) {
			touch(pattern, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
					(2 * (cells[i] % 3) + 1) * w, (2 * (cells[i] / 3) + 1) * w);
		}
		// The stroke ends with a release on the last cell's centre. The idle then lets the
		// pattern's check and any unlock run.
		touch(pattern, MotionEvent.ACTION_UP, (2 * (cells[cells.length - 1] % 3) + 1) * w,
				(2 * (cells[cells.length - 1] / 3) + 1) * w);
		ShadowLooper.idleMainLooper();
	}

	/** A swipe from (x, y) by (dx, dy), released there. */
	private static void swipe(View view, float x, float y, float dx, float dy) {
		// One MOVE carries the whole distance. The one-second idle lets a spring-back or a dismiss
		// animation finish before the caller asserts.
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
		touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** The text password "1234" as the theme keeps it: each digit's character code. */
	private void applyTextPasswordTheme(String id) throws Exception {
		// Goes through startWith, so the first theme of a test also starts the app. Later themes
		// in the same test use lockWith.
		startWith(id, new TextPasswordLockElement(app), "49505152");
	}

	/** Turns the screen off and lays the lock screen out on the display. */
	private ViewGroup screenOff() {
		// The screen-off broadcast is what adds the lock screen window. The idle lets the receiver
		// run first.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		ShadowLooper.idleMainLooper();
		ViewGroup lockScreen = lockScreen();
		DisplayMetrics screen = app.getResources().getDisplayMetrics();
		// Window views are measured and laid out here at the display size, so gestures that read
		// getWidth, getHeight or child positions get real values. When the lock function is off
		// there is no root, and null is returned.
		if (lockScreen != null) {
			lockScreen.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
			lockScreen.layout(0, 0, screen.widthPixels, screen.heightPixels);
		}
		return lockScreen;
	}

	private ViewGroup lockScreen() {
		// Scans every view the shadow window manager holds. The first one carrying the root
		// container id is the lock screen, and null means nothing is locked.
		ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		for (View view : wm.getViews()) {
			if (view.getId() == R.id.lock_screen_root_container) {
				return (ViewGroup) view;
			}
		}
		return null;
	}

	private static <T extends View> T find(View view, Class<T> cls) {
		// Takes the first match. get(0) throws if the view tree has none.
		return AppStarter.find(view, cls).get(0);
	}

	private static void typeDigits(ViewGroup lockScreen, String digits) {
		EditorTest.type(find(lockScreen, TextPasswordLockView.class), digits);
	}

	private static void touch(View view, int action, float x, float y) {
		// Down time and event time are the same instant and meta state is 0. The event is recycled
		// after the synchronous dispatch.
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** An event of two fingers, the first at (x0, y0), the second at (x1, y1). */
	private static void touch(View view, int action, float x0, float y0, float x1, float y1) {
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		// Pointer ids 0 and 1 make the first and second fingers distinct, so a POINTER_UP can name
		// which one lifts.
		ids[0].id = 0;
		ids[1].id = 1;
		at[0].x = x0;
		at[0].y = y0;
		at[1].x = x1;
		at[1].y = y1;
		long now = SystemClock.uptimeMillis();
		// Two pointers are passed, followed by meta state 0, button state 0, x and y precision 1,
		// and zero device id, edge flags, source and flags.
		MotionEvent event = MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void screenOffShowsTheStageAndTheTextPasswordUnlocksWithItsOwn() throws Exception {
		applyTextPasswordTheme("lock-test-text");
		ViewGroup lockScreen = screenOff();
		// The screen shows the theme's stage, and a LockScreenActivity is started alongside the
		// window.
		assertNotNull(lockScreen.findViewById(R.id.lock_screen_stage_view));
		Intent started = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
		// A wrong code leaves the root in place. The right one removes it and clears isLocked.
		typeDigits(lockScreen, "9999");
		assertNotNull(lockScreen());
		typeDigits(lockScreen, "1234");
		assertNull(lockScreen());
		assertFalse(LockScreenManager.getInstance().isLocked());
	}

	@Test
	public void fourWrongTriesOpenTheBackupPassword() throws Exception {
		// The backup password is stored before the theme is applied, so the lock can offer it once
		// the wrong tries run out.
		app.getSharedPreferences("PREFERENCE_BACKUP_PASSWORD", Context.MODE_PRIVATE).edit()
				.putString("PREFERENCE_KEY_BACKUP_PASSWORD", "2580").commit();
		applyTextPasswordTheme("lock-test-backup");
		ViewGroup lockScreen = screenOff();
		for (int i = 0; i < 4; i++) {
			typeDigits(lockScreen, "9999");
		}
		// After the fourth wrong code, the latest popup window holds a digit keypad.
		View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (char c : "2580".toCharArray()) {
			// The array is ordered button_0 to button_9, so c - '0' picks the button for each
			// digit. For example, '5' gives index 5, which is button_5.
			popup.findViewById(new int[] { R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3,
					R.id.button_4, R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8,
					R.id.button_9 }[c - '0']).performClick();
		}
		ShadowLooper.idleMainLooper();
		assertNull(lockScreen());
	}

	@Test
	public void eachLockRefusesAWrongGestureAndUnlocksWithItsOwn() throws Exception {
		// Starts the app with a text password theme. Each later lock replaces it through lockWith
		// after the previous lock was unlocked.
		applyTextPasswordTheme("lock-test-start");
		int width = app.getResources().getDisplayMetrics().widthPixels;
		// pattern: the password is the stroke's cell indices
		PatternLockView pattern = find(lockWith("lock-test-pattern", new PatternLockElement(app), "0125"),
				PatternLockView.class);
		// The stroke 0,1,2 leaves out the last cell, so the lock stays. The full stroke 0,1,2,5
		// unlocks.
		stroke(pattern, 0, 1, 2);
		assertNotNull(lockScreen());
		stroke(pattern, 0, 1, 2, 5);
		assertNull(lockScreen());
		// slide text: a short slide springs back, one over half the width unlocks
		SwipeDismissLayout slide = find(lockWith("lock-test-slide", new TextSlideLockElement(app), ""),
				SwipeDismissLayout.class);
		// Starting at x = 5, a 20 pixel slide stays short. A slide of width - 10 ends at width -
		// 5, past half the width.
		swipe(slide, 5, 5, 20, 0);
		assertNotNull(lockScreen());
		swipe(slide, 5, 5, slide.getWidth() - 10, 0);
		assertNull(lockScreen());
		// free: a move of half the screen width anywhere
		SwipeUnlockView free = find(lockWith("lock-test-free", new FreeLockElement(app), ""), SwipeUnlockView.class);
		swipe(free, 10, 10, 20, 0);
		assertNotNull(lockScreen());
		// A move of exactly half the display width is enough to unlock.
		swipe(free, 10, 10, width / 2, 0);
		assertNull(lockScreen());
		// image password "1234": the images in slots 1 to 4
		ViewGroup images = find(lockWith("lock-test-image", new ImagePasswordLockElement(app), "49505152"),
				ImagePasswordLockView.class);
		// The lock screen is asserted before each of the eight clicks and is gone only after the
		// last one. Slots 5 to 8 are refused, and 1 to 4 then unlock.
		for (int slot : new int[] { 5, 6, 7, 8, 1, 2, 3, 4 }) {
			assertNotNull(lockScreen());
			images.getChildAt(slot).performClick();
			ShadowLooper.idleMainLooper();
		}
		assertNull(lockScreen());
		// drag: a tap leaves it, a drag of the lock away from its place unlocks
		ViewGroup stage = (ViewGroup) lockWith("lock-test-drag", new DragLockElement(app), "")
				.findViewById(R.id.lock_screen_stage_view);
		View drag = null;
		// Finds the stage child holding the DragLockElement, and the last match wins. The cast
		// assumes every stage child is an ElementView.
		for (int i = 0; i < stage.getChildCount(); i++) {
			if (((ElementView) stage.getChildAt(i)).getElement() instanceof DragLockElement) {
				drag = stage.getChildAt(i);
			}
		}
		// The centre of the drag lock's view, in stage coordinates.
		float x = (drag.getLeft() + drag.getRight()) / 2f, y = (drag.getTop() + drag.getBottom()) / 2f;
		// A zero-length swipe acts as a tap.
		swipe(stage, x, y, 0, 0);
		assertNotNull(lockScreen());
		// a drag whose finger lifts while a second one stays down springs back, even when that one lifts
		float y1 = y + (y > stage.getHeight() / 2 ? -width / 2 : width / 2);
		touch(stage, MotionEvent.ACTION_DOWN, x, y);
		touch(stage, MotionEvent.ACTION_MOVE, x, y1);
		// The second finger comes down with pointer index 1 encoded in the action. POINTER_UP
		// carries no index bits, so it lifts pointer 0, the first finger, while the second stays
		// down.
		touch(stage, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y1, x, y1);
		touch(stage, MotionEvent.ACTION_POINTER_UP, x, y1, x, y1);
		touch(stage, MotionEvent.ACTION_UP, x, y1);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNotNull(lockScreen());
		// The same distance moved by a single finger does unlock.
		swipe(stage, x, y, 0, y > stage.getHeight() / 2 ? -width / 2 : width / 2);
		assertNull(lockScreen());
	}

	@Test
	public void dragUpOpensThePanelAndTheWifiToggleSwitchesWifi() throws Exception {
		applyTextPasswordTheme("lock-test-panel");
		ViewGroup lockScreen = screenOff();
		int height = lockScreen.getHeight();
		// Starts 5 pixels above the bottom edge and moves upward. The release goes 100 pixels
		// further than the last move.
		touch(lockScreen, MotionEvent.ACTION_DOWN, 100, height - 5);
		touch(lockScreen, MotionEvent.ACTION_MOVE, 100, height - 300);
		touch(lockScreen, MotionEvent.ACTION_UP, 100, height - 400);
		// Waits out the panel's opening before checking that the toggle is shown.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		View wifiToggle = lockScreen.findViewById(R.id.wifi_toggle);
		assertTrue(wifiToggle.isShown());
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		boolean wasOn = wifi.isWifiEnabled();
		wifiToggle.performClick();
		// A click flips both the WifiManager state and the toggle's selected state away from what
		// they were.
		assertEquals(!wasOn, wifi.isWifiEnabled());
		assertEquals(!wasOn, wifiToggle.isSelected());
	}

	@Test
	public void quickChangeFromThePanelAppliesAnotherThemeAfterUnlock() throws Exception {
		applyTextPasswordTheme("lock-test-quick");
		// The second theme is only registered, so the quick change list holds one entry.
		apply("lock-test-other", new TextPasswordLockElement(app), null);
		ViewGroup lockScreen = screenOff();
		lockScreen.findViewById(R.id.arrow).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ViewGroup themes = (ViewGroup) ((ViewGroup) lockScreen.findViewById(R.id.quick_change)).getChildAt(0);
		assertEquals(1, themes.getChildCount());
		// Picking a theme and then unlocking with the applied theme's code leads to the
		// SplashActivity start checked below.
		themes.getChildAt(0).performClick();
		typeDigits(lockScreen, "1234");
		Intent started;
		// Skips earlier started activities, such as LockScreenActivity, until the SplashActivity
		// intent turns up.
		do {
			started = Shadows.shadowOf(app).getNextStartedActivity();
		} while (!started.getComponent().getClassName().equals(SplashActivity.class.getName()));
		// The action code and the theme package are carried as extras, and the package names the
		// second theme.
		assertEquals(16, started.getIntExtra("KEY_ACTION_CODE", 0));
		assertEquals("lock-test-other",
				((ThemePackageModel) started.getSerializableExtra("KEY_THEME_PACKAGE_MODEL")).getThemeID());
	}

	@Test
	public void lockFunctionOffInSettingsMeansNoLockScreen() throws Exception {
		applyTextPasswordTheme("lock-test-off");
		LockSettingActivity settings = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
		// With the lock function switched off, screen-off adds no root. The second click toggles
		// the setting back.
		settings.findViewById(R.id.lock_setting_enable_lock).performClick();
		assertNull(screenOff());
		settings.findViewById(R.id.lock_setting_enable_lock).performClick();
	}

	@Test
	public void notificationBarSwitchedOnShowsAlongTheTop() throws Exception {
		applyTextPasswordTheme("lock-test-bar");
		LockSettingActivity settings = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
		settings.findViewById(R.id.lock_setting_notification_bar).performClick();
		ViewGroup lockScreen = screenOff();
		View bar = null;
		// Keeps the last ElementView whose element is the notification bar.
		for (ElementView view : AppStarter.find(lockScreen, ElementView.class)) {
			bar = view.getElement() instanceof NotificationBarElement ? view : bar;
		}
		assertTrue(bar.isShown());
		// The bar's vertical centre, (top + bottom) / 2, must sit at 20 pixels.
		assertEquals(20, (bar.getTop() + bar.getBottom()) / 2);
	}

	@Test
	public void permissionStepsOpenTheirSettingsWithTheGuideThatItsButtonsClose() throws Exception {
		// No theme is applied here; only the settings pages and the guide are used.
		StandInServer.start();
		AppStarter.startToMyActivity();
		LockSettingActivity settings = Robolectric.buildActivity(LockSettingActivity.class).setup().get();
		settings.findViewById(R.id.lock_setting_permission_guide).performClick();
		// The steps activity is built from the intent the settings page started.
		MiuiSettingActivity steps = Robolectric.buildActivity(MiuiSettingActivity.class,
				Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
		steps.findViewById(R.id.miui_switch_step).performClick();
		// The first step opens the security settings action, and the guide's OK button closes it.
		assertTrue(guideClosesWith(steps, Settings.ACTION_SECURITY_SETTINGS, R.id.transparent_guide_ok));
		// Lets the first guide's finishing settle before the second step is clicked.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		steps.findViewById(R.id.miui_toggle_step).performClick();
		// The second step opens its permission editor action, and the guide's cancel button closes
		// it.
		assertTrue(guideClosesWith(steps, "miui.intent.action.APP_PERM_EDITOR", R.id.transparent_guide_cancel));
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void compatibilityHintWhileTheServiceIsStoppedOpensTheGuideOverTheSecurityApp() throws Exception {
		// the security app that keeps lock screens out, a theme applied, and the lock's service stopped
		ComponentName security = new ComponentName("com.miui.securitycenter", "com.miui.securitycenter.Main");
		// Registers the security component with a MAIN/LAUNCHER filter, so package manager queries
		// find it as an installed launcher activity.
		Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(security);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(security, launcher);
		// Initialised after the component is registered, and before the app starts.
		SafetyStewardGuideController.init();
		apply("lock-test-hint", new TextPasswordLockElement(app), "1234");
		// Creating and then destroying the service leaves it stopped when MyActivity starts.
		Robolectric.buildService(FakeService.class).create().destroy();
		StandInServer.start();
		MyActivity main = AppStarter.startToMyActivity();
		View hint = main.findViewById(R.id.lock_compatibility_detection);
		// The compatibility hint shows while the service is stopped. Its setting button hides the
		// hint.
		assertTrue(hint.isShown());
		main.findViewById(R.id.lock_compatibility_detection_setting).performClick();
		assertFalse(hint.isShown());
		// the guide, started last, over the security app
		assertEquals(TransparentGuideAcivity.class.getName(),
				Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// The guide is started first and the security component second; getNextStartedActivity
		// returns them in that order.
		assertEquals(security, Shadows.shadowOf(app).getNextStartedActivity().getComponent());
	}

	/** The guide started over the settings page the step opened, closed by the button. */
	private static boolean guideClosesWith(Activity steps, String page, int button) {
		// The first intent the steps page started is the guide, and the second is the settings
		// page. The assertion checks the page's action.
		TransparentGuideAcivity guide = Robolectric.buildActivity(TransparentGuideAcivity.class,
				Shadows.shadowOf(steps).getNextStartedActivity()).setup().get();
		assertEquals(page, Shadows.shadowOf(steps).getNextStartedActivity().getAction());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(button).performClick();
		ShadowLooper.idleMainLooper();
		// True only when the button closed the dialog and the guide activity is finishing.
		return !dialog.isShowing() && guide.isFinishing();
	}

	/** The editor on the store pager's theme, as its DIY button opens it. */
	private static DiyActivity openEditor(final ThemeTypeActivity store) throws Exception {
		// The DIY button starts the editor asynchronously, so its intent is waited for.
		store.findViewById(R.id.my_diy).performClick();
		final DiyActivity editor = Robolectric.buildActivity(DiyActivity.class, AppStarter.waitFor(new Callable<Intent>() {
			public Intent call() {
				return Shadows.shadowOf(store).getNextStartedActivity();
			}
		})).setup().get();
		// The editor counts as loaded once its stage holds a lock element.
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.getStage().getLockElement() != null;
			}
		});
		return editor;
	}

	/**
	 * Native graphics gives real text measurement. The line count and layout height checked at the
	 * end depend on it.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void loLThemeAppliedWithAChosenPlayerShowsItsDataAndTheRefreshedValues() throws Exception {
		StandInServer.start();
		ThemeTypeActivity games = StoreTest.openCategory(4);
		StoreTest.tapTheme(games, 0);
		// saved from the back dialog and used from the store, it is still a LoL theme
		final DiyActivity saved = openEditor(games);
		// Taps the centre of the element found by type 2, which opens its tabs. Item 1 of the
		// current tab's list is picked next.
		Rect text = DiyLayout.getChildBounds(saved.getStage().findElementOfType(2).getElementView());
		MenusTest.tapAt(saved, text.exactCenterX(), text.exactCenterY());
		TabHost tabs = AppStarter.find(saved.getWindow().getDecorView(), TabHost.class).get(0);
		AppStarter.find(tabs.getCurrentView(), HListView.class).get(0).getItemView(1).performClick();
		// Two back presses bring up the save dialog, and its positive button saves. The wait lasts
		// until the editor finishes.
		EditorTest.click(saved, R.id.diy_back);
		EditorTest.click(saved, R.id.diy_back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return saved.isFinishing();
			}
		});
		StoreTest.applyInPager(games, "store_rift_hero");
		final DiyActivity editor = openEditor(games);
		// the apply confirmation offers the chooser; the chosen player turns the widget on
		EditorTest.click(editor, R.id.diy_apply);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		ShadowActivity.IntentForResult chooser = Shadows.shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(9, chooser.requestCode);
		ShadowActivity picked = Shadows.shadowOf(LolAndPushTest.choosePlayer(chooser.intent));
		// The result of the finished chooser is handed back to the editor. Applying a second time
		// with the positive button confirms it.
		Shadows.shadowOf(editor).receiveResult(chooser.intent, picked.getResultCode(), picked.getResultIntent());
		EditorTest.click(editor, R.id.diy_apply);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.isFinishing();
			}
		});
		// the info of an earlier fetch shows; an unlock fetches the new one, shown at the next screen on
		String fetched = PreferenceStore.getString("KEY_LOL_PLAYER_INFO", "");
		PreferenceStore.putString("KEY_LOL_PLAYER_INFO", fetched.replace("3880", "1000"));
		ViewGroup lockScreen = screenOff();
		assertTrue(AppStarter.visibleTexts(lockScreen).contains("AshenBlade\nTelecom-2 Zaun\nLv 27 / Power 1000"));
		SwipeDismissLayout slide = find(lockScreen, SwipeDismissLayout.class);
		// Unlocking by slide triggers a fetch. The wait ends when the stored info holds "3880"
		// again.
		swipe(slide, 5, 5, slide.getWidth() - 10, 0);
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return PreferenceStore.getString("KEY_LOL_PLAYER_INFO", "").contains("3880");
			}
		});
		lockScreen = screenOff();
		// Screen-on refreshes the texts, so the freshly fetched value shows.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		ShadowLooper.idleMainLooper();
		assertTrue(AppStarter.visibleTexts(lockScreen).contains("AshenBlade\nTelecom-2 Zaun\nLv 27 / Power 3880"));
		// each of its lines whole, and all of them drawn
		for (TextView stats : AppStarter.find(lockScreen, TextView.class)) {
			if (stats.getText().toString().startsWith("AshenBlade")) {
				assertEquals(3, stats.getLayout().getLineCount());
				assertTrue(stats.getHeight() >= stats.getLayout().getHeight());
			}
		}
	}

	@Test
	public void aStoreThemeAppliedShowsItsLockOnScreenAndADragOnItUnlocks() throws Exception {
		StandInServer.start();
		ThemeTypeActivity store = StoreTest.openCategory(2);
		StoreTest.tapTheme(store, 0);
		store.findViewById(R.id.my_use_center).performClick();
		// Using the theme applies it asynchronously. The wait ends when ThemeManager reports that
		// theme as applied.
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "store_red_mask".equals(ThemeManager.getAppliedThemeId());
			}
		});
		ViewGroup lockScreen = screenOff();
		SwipeDismissLayout slide = find(lockScreen, SwipeDismissLayout.class);
		int[] at = new int[2];
		// The slide's position in the window must lie vertically within the lock screen.
		slide.getLocationInWindow(at);
		assertTrue(at[1] >= 0 && at[1] + slide.getHeight() <= lockScreen.getHeight());
		// Dispatched to the lock screen root at the slide's window position, so the touch has to
		// be routed down to the slide.
		swipe(lockScreen, at[0] + 5, at[1] + slide.getHeight() / 2, slide.getWidth() - 10, 0);
		assertNull(lockScreen());
	}
}
