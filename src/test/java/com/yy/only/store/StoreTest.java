package com.yy.only.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.yy.only.activity.MyActivity;
import com.yy.only.activity.SearchActivity;
import com.yy.only.activity.ThemeTypeActivity;
import com.yy.only.fragment.BaseThemeListFragment;
import com.yy.only.server.StandInServer;
import com.yy.only.share.WeChatShareActivity;
import com.yy.only.start.AppStarter;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The theme store from the main screen: categories, search, preview, download and apply, VIP themes.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@After
	public void releaseApplication() throws Exception {
		AppStarter.releaseApplication();
	}

	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static Callable<Boolean> filled(final GridView grid, final int min) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() >= min;
			}
		};
	}

	/** Tab 1, the category tile at the index (2 is the first server type, Anime). */
	public static ThemeTypeActivity openCategory(int index) throws Exception {
		return openCategory(AppStarter.startToMyActivity(), index);
	}

	static ThemeTypeActivity openCategory(MyActivity main, int index) throws Exception {
		AppStarter.openTab(main, 1);
		GridView grid = (GridView) main.findViewById(R.id.grid_view);
		AppStarter.waitFor(filled(grid, 5));
		grid.performItemClick(null, index, index);
		ThemeTypeActivity activity = next(main, ThemeTypeActivity.class);
		AppStarter.waitFor(filled((GridView) activity.findViewById(R.id.grid_view), 1));
		return activity;
	}

	static List<String> themeIds(ThemeTypeActivity activity) {
		BaseThemeListFragment list = (BaseThemeListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.store_list_container);
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < list.getThemes().size(); i++) {
			ids.add(list.getThemes().get(i).getThemeID());
		}
		return ids;
	}

	/** Taps the theme at the position in the category grid, which opens the pager. */
	public static void tapTheme(ThemeTypeActivity activity, int position) {
		GridView grid = (GridView) activity.findViewById(R.id.grid_view);
		grid.getChildAt(position).findViewById(R.id.image).performClick();
		Shadows.shadowOf(activity.getMainLooper()).idle();
	}

	@Test
	public void categoryShowsItsThemes() throws Exception {
		StandInServer.start();
		ThemeTypeActivity activity = openCategory(2);
		assertTrue(AppStarter.visibleTexts(activity.getWindow().getDecorView()).contains("Anime"));
		assertEquals("[store_red_mask, store_kagune, store_sakura_ward]", themeIds(activity).toString());
	}

	@Test
	public void previewShowsThePager() throws Exception {
		StandInServer.start();
		ThemeTypeActivity activity = openCategory(2);
		tapTheme(activity, 2);
		assertTrue(activity.isPagerShowing());
		assertEquals(2, activity.getPagerFragment().getViewPager().getCurrentItem());
		assertEquals(3, activity.getPagerFragment().getViewPager().getAdapter().getCount());
		assertTrue(activity.findViewById(R.id.my_use_center).isShown());
		activity.onBackPressed();
		assertFalse(activity.isPagerShowing());
	}

	/** Applies the theme of the open pager's page through its use button. */
	public static void applyInPager(ThemeTypeActivity activity, final String themeId) throws Exception {
		activity.findViewById(R.id.my_use_center).performClick();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return themeId.equals(ThemeManager.getAppliedThemeId());
			}
		});
	}

	@Test
	public void downloadAndApply() throws Exception {
		StandInServer.start();
		ThemeTypeActivity activity = openCategory(2);
		tapTheme(activity, 0);
		applyInPager(activity, "store_red_mask");
		assertNotNull(ThemeManager.loadTheme("store_red_mask").getStageModel());
		// the pager shows the theme applied and swipes on to the next one
		assertTrue(activity.findViewById(R.id.my_diy).isShown());
		assertFalse(activity.findViewById(R.id.my_use_center).isShown());
		ViewPager pager = activity.getPagerFragment().getViewPager();
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 5; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, pager.getWidth() * (6 - i) / 6f, 200, 0));
		}
		assertEquals(1, pager.getCurrentItem());
		// another theme applied, the downloaded one applies again from the pager, with no download
		activity.onBackPressed();
		tapTheme(activity, 2);
		applyInPager(activity, "store_sakura_ward");
		activity.onBackPressed();
		tapTheme(activity, 0);
		applyInPager(activity, "store_red_mask");
		assertTrue(activity.findViewById(R.id.my_diy).isShown());
		assertTrue(activity.findViewById(R.id.my_reset_password).isShown());
	}

	@Test
	public void vipThemeStaysLockedUntilShared() throws Exception {
		StandInServer.start();
		final ThemeTypeActivity activity = openCategory(2);
		tapTheme(activity, 1);
		// use offers the share-to-unlock dialog, not a download; its timeline button starts the share
		activity.findViewById(R.id.my_use_center).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_to_wechat_timeline).performClick();
		Intent share = AppStarter.waitFor(new Callable<Intent>() {
			public Intent call() {
				return Shadows.shadowOf(activity).getNextStartedActivity();
			}
		});
		// not sent yet: still locked
		activity.findViewById(R.id.my_use_center).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
		assertFalse("store_kagune".equals(ThemeManager.getAppliedThemeId()));
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("share_stats", 0).getBoolean("shared_store_kagune", false));
		// WeChat is there: the share activity sends the image, and the theme applies
		Shadows.shadowOf(activity.getPackageManager()).addActivityIfNotPresent(
				new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
		Activity wechat = Robolectric.buildActivity(WeChatShareActivity.class, share).setup().get();
		assertEquals(Intent.ACTION_SEND, Shadows.shadowOf(wechat).getNextStartedActivity().getAction());
		applyInPager(activity, "store_kagune");
	}

	@Test
	public void searchKeywordTagAndNoResult() throws Exception {
		StandInServer.start();
		MyActivity main = AppStarter.startToMyActivity();
		AppStarter.openTab(main, 1);
		main.findViewById(R.id.search_theme_btn).performClick();
		final SearchActivity search = next(main, SearchActivity.class);
		// the hot tags
		GridView tags = (GridView) search.findViewById(R.id.store_tag_grid);
		AppStarter.waitFor(filled(tags, 4));
		// an empty keyword is not searched
		EditText edit = (EditText) search.findViewById(R.id.store_search_edit);
		search.findViewById(R.id.store_search_btn).performClick();
		assertEquals(search.getString(R.string.store_search_empty), ShadowToast.getTextOfLatestToast());
		// a keyword
		edit.setText("cafe");
		search.findViewById(R.id.store_search_btn).performClick();
		AppStarter.waitFor(resultCount(search, 1));
		// a tag: LoL
		search.onTagSelected(((com.yy.only.diy.model.ThemeTagModel) tags.getAdapter().getItem(2)));
		AppStarter.waitFor(resultCount(search, 2));
		// nothing found
		edit.setText("zzzz");
		search.findViewById(R.id.store_search_btn).performClick();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				View text = search.findViewById(R.id.store_no_result_text);
				return text != null && text.isShown();
			}
		});
		assertTrue(AppStarter.visibleTexts(search.getWindow().getDecorView())
				.contains(search.getString(R.string.store_search_no_result, "zzzz")));
		// with its 6 suggestions, which show
		final GridView suggestions = (GridView) search.findViewById(R.id.store_no_result_grid);
		View cell = AppStarter.waitFor(new Callable<View>() {
			public View call() {
				View cell = suggestions.getChildAt(0);
				return cell != null && !cell.findViewById(R.id.theme_list_item_default).isShown() ? cell : null;
			}
		});
		assertEquals(6, suggestions.getAdapter().getCount());
		assertTrue(cell.getWidth() > 0 && cell.getHeight() > 0);
	}

	static Callable<Boolean> resultCount(final SearchActivity search, final int count) {
		return new Callable<Boolean>() {
			public Boolean call() {
				GridView grid = (GridView) search.findViewById(R.id.store_result_grid);
				return grid != null && grid.getAdapter().getCount() == count;
			}
		};
	}
}
