/*
 * Drives the theme editor under Robolectric through its toolbar menus, then checks the state of
 * the stage's elements after each tap. Each test opens DiyActivity, either as a new theme or from
 * a store theme, and taps menu items, colour bars, tabs and pager pages. Picker and photo screens
 * are chained the same way each time: read the next intent the editor started for a result from
 * its shadow, build that activity, then hand its result back with receiveResult. Menus load on
 * background threads and from the local server, so idle() pumps the main looper with short sleeps
 * after every tap that starts work. @After releases the application so the next test gets a fresh
 * one.
 */
package com.yy.only.menus;

import static com.yy.only.start.AppStarter.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.activity.AdjustPhotoActivity;
import com.yy.only.activity.DiyActivity;
import com.yy.only.activity.OnlineWallpaperActivity;
import com.yy.only.utils.WallpaperPathManager;
import com.yy.only.view.LargePhotoGridView;
import com.yy.only.view.ShimmerTextView;
import android.graphics.Canvas;
import com.yy.only.common.ColorPalette;
import com.yy.only.diy.BackgroundElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.TypefaceListView;
import com.yy.only.view.hlistview.widget.HListView;
import com.yy.only.diy.TextElementView;
import com.yy.only.diy.element.plugin.GeneralPluginElement;
import com.yy.only.diy.element.plugin.HollowTextElement;
import android.view.MotionEvent;
import com.yy.only.utils.FontManager;
import com.yy.only.server.StandInServer;
import com.yy.only.view.StickyImageViewPager;
import com.yy.only.activity.ShapePhotoActivity;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.StickerElement;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yy.only.activity.ThemeTypeActivity;
import com.yy.only.diy.DiyLayout;
import com.yy.only.start.AppStarter;
import com.yy.only.store.StoreTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The editor's element menus, pickers and photo screens, reached from the toolbar the way a user
 * reaches them in a new theme.
 */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/**
	 * Runs after every test so that the next test's Robolectric application becomes the instance
	 * the app keeps.
	 */
	@After
	public void releaseApplication() throws Exception {
		AppStarter.releaseApplication();
	}

	/** The editor as the new-theme button opens it. */
	static DiyActivity openNewTheme() throws InterruptedException {
		// The server is started before setup() so that any request the editor makes while it is
		// being created finds a listener.
		StandInServer.start(); // font and wallpaper lists come from the server
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiyActivity.class);
		// These extras match what the new-theme button passes: a new theme id, and a server id of
		// -1.
		intent.putExtra("KEY_THEME_ID", "NEW_THEME_ID");
		intent.putExtra("KEY_SERVER_ID", -1L);
		// setup() runs the whole start-up through resume and visible, so the editor's views exist
		// before any tap.
		DiyActivity activity = Robolectric.buildActivity(DiyActivity.class, intent).setup().get();
		// Lets the menus' background loading settle before the caller taps anything.
		idle();
		return activity;
	}

	/** Lets background tasks (real threads in paused looper mode) finish and runs what they post. */
	static void idle() throws InterruptedException {
		// Fifteen rounds of 30 ms give background threads about 450 ms in all. Each round first
		// runs whatever they have posted to the main looper so far, and that work may start more.
		for (int i = 0; i < 15; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(30);
		}
		// A last pass also runs tasks posted with a delay, which the plain idle() calls above
		// leave queued.
		ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
	}


	/** Closes the item's menu if it shows, then opens it afresh. */
	static void reopen(View item) throws InterruptedException {
		// A selected item means its menu is already open. The first click closes it, so the second
		// click opens it afresh instead of toggling it shut.
		if (item.isSelected()) {
			item.performClick();
		}
		item.performClick();
		idle();
	}

	/**
	 * The decor view is the window's top view, so searches from it cover the content view and
	 * everything else the window holds.
	 */
	static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	@Test
	public void backgroundMenuSetsColourAndAdjustedGalleryPhoto() throws Exception {
		DiyActivity activity = openNewTheme();
		activity.findViewById(R.id.background_menu_item).performClick();
		idle();
		// The first ColorSelectorBar in the window belongs to the background menu. Its item 2 must
		// map to accentColors, not backgroundColors as in the other menus.
		ColorSelectorBar bar = find(root(activity), ColorSelectorBar.class).get(0);
		bar.getItemView(2).performClick();
		BackgroundElement background = activity.getStage().getBackgroundElement();
		assertEquals(ColorPalette.accentColors[2], background.getBackgroundColor());

		// Gallery: the picked photo goes through the adjust screen with an effect.
		activity.findViewById(R.id.gallery).performClick();
		// The shadow records each activity the editor starts for a result.
		// getNextStartedActivityForResult takes them in order, so each start is read exactly once.
		ShadowActivity shadow = Shadows.shadowOf(activity);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// A 300x500 solid PNG in the cache directory gives the picker result a real file to
		// decode.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		Bitmap source = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.rgb(200, 40, 40));
		FileOutputStream out = new FileOutputStream(photo);
		source.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// Returning the file's Uri through the pick intent runs the editor's result handling as if
		// the gallery had answered. The editor then starts the adjust screen, which is read next.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		idle();
		Intent adjustIntent = shadow.getNextStartedActivityForResult().intent;
		assertEquals(AdjustPhotoActivity.class.getName(), adjustIntent.getComponent().getClassName());

		// The adjust screen is built from the exact intent the editor started, so it sees the same
		// extras.
		AdjustPhotoActivity adjust = Robolectric.buildActivity(AdjustPhotoActivity.class, adjustIntent).setup().get();
		idle();
		View gray = adjust.findViewById(R.id.adjust_filter);
		gray.performClick();
		idle();
		// The filter must stay selected after the click, which shows the effect was chosen before
		// confirm.
		assertTrue(gray.isSelected());
		adjust.findViewById(R.id.confirm).performClick();
		ShadowActivity adjustShadow = Shadows.shadowOf(adjust);
		// Confirm must set RESULT_OK and a result intent. That intent is handed back to the editor
		// as the answer to the adjust request.
		assertEquals(Activity.RESULT_OK, adjustShadow.getResultCode());
		shadow.receiveResult(adjustIntent, Activity.RESULT_OK, adjustShadow.getResultIntent());
		idle();
		// Applying the photo clears the background colour to transparent, which shows the photo
		// replaced the colour set above.
		assertEquals(Color.TRANSPARENT, background.getBackgroundColor());

		// An online wallpaper from the server's list becomes the background.
		activity.findViewById(R.id.background_menu_item).performClick();
		root(activity).findViewById(R.id.online_wallpaper).performClick();
		// The wallpaper list screen is built from the intent the editor started, just like the
		// adjust screen.
		Intent wallIntent = shadow.getNextStartedActivityForResult().intent;
		OnlineWallpaperActivity walls = Robolectric.buildActivity(OnlineWallpaperActivity.class, wallIntent).setup().get();
		// Up to 40 idle() rounds, each at least 450 ms, give roughly 18 s at most. The loop waits
		// until WallpaperPathManager's path for (2, 0) is no longer empty, and only then is the
		// grid tapped.
		for (int i = 0; i < 40 && WallpaperPathManager.getInstance().getWallpaperPath(2, 0).isEmpty(); i++) {
			idle();
		}
		// Taps position 0 with row id 1 and no row view. The wallpaper screen's result intent is
		// then handed back to the editor.
		find(root(walls), LargePhotoGridView.class).get(0).performItemClick(null, 0, 1);
		shadow.receiveResult(wallIntent, Activity.RESULT_OK, Shadows.shadowOf(walls).getResultIntent());
		// Drawing the background into a 10x10 bitmap and reading its centre pixel (5, 5) checks
		// what is actually drawn, not a stored path.
		Bitmap shown = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		background.draw(new Canvas(shown), 10, 10);
		assertEquals(Color.parseColor("#1F618D"), shown.getPixel(5, 5));
	}

	/**
	 * Writes a 300x500 solid PNG under the caller's name in the cache directory. FileOutputStream
	 * overwrites any earlier file of the same name.
	 */
	private static File writePhoto(String name) throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Bitmap source = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.rgb(40, 120, 200));
		FileOutputStream out = new FileOutputStream(photo);
		source.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return photo;
	}

	/**
	 * Scans every stage element and keeps the last StickerElement, so it returns the newest
	 * sticker as long as new elements are appended. Returns null when the stage has no sticker.
	 */
	private static StickerElement lastSticker(DiyActivity activity) {
		StickerElement found = null;
		for (DiyElement element : activity.getStage().getElements()) {
			if (element instanceof StickerElement) {
				found = (StickerElement) element;
			}
		}
		return found;
	}

	/** Taps the gallery button, picks a photo and cuts it to the circle on the shape screen. */
	static void cutPhoto(DiyActivity activity, View gallery) throws Exception {
		gallery.performClick();
		ShadowActivity shadow = Shadows.shadowOf(activity);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		// The picked file goes back to the editor, which then starts the shape screen for a
		// result.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(writePhoto("cut.png"))));
		idle();
		Intent shapeIntent = shadow.getNextStartedActivityForResult().intent;
		ShapePhotoActivity shape = Robolectric.buildActivity(ShapePhotoActivity.class, shapeIntent).setup().get();
		idle();
		((GridView) shape.findViewById(R.id.shape_list)).performItemClick(null, 1, 2);
		shape.findViewById(R.id.confirm).performClick();
		shadow.receiveResult(shapeIntent, Activity.RESULT_OK, Shadows.shadowOf(shape).getResultIntent());
		idle();
	}

	@Test
	public void stickersFromTheStripAndAShapeCutPhotoTakeOpacityAndBorder() throws Exception {
		DiyActivity activity = openNewTheme();
		activity.findViewById(R.id.sticky_menu_item).performClick();
		idle();
		// Robolectric's TabHost keeps tab contents apart from the view tree: the current one is
		// read from it.
		View tab = find(root(activity), TabHost.class).get(0).getCurrentView();
		StickyImageViewPager pager = find(tab, StickyImageViewPager.class).get(0);
		// The pager is off the view tree, so its first page is built the way the pager builds it.
		View page = (View) pager.getAdapter().instantiateItem(pager, 0);
		// Tapping the first image on the first page adds a sticker, and the window then shows the
		// opacity seeker.
		find(page, ImageView.class).get(0).performClick();
		idle();
		StickerElement sticker = lastSticker(activity);
		assertNotNull(sticker);
		SeekBar opacity = (SeekBar) root(activity).findViewById(R.id.opacity_seeker);
		// setProgress fires the bar's listener, and the value passes through unchanged: 60 on the
		// bar gives opacity 60.
		opacity.setProgress(60);
		assertEquals(60, sticker.getOpacity());

		// A mono sticker from the third tab takes a tint.
		View stickyItem = activity.findViewById(R.id.sticky_menu_item);
		// reopen() makes the sticker menu show again even if it was left open.
		reopen(stickyItem);
		TabHost stickerTabs = find(root(activity), TabHost.class).get(0);
		// Tab index 2 is the third tab, and the check below needs its first sticker to be mono.
		stickerTabs.setCurrentTab(2);
		pager = find(stickerTabs.getCurrentView(), StickyImageViewPager.class).get(0);
		find((View) pager.getAdapter().instantiateItem(pager, 0), ImageView.class).get(0).performClick();
		idle();
		StickerElement mono = lastSticker(activity);
		assertTrue(mono.isMono());
		// Item 4 of the window's first colour bar must tint the mono sticker with
		// backgroundColors[4].
		find(root(activity), ColorSelectorBar.class).get(0).getItemView(4).performClick();
		assertEquals(ColorPalette.backgroundColors[4], mono.getColorShader());

		// A gallery photo cut to the circle becomes a masked sticker with a border.
		reopen(stickyItem);
		// The gallery button is looked up in the sticker menu that was just reopened.
		cutPhoto(activity, root(activity).findViewById(R.id.gallery));
		StickerElement photo = lastSticker(activity);
		assertTrue(photo.hasImageMask());
		((SeekBar) root(activity).findViewById(R.id.border_seeker)).setProgress(50);
		// A border progress of 50 gives a width of 5.0, a tenth of the bar value, checked to
		// within 0.01.
		assertEquals(5.0f, photo.getBorderWidth(), 0.01f);
		// With the photo sticker selected, the window's first colour bar sets its border colour:
		// item 3 gives backgroundColors[3].
		ColorSelectorBar borderBar = find(root(activity), ColorSelectorBar.class).get(0);
		borderBar.getItemView(3).performClick();
		assertEquals(ColorPalette.backgroundColors[3], photo.getBorderColor());
	}

	@Test
	public void textMenuSetsColourShadowAndAServerFontItDownloads() throws Exception {
		DiyActivity activity = openNewTheme();
		activity.findViewById(R.id.text_menu_item).performClick();
		idle();
		// Opening the text menu has added a text element, found by type 2.
		TextElementView text = (TextElementView) activity.getStage().findElementOfType(2);
		TabHost tabs = find(root(activity), TabHost.class).get(0);
		// Item 1 of the first HListView in the current tab sets the text's fill colour.
		find(tabs.getCurrentView(), HListView.class).get(0).getItemView(1).performClick();
		assertEquals(ColorPalette.backgroundColors[1], text.getTextFillColor());

		// Tab 2 holds the shadow controls: a 45-degree button and a colour bar of its own.
		tabs.setCurrentTab(2);
		tabs.getCurrentView().findViewById(R.id.shadow_degree_45).performClick();
		assertEquals(45, text.getTextShadowDegree());
		find(tabs.getCurrentView(), ColorSelectorBar.class).get(0).getItemView(4).performClick();
		assertEquals(ColorPalette.backgroundColors[4], text.getTextShadowColor());
		// The view tagged R.drawable.text_v lays the text out one character per line, as the check
		// on the leading "T\na" shows.
		text.getElementView().findViewWithTag(R.drawable.text_v).performClick();
		assertTrue(find(text.getElementView(), ShimmerTextView.class).get(0).getText().toString().startsWith("T\na"));

		// The font tab lists the server's fonts; a tap downloads one, the next tap applies it.
		tabs.setCurrentTab(1);
		TypefaceListView fonts = find(tabs.getCurrentView(), TypefaceListView.class).get(0);
		// Waits up to 40 idle() rounds for the server's font list to fill the adapter.
		for (int i = 0; i < 40 && fonts.getAdapter().getCount() == 0; i++) {
			idle();
		}
		FontManager manager = FontManager.getInstance(activity);
		assertTrue(fonts.getAdapter().getCount() > 0);
		// Uses the last font in FontManager. Its adapter row is built directly, and the same row
		// and position serve both taps.
		int position = manager.getFontCount() - 1;
		int fontId = manager.getFontIdAt(position);
		View row = fonts.getAdapter().getView(position, null, fonts);
		// The first tap starts the download, and the loop below waits until the font is available.
		fonts.performItemClick(row, position, position);
		for (int i = 0; i < 40 && !manager.isFontAvailable(fontId); i++) {
			idle();
		}
		assertTrue(manager.isFontAvailable(fontId));
		// The second tap, with the font now available, applies it to the text element.
		fonts.performItemClick(row, position, position);
		assertEquals(fontId, text.getTypefaceId());
	}

	/**
	 * Sends a DOWN then an UP at (x, y) straight to the stage layout, recycling each event after
	 * dispatch. It then idles so the menu the tap opens can load. Callers must pass coordinates
	 * already corrected for the layout's scroll.
	 */
	public static void tapAt(DiyActivity activity, float x, float y) throws InterruptedException {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Down time and event time are both 0, so no time passes between the two events.
			MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
			activity.getStage().getStageLayout().dispatchTouchEvent(event);
			event.recycle();
		}
		idle();
	}

	/** Picks the colour at index in the open menu's first colour bar. */
	private static int pickColour(DiyActivity activity, int index) {
		// Assumes the open menu has a TabHost whose current tab holds a ColorSelectorBar. Returns
		// backgroundColors[index] so the caller can assert it against the element.
		TabHost tabs = find(root(activity), TabHost.class).get(0);
		find(tabs.getCurrentView(), ColorSelectorBar.class).get(0).getItemView(index).performClick();
		return ColorPalette.backgroundColors[index];
	}

	@Test
	public void eachPluginMenuColoursItsPlugin() throws Exception {
		DiyActivity activity = openNewTheme();
		View pluginItem = activity.findViewById(R.id.plugin_menu_item);
		pluginItem.performClick();
		idle();
		((View) root(activity).findViewById(R.id.image_of_plugin).getParent()).performClick();
		idle();
		// The element of type 133 is cast to GeneralPluginElement, and palette item 5 must become
		// its colour.
		GeneralPluginElement plugin = (GeneralPluginElement) activity.getStage().findElementOfType(133);
		assertEquals(pickColour(activity, 5), plugin.getColor());
		reopen(pluginItem);
		((ViewGroup) root(activity).findViewById(R.id.text_of_plugin).getParent().getParent()).getChildAt(1).performClick();
		idle();
		// The second child of text_of_plugin's grandparent added the element of type 131. Colour
		// index 2 sets the colour below its text.
		HollowTextElement hollow = (HollowTextElement) activity.getStage().findElementOfType(131);
		assertEquals(pickColour(activity, 2), hollow.getColorBelow());
	}

	/** A store theme's weather, date and battery plugins, opened through the pager's DIY button. */
	@Test
	public void storeThemePluginMenusColourTheirPlugins() throws Exception {
		StandInServer.start();
		// Category 2's third theme must hold elements of types 128 to 130 for the loop below.
		final ThemeTypeActivity store = StoreTest.openCategory(2);
		StoreTest.tapTheme(store, 2); // Sakura Ward holds the three plugins
		// The pager's DIY button starts the editor, and waitFor polls the store's shadow until
		// that start is recorded.
		store.findViewById(R.id.my_diy_left).performClick();
		Intent edit = AppStarter.waitFor(new Callable<Intent>() {
			public Intent call() {
				return Shadows.shadowOf(store).getNextStartedActivity();
			}
		});
		final DiyActivity activity = Robolectric.buildActivity(DiyActivity.class, edit).setup().get();
		AppStarter.waitFor(new Callable<DiyElement>() {
			public DiyElement call() {
				return activity.getStage().findElementOfType(130); // the stage is restored
			}
		});
		DiyLayout layout = activity.getStage().getStageLayout();
		// index starts at 1 and is pre-incremented, so types 128, 129 and 130 take colour items 2,
		// 3 and 4.
		int index = 1;
		for (int type = 128; type <= 130; type++) {
			DiyElement plugin = activity.getStage().findElementOfType(type);
			// Subtracting the layout's scroll turns the centre of the element's bounds into the
			// point tapAt dispatches, which selects that element and opens its menu.
			Rect bounds = DiyLayout.getChildBounds(plugin.getElementView());
			tapAt(activity, bounds.exactCenterX() - layout.getScrollX(), bounds.exactCenterY() - layout.getScrollY());
			find(root(activity), ColorSelectorBar.class).get(0).getItemView(++index).performClick();
			int colour = ColorPalette.backgroundColors[index];
			// The first TextView inside each plugin's view must show the colour just chosen.
			assertEquals(colour, find(plugin.getElementView(), TextView.class).get(0).getCurrentTextColor());
		}
	}
}
