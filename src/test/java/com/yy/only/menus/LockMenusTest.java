/*
 * Opens a new theme in DiyActivity and picks five locks in turn from the lock menu. For each it
 * drives the style tabs and asserts that every change lands on the element returned by
 * getStage().getLockElement(). The tab host is looked up again after every pick instead of being
 * reused. Seek bar progress becomes a ratio of progress / 100, for example 70 gives 0.7. Border
 * width is progress / 10, for example 40 gives 4.0. Colour picks are compared with the
 * ColorPalette array entry at the clicked index.
 */
package com.yy.only.menus;

import static com.yy.only.menus.MenusTest.*;
import static com.yy.only.start.AppStarter.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.yy.only.activity.DiyActivity;
import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.hlistview.widget.HListView;
import com.yy.only.diy.element.lock.DragLockElement;
import com.yy.only.diy.element.lock.TextSlideLockElement;
import com.yy.only.diy.element.lock.ImagePasswordLockElement;
import com.yy.only.diy.element.lock.PatternLockElement;
import com.yy.only.diy.element.lock.TextPasswordLockElement;
import com.yy.only.view.StickyImageHListView;
import android.widget.TabHost;
import android.widget.SeekBar;

import com.yy.only.start.AppStarter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;


/** Each lock's style menu in a new theme. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { LockMenusTest.PlatformTabHost.class, LockMenusTest.PlatformTabSpec.class })
public class LockMenusTest {

	@After
	public void releaseApplication() throws Exception {
		// Releases the started application so the next test starts it afresh.
		AppStarter.releaseApplication();
	}

	/** The platform's TabHost and TabSpec: Robolectric's shadows leave the tab widget empty, and the menus show and hide its tabs. */
	@Implements(TabHost.class)
	public static final class PlatformTabHost extends ShadowViewGroup {
	}

	// Having no methods of its own, this shadow replaces nothing in TabSpec.
	@Implements(TabHost.TabSpec.class)
	public static final class PlatformTabSpec {
	}

	@Test
	public void lockMenusStyleEachLock() throws Exception {
		DiyActivity activity = openNewTheme();
		pickLock(activity, R.id.drag_lock);
		DragLockElement drag = (DragLockElement) activity.getStage().getLockElement();
		TabHost tabs = find(root(activity), TabHost.class).get(0);
		// Tab 1 holds the size seeker.
		tabs.setCurrentTab(1);
		((SeekBar) tabs.getCurrentView().findViewById(R.id.seeker)).setProgress(70);
		assertEquals(0.7f, drag.getSourceSizeRatio(), 0.01f);
		// Tab 0 holds a nested TabHost, and its tab 2 is the colour bar. The drag lock draws from
		// backgroundColors.
		tabs.setCurrentTab(0);
		TabHost stickerTabs = find(tabs.getCurrentView(), TabHost.class).get(0);
		stickerTabs.setCurrentTab(2);
		find(stickerTabs.getCurrentView(), ColorSelectorBar.class).get(0).getItemView(2).performClick();
		assertEquals(ColorPalette.backgroundColors[2], drag.getSourceShaderColor());

		// The slide lock's colour and shimmer tabs.
		pickLock(activity, R.id.slide_lock);
		TextSlideLockElement slide = (TextSlideLockElement) activity.getStage().getLockElement();
		tabs = find(root(activity), TabHost.class).get(0);
		// The slide lock's first tab shows its colour bar directly. Its colours come from
		// accentColors.
		find(tabs.getCurrentView(), ColorSelectorBar.class).get(0).getItemView(3).performClick();
		assertEquals(ColorPalette.accentColors[3], slide.getColor());
		tabs.setCurrentTab(2);
		// Item 2 of the list in tab 2 turns shimmer on.
		find(tabs.getCurrentView(), HListView.class).get(0).getItemView(2).performClick();
		assertTrue(slide.isShimmerEnabled());

		// The pattern and image password locks' size, image and border tabs.
		pickLock(activity, R.id.pattern_lock);
		PatternLockElement pattern = (PatternLockElement) activity.getStage().getLockElement();
		tabs = find(root(activity), TabHost.class).get(0);
		tabs.setCurrentTab(1);
		((SeekBar) tabs.getCurrentView().findViewById(R.id.seeker)).setProgress(80);
		assertEquals(0.8f, pattern.getItemSizeRatio(), 0.01f);
		// A colourful image takes a colour; a cut photo shows the border tab.
		View images = pickMonoImage(tabs);
		find(images, ColorSelectorBar.class).get(0).getItemView(3).performClick();
		assertEquals(ColorPalette.backgroundColors[3], pattern.getMultiColor());
		// Only after a cut photo does the border tab at index 2 become visible.
		cutPhoto(activity, tabs.getCurrentView().findViewById(R.id.gallery));
		assertEquals(View.VISIBLE, tabs.getTabWidget().getChildTabViewAt(2).getVisibility());
		// Progress 40 and colour index 2 give width 4.0 and backgroundColors[2].
		setBorder(tabs, 40, 2);
		assertEquals(ColorPalette.backgroundColors[2], pattern.getBorderColor());
		assertEquals(4.0f, pattern.getBorderWidth(), 0.01f);

		pickLock(activity, R.id.image_lock);
		ImagePasswordLockElement image = (ImagePasswordLockElement) activity.getStage().getLockElement();
		tabs = find(root(activity), TabHost.class).get(0);
		tabs.setCurrentTab(1);
		((SeekBar) tabs.getCurrentView().findViewById(R.id.seeker)).setProgress(60);
		assertEquals(0.6f, image.getImageSizeRatio(), 0.01f);
		images = pickMonoImage(tabs);
		find(images, ColorSelectorBar.class).get(0).getItemView(4).performClick();
		// The colour is checked on item 0's shader.
		assertEquals(ColorPalette.backgroundColors[4], image.getItemColorShader(0));
		cutPhoto(activity, tabs.getCurrentView().findViewById(R.id.gallery));
		// A cut photo leaves a non-empty mask path for item 0.
		assertTrue(image.getMaskPathString(0).length() > 0);
		// Progress 30 gives width 3.0, and index 5 gives backgroundColors[5].
		setBorder(tabs, 30, 5);
		assertEquals(ColorPalette.backgroundColors[5], image.getBorderColor());
		assertEquals(3.0f, image.getBorderWidth(), 0.01f);

		// The text password lock's colour, font size, shimmer and border tabs.
		pickLock(activity, R.id.text_lock);
		TextPasswordLockElement text = (TextPasswordLockElement) activity.getStage().getLockElement();
		tapAt(activity, 5, 5); // a tap off the lock leaves the keypad for the style menu
		tabs = find(root(activity), TabHost.class).get(0);
		find(tabs.getCurrentView(), ColorSelectorBar.class).get(0).getItemView(1).performClick();
		assertEquals(ColorPalette.accentColors[1], text.getTextColor());
		tabs.setCurrentTab(1);
		((SeekBar) tabs.getCurrentView().findViewById(R.id.seeker)).setProgress(90);
		assertEquals(0.9f, text.getTextSizeRatio(), 0.01f);
		tabs.setCurrentTab(2);
		find(tabs.getCurrentView(), HListView.class).get(0).getItemView(2).performClick();
		// The shimmer choice shows as a shimmer bitmap on the lock view.
		assertNotNull(text.getLayout().getLockView().getShimmerBitmap());
		tabs.setCurrentTab(3);
		((SeekBar) tabs.getCurrentView().findViewById(R.id.border_seeker)).setProgress(50);
		assertEquals(0.5f, text.getBackgroundSizeRatio(), 0.01f);
		find(tabs.getCurrentView(), ColorSelectorBar.class).get(0).getItemView(2).performClick();
		assertEquals(ColorPalette.accentColors[2], text.getButtonColor());
	}

	/** Opens the lock list afresh and picks the lock. */
	private static void pickLock(DiyActivity activity, int id) throws InterruptedException {
		// Reopens the lock menu so the lock list is shown even when another menu was open. The
		// idle lets the pick take effect.
		reopen(activity.findViewById(R.id.lock_menu_item));
		root(activity).findViewById(id).performClick();
		idle();
	}

	/** Picks the first image of the images tab's colourful list and returns that list's tab. */
	private static View pickMonoImage(TabHost tabs) {
		tabs.setCurrentTab(0);
		// Tab 0's content is itself a TabHost, and its tab 2 holds the image list.
		TabHost images = (TabHost) tabs.getCurrentView();
		images.setCurrentTab(2);
		find(images.getCurrentView(), StickyImageHListView.class).get(0).getItemView(0).performClick();
		return images.getCurrentView();
	}

	/** Sets the border tab's width and picks its colour at index. */
	private static void setBorder(TabHost tabs, int progress, int index) {
		// Tab 2 is the border tab: border_seeker sets the width and the colour bar the colour.
		tabs.setCurrentTab(2);
		((SeekBar) tabs.getCurrentView().findViewById(R.id.border_seeker)).setProgress(progress);
		find(tabs.getCurrentView(), ColorSelectorBar.class).get(0).getItemView(index).performClick();
	}
}
