/*
 * Drives the theme editor end to end under Robolectric, from the main screen's tab 3 through
 * DiyActivity and on to the password screen and the lock screen window. Static helpers open the
 * editor (new or by theme id), click views and then idle the main looper so posted work runs
 * before each assertion, send synthetic touches, and count elements by type bits. MyThemesTest
 * reuses openNewTheme, applyTheme, screenOff and type. openNewTheme() calls StandInServer.start()
 * before the app starts, and release() tears the application down after every test.
 */
package com.yy.only.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.yy.only.activity.DiyActivity;
import com.yy.only.activity.MyActivity;
import com.yy.only.activity.PasswordSettingActivity;
import com.yy.only.activity.ShapePhotoActivity;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.ElementView;
import com.yy.only.diy.Stage;
import com.yy.only.diy.StickerElement;
import com.yy.only.diy.TextElementView;
import com.yy.only.diy.element.lock.TextPasswordLockView;
import com.yy.only.server.StandInServer;
import com.yy.only.start.AppStarter;
import com.yy.only.storage.StageStorage;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.ShimmerTextView;
import com.yy.only.view.StickyImageViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The theme editor as the main screen's new-theme button opens it: its elements added through the
 * editor's own menus, save and reopen, the password lock and apply.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	@After
	public void release() throws Exception {
		// Runs after each test so the next one starts the application afresh.
		AppStarter.releaseApplication();
	}

	/** The editor of a new theme, from the app's start. */
	public static DiyActivity openNewTheme() throws Exception {
		StandInServer.start();
		return openNewTheme(AppStarter.startToMyActivity());
	}

	/** Tab 3 of the main screen, its new-theme button, then the started editor. */
	static DiyActivity openNewTheme(MyActivity main) throws Exception {
		AppStarter.openTab(main, 3);
		// The new-theme button lives inside the tab's content view, so the search goes through
		// that container.
		main.findViewById(R.id.fragment_tab_content).findViewById(R.id.new_theme_btn).performClick();
		// The intent the button started is built into a real editor here, because Robolectric does
		// not launch it by itself.
		return open(Shadows.shadowOf(main).getNextStartedActivity());
	}

	/** The editor as My themes opens a saved theme. */
	private static DiyActivity reopen(String themeId) throws Exception {
		// The same extras the editor's own save hands back, with -1 as the server id.
		return open(new Intent(RuntimeEnvironment.getApplication(), DiyActivity.class).putExtra("KEY_THEME_ID", themeId)
				.putExtra("KEY_SERVER_ID", -1L));
	}

	private static DiyActivity open(Intent intent) throws Exception {
		// setup() runs the activity up to resumed.
		final DiyActivity activity = Robolectric.buildActivity(DiyActivity.class, intent).setup().get();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The editor counts as ready only once the background element exists and the stage
				// layout has been measured with a width above zero; touches and sizes before then
				// would be meaningless.
				return activity.getStage().getBackgroundElement() != null
						&& activity.getStage().getStageLayout().getWidth() > 0;
			}
		});
		ShadowLooper.idleMainLooper();
		return activity;
	}

	public static void click(Activity activity, int id) {
		activity.getWindow().getDecorView().findViewById(id).performClick();
		// Lets work that the click posted finish before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	private static int countOf(Stage stage, int mask) {
		int count = 0;
		for (DiyElement e : stage.getElements()) {
			// A type counts when it has all of the mask's bits. For example, 34 & 0x20 = 0x20, so
			// a type-34 lock counts under mask 0x20.
			count += (e.getElementType() & mask) == mask ? 1 : 0;
		}
		return count;
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Each event is a single pointer with meta state 0 and the same down and event time; it is
		// recycled after dispatch.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		ShadowLooper.idleMainLooper();
	}

	private static void drag(View view, float x0, float y0, float x1, float y1) {
		touch(view, MotionEvent.ACTION_DOWN, x0, y0);
		touch(view, MotionEvent.ACTION_MOVE, x1, y1);
		touch(view, MotionEvent.ACTION_UP, x1, y1);
	}

	/** The sticker menu's first cartoon sticker (the tab's pager sits off the view tree in Robolectric). */
	private static void addSticker(Activity activity) {
		click(activity, R.id.sticky_menu_item);
		// Takes the first TabHost in the window and the page its current tab shows.
		View tab = AppStarter.find(activity.getWindow().getDecorView(), TabHost.class).get(0).getCurrentView();
		StickyImageViewPager pager = AppStarter.find(tab, StickyImageViewPager.class).get(0);
		// The page is built straight from the adapter, and a click on its first ImageView picks
		// the sticker.
		AppStarter.find((View) pager.getAdapter().instantiateItem(pager, 0), ImageView.class).get(0).performClick();
	}

	/** A slide lock, then apply and its confirmation; gives the theme's id once the editor has closed. */
	static String applyTheme(final DiyActivity activity) throws Exception {
		click(activity, R.id.lock_menu_item);
		click(activity, R.id.slide_lock);
		click(activity, R.id.diy_apply);
		// Confirms the apply dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		// Read after the editor has finished, so it is the id the theme was applied under.
		return activity.getStage().getThemeId();
	}

	@Test
	public void newThemeOpensWithItsBackgroundAndLeavesUnsaved() throws Exception {
		DiyActivity activity = openNewTheme();
		Stage stage = activity.getStage();
		// The background's view must hang directly on the stage layout.
		assertEquals(stage.getStageLayout(), stage.getBackgroundElement().getElementView().getParent());
		// The default colour of a new theme's background; MyThemesTest checks the same colour in
		// the quick change.
		assertEquals(Color.rgb(0x3F, 0x7F, 0xBF), stage.getBackgroundElement().getBackgroundColor());
		assertTrue(activity.findViewById(R.id.text_menu_item).isShown());
		// Leaving with nothing saved hands the main screen no theme to apply.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(activity).getResultCode());
	}

	@Test
	public void everyElementFromTheMenusIsSavedAndReopened() throws Exception {
		final DiyActivity activity = openNewTheme();
		Stage stage = activity.getStage();
		click(activity, R.id.text_menu_item);
		// Type 2 is the text element the text menu just added.
		TextElementView text = (TextElementView) stage.findElementOfType(2);
		text.getEditText().setText("Hello");
		activity.onBackPressed(); // closes the keyboard and the text menu
		assertEquals("Hello", text.getText());

		addSticker(activity);
		// Kept so the reopened sticker can be checked for the same bitmap width.
		int stickerWidth = ((StickerElement) stage.findElementOfType(16)).getBitmapWidth();

		click(activity, R.id.plugin_menu_item);
		((View) activity.getWindow().getDecorView().findViewById(R.id.text_of_plugin).getParent()).performClick();
		assertTrue(stage.hasElementOfType(133));

		int[] locks = { R.id.slide_lock, R.id.pattern_lock, R.id.image_lock, R.id.free_lock, R.id.drag_lock,
				R.id.text_lock };
		// Each type matches the lock button at the same index; all six have bit 0x20 set (32 to
		// 38).
		int[] types = { 34, 32, 37, 35, 38, 36 };
		for (int i = 0; i < locks.length; i++) {
			// While a lock's own menu shows, the lock item is lit and a tap on it closes that menu.
			if (activity.findViewById(R.id.lock_menu_item).isSelected()) {
				click(activity, R.id.lock_menu_item);
			}
			click(activity, R.id.lock_menu_item);
			click(activity, locks[i]);
			assertEquals(types[i], stage.getLockElement().getElementType());
			// Still one lock after each choice, so picking a lock replaces the previous one.
			assertEquals(1, countOf(stage, 0x20));
		}

		// Back closes the lock's menu, then asks to save; saving leaves the editor with the theme's id.
		click(activity, R.id.diy_back);
		// The first back closed the lock's menu; this second one raises the save dialog.
		click(activity, R.id.diy_back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		// The saved theme's id comes from the editor's result intent, not from its stage.
		String themeId = Shadows.shadowOf(activity).getResultIntent().getStringExtra("KEY_THEME_ID");
		assertNotNull(StageStorage.loadTheme(themeId));

		Intent intent = new Intent(activity, DiyActivity.class).putExtra("KEY_THEME_ID", themeId)
				.putExtra("KEY_SERVER_ID", -1L);
		final Stage reopened = open(intent).getStage();
		// The text element may load after the background that open() waits for, so the asserts
		// wait for it too.
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return reopened.hasElementOfType(2);
			}
		});
		assertEquals("Hello", ((TextElementView) reopened.findElementOfType(2)).getText());
		assertEquals(stickerWidth, ((StickerElement) reopened.findElementOfType(16)).getBitmapWidth());
		assertTrue(reopened.hasElementOfType(133));
		assertEquals(36, reopened.getLockElement().getElementType());
		// The background's saved image came back (a missing one would be a new black fill).
		assertFalse(reopened.getBackgroundElement().isImageModified());
	}

	@Test
	public void stickerMovesRotatesScalesAndIsDeleted() throws Exception {
		DiyActivity activity = openNewTheme();
		Stage stage = activity.getStage();
		addSticker(activity);
		StickerElement sticker = (StickerElement) stage.findElementOfType(16);
		ElementView view = sticker.getElementView();
		View layout = stage.getStageLayout();
		// Start offsets and the view's centre, so the drag below starts on the sticker itself.
		int x = view.getOffsetX(), y = view.getOffsetY();
		float cx = (view.getLeft() + view.getRight()) / 2f, cy = (view.getTop() + view.getBottom()) / 2f;
		drag(layout, cx, cy, cx + 30, cy + 40);
		// A drag from the centre moves the offsets by the same 30 and 40 pixels.
		assertEquals(x + 30, view.getOffsetX());
		assertEquals(y + 40, view.getOffsetY());

		// The pivot handle in the bottom right corner turns and grows the sticker about its centre.
		int w = sticker.getBitmapWidth();
		// Two pixels inside the bottom-right corner, where the pivot handle sits.
		float px = view.getRight() - 2, py = view.getBottom() - 2;
		// The centre has moved with the sticker, so it is shifted by the drag's amount.
		cx += 30;
		cy += 40;
		// With d = pivot minus centre, the target is the centre plus (-2·dy, 2·dx): d turned a
		// quarter turn and doubled. For d = (50, 50) the handle goes to the centre plus (-100,
		// 100), so 90 degrees and twice the width are expected, give or take rounding.
		drag(layout, px, py, cx - (py - cy) * 2, cy + (px - cx) * 2);
		assertEquals(90f, view.getRotation(), 1);
		assertEquals(2 * w, sticker.getBitmapWidth(), 2);

		// The delete handle is found by the drawable id set as its tag.
		view.findViewWithTag(R.drawable.element_view_delete).performClick();
		assertFalse(stage.getElements().contains(sticker));
	}

	@Test
	public void passwordLockIsConfirmedThenAppliedToTheLockScreen() throws Exception {
		DiyActivity activity = openNewTheme();
		click(activity, R.id.lock_menu_item);
		click(activity, R.id.text_lock);
		String themeId = activity.getStage().getThemeId();
		click(activity, R.id.diy_apply);
		final ShadowActivity shadow = Shadows.shadowOf(activity);
		// A password lock makes apply open the password screen instead of the confirm dialog.
		Intent started = AppStarter.waitFor(new Callable<Intent>() {
			public Intent call() {
				return shadow.getNextStartedActivity();
			}
		});
		assertEquals(PasswordSettingActivity.class.getName(), started.getComponent().getClassName());

		final PasswordSettingActivity setting = Robolectric.buildActivity(PasswordSettingActivity.class, started)
				.setup().get();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The keypad is added after setup, so the test waits for it before typing.
				return !AppStarter.find(setting.getWindow().getDecorView(), TextPasswordLockView.class).isEmpty();
			}
		});
		TextPasswordLockView keys = AppStarter.find(setting.getWindow().getDecorView(), TextPasswordLockView.class).get(0);
		type(keys, "1234");
		type(keys, "1235"); // a mismatch is refused: it asks for a new password again
		// After the mismatch the hint is back to the first prompt.
		assertEquals(setting.getString(R.string.password_setting_enter),
				((TextView) setting.findViewById(R.id.password_hint_panel)).getText().toString());
		// Entered and then confirmed with the same digits, so the setting is accepted and the
		// screen finishes.
		type(keys, "1234");
		type(keys, "1234");
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return setting.isFinishing();
			}
		});
		assertEquals(themeId, ThemeManager.getAppliedThemeId());
		// The stored password is not the typed digits as they stand.
		assertEquals("49505152", StageStorage.loadTheme(themeId).password);
		shadow.receiveResult(started, Activity.RESULT_OK, null); // the editor closes on the result
		assertTrue(activity.isFinishing());

		// The screen going off shows the lock screen window with the applied theme's lock.
		assertFalse(AppStarter.find(screenOff(), TextPasswordLockView.class).isEmpty());
	}

	/** Turns the screen off; gives the lock screen window that shows. */
	static View screenOff() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		ShadowLooper.idleMainLooper();
		// The shadow window manager lists every view added as a window, including the lock screen.
		ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication()
				.getSystemService(Context.WINDOW_SERVICE));
		View lockScreen = null;
		for (View view : wm.getViews()) {
			// Keeps the last window whose id is the lock screen's root; the result stays null when
			// none was added.
			lockScreen = view.getId() == R.id.lock_screen_root_container ? view : lockScreen;
		}
		return lockScreen;
	}

	@Test
	public void appliedThemeSavedAgainKeepsItsImages() throws Exception {
		DiyActivity activity = openNewTheme();
		addSticker(activity);
		String themeId = applyTheme(activity);
		// Reopening and applying again saves the theme a second time over its own files.
		applyTheme(reopen(themeId)); // the applied theme saved again
		for (String path : StageStorage.loadTheme(themeId).getStageModel().getImagePaths()) {
			// A path may be relative to the theme's folder or a full path, so either form counts
			// as present.
			assertTrue(path, new File(PathUtils.getThemeDir(themeId), path).exists() || new File(path).exists());
		}
		// A background whose saved image was found loads unmodified.
		assertFalse(reopen(themeId).getStage().getBackgroundElement().isImageModified());
	}

	@Test
	public void newTextEmptiedAndClosedLeavesNoElement() throws Exception {
		DiyActivity activity = openNewTheme();
		click(activity, R.id.text_menu_item);
		((TextElementView) activity.getStage().findElementOfType(2)).getEditText().setText("");
		activity.onBackPressed();
		assertFalse(activity.getStage().hasElementOfType(2));
	}

	@Test
	public void verticalTextShowsEveryLineAndKeepsItsTurnWhenSelectedAgain() throws Exception {
		DiyActivity activity = openNewTheme();
		click(activity, R.id.text_menu_item);
		TextElementView text = (TextElementView) activity.getStage().findElementOfType(2);
		text.getEditText().setText("a\nb\nc");
		activity.onBackPressed();
		ElementView view = text.getElementView();
		// The button tagged text_v turns the text vertical.
		view.findViewWithTag(R.drawable.text_v).performClick();
		// The three lines are shown as one run "abc", so no line is cut off.
		assertEquals("abc", AppStarter.find(view, ShimmerTextView.class).get(0).getText().toString());
		// Set directly, so the test can see whether selecting the element resets it.
		view.setRotation(30);
		float cx = (view.getLeft() + view.getRight()) / 2f, cy = (view.getTop() + view.getBottom()) / 2f;
		// A tap on the element's centre selects it again; its rotation must stay at 30.
		touch(activity.getStage().getStageLayout(), MotionEvent.ACTION_DOWN, cx, cy);
		touch(activity.getStage().getStageLayout(), MotionEvent.ACTION_UP, cx, cy);
		assertEquals(30f, view.getRotation(), 0);
	}

	@Test
	public void slideLockMenuClosesOnATapBesideAndACancelledApplyStaysUndone() throws Exception {
		final DiyActivity activity = openNewTheme();
		String applied = ThemeManager.getAppliedThemeId();
		click(activity, R.id.lock_menu_item);
		click(activity, R.id.slide_lock);
		// the slide lock's own menu, opened by a tap on it, closes on a tap beside it
		View layout = activity.getStage().getStageLayout();
		View lock = activity.getStage().getLockElement().getElementView();
		float cx = (lock.getLeft() + lock.getRight()) / 2f, cy = (lock.getTop() + lock.getBottom()) / 2f;
		touch(layout, MotionEvent.ACTION_DOWN, cx, cy);
		touch(layout, MotionEvent.ACTION_UP, cx, cy);
		// (10, 10) lies beside the lock, near the stage's corner.
		touch(layout, MotionEvent.ACTION_DOWN, 10, 10);
		touch(layout, MotionEvent.ACTION_UP, 10, 10);
		// An empty menu container means the lock's own menu is closed.
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.menu_view_container)).getChildCount());
		click(activity, R.id.diy_apply);
		// Cancels the apply; the editor stays open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// saving on the way out keeps the applied theme
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		// Neither the cancelled apply nor the save on exit changed which theme is applied.
		assertEquals(applied, ThemeManager.getAppliedThemeId());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shapeScreenShowsTheShapeOverThePhoto() throws Exception {
		DiyActivity activity = openNewTheme();
		File photo = new File(activity.getCacheDir(), "photo.png");
		// A 300 by 500 all-white photo, so any white pixel in the shape screen comes from it.
		Bitmap white = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
		white.eraseColor(Color.WHITE);
		white.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
		click(activity, R.id.sticky_menu_item);
		click(activity, R.id.gallery);
		ShadowActivity shadow = Shadows.shadowOf(activity);
		// Replies to the picker the gallery button started with the photo's file URI.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		ShadowLooper.idleMainLooper();
		// The photo result makes the editor start the shape screen, again for a result.
		Intent cut = shadow.getNextStartedActivityForResult().intent;
		View shape = Robolectric.buildActivity(ShapePhotoActivity.class, cut).setup().get().findViewById(R.id.shape_view);
		ShadowLooper.idleMainLooper();
		// The shape view is drawn into an off-screen bitmap of its own size so its pixels can be
		// read.
		Bitmap shown = Bitmap.createBitmap(shape.getWidth(), shape.getHeight(), Bitmap.Config.ARGB_8888);
		shape.draw(new Canvas(shown));
		// the photo shows inside the square, the rest of the screen is dimmed
		assertEquals(Color.WHITE, shown.getPixel(shape.getWidth() / 2, shape.getHeight() / 2));
		// A pixel near the corner lies outside the shape and carries a partial alpha of 150.
		assertEquals(150, Color.alpha(shown.getPixel(1, 1)));
	}

	@Test
	public void toolbarImageItemsTellTheirStatesApart() throws Exception {
		DiyActivity activity = openNewTheme();
		// Each pair is a toolbar item and the image view inside it.
		int[][] items = { { R.id.background_menu_item, R.id.background_menu_item_image },
				{ R.id.lock_menu_item, R.id.lock_menu_item_image } };
		for (int[] item : items) {
			ImageView image = (ImageView) activity.findViewById(item[1]);
			// The bitmap shown before the click, taken from the drawable's current state.
			Bitmap normal = ((BitmapDrawable) image.getDrawable().getCurrent()).getBitmap();
			click(activity, item[0]);
			assertTrue(activity.findViewById(item[0]).isSelected());
			// Selecting the item must show a different bitmap, not the same one with only the
			// state flag changed.
			assertFalse(normal.sameAs(((BitmapDrawable) image.getDrawable().getCurrent()).getBitmap()));
		}
	}

	/** Taps the keys with the digits' labels. */
	public static void type(View keys, String digits) {
		for (char c : digits.toCharArray()) {
			// Searches every TextView under the keypad for the one labelled with this digit.
			for (TextView label : AppStarter.find(keys, TextView.class)) {
				if (label.getText().toString().equals(String.valueOf(c))) {
					((View) label.getParent()).performClick();
					// Only the first matching label is tapped, so each digit is entered once.
					break;
				}
			}
		}
		// Idles once after all digits, so the screen handles the input before the caller checks
		// it.
		ShadowLooper.idleMainLooper();
	}
}
