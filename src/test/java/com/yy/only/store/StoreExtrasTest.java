/*
 * Drives the main screen's extra flows under Robolectric: quick theme change, favourites after
 * login, discovery banners and the pages they open. Screens are chained through StoreTest helpers.
 * tagged and banner find views by the class of their tag, and currentPage picks the ViewPager
 * child lined up with the scroll. Requests the app sends are checked through
 * StandInServer.received, which sent() polls until the first request for a host and path arrives.
 * Each test starts the local server itself, and @After releases the application so the next test
 * gets a fresh one.
 */
package com.yy.only.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.yy.only.activity.ActivityWebViewActivity;
import com.yy.only.activity.AppListActivity;
import com.yy.only.activity.DiscoveryCategoryActivity;
import com.yy.only.activity.LoginActivity;
import com.yy.only.activity.MyActivity;
import com.yy.only.activity.QuickChangeThemeActivity;
import com.yy.only.activity.ThemeTypeActivity;
import com.yy.only.activity.WebViewActivity;
import com.yy.only.ad.model.ActivityAdModel;
import com.yy.only.ad.model.AppAdModel;
import com.yy.only.ad.model.AppModel;
import com.yy.only.ad.model.ThemeTopicAdModel;
import com.yy.only.ad.model.WallpaperModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.server.StandInServer;
import com.yy.only.start.AppStarter;
import com.yy.only.theme.AppDownloadManager;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Quick change, favourites, discovery and web pages, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreExtrasTest {

	@After
	public void releaseApplication() throws Exception {
		// Lets the next test's application become the instance the app keeps.
		AppStarter.releaseApplication();
	}

	/**
	 * Downloads and applies two themes of the Scenery category; returns the main screen.
	 */
	static MyActivity twoThemes() throws Exception {
		// Opens category 3, taps its first theme, and applies it in the pager. The pager then
		// moves to page 2, and the looper is idled so that page exists before the second theme is
		// applied.
		MyActivity main = AppStarter.startToMyActivity();
		ThemeTypeActivity category = StoreTest.openCategory(main, 3);
		StoreTest.tapTheme(category, 0);
		StoreTest.applyInPager(category, "store_night_cafe");
		category.setCurrentPage(2);
		Shadows.shadowOf(category.getMainLooper()).idle();
		StoreTest.applyInPager(category, "store_harbour_lights");
		return main;
	}

	/** The lock screen's quick change chose the theme: SplashActivity hands action 0x10 on. */
	static QuickChangeThemeActivity quickChange(MyActivity main, String themeId) {
		// Only the theme id is set on the model, so quick change has to find the theme on the
		// device by that id alone.
		ThemePackageModel chosen = new ThemePackageModel();
		chosen.setThemeID(themeId);
		// Action code 16 equals the 0x10 named in the doc comment.
		main.onNewIntent(new Intent().putExtra("KEY_ACTION_CODE", 16).putExtra("KEY_THEME_PACKAGE_MODEL", chosen));
		return StoreTest.next(main, QuickChangeThemeActivity.class);
	}

	static ViewPager quickChangePager(QuickChangeThemeActivity activity) {
		// the fragment's view inside support-v4's NoSaveStateFrameLayout
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.store_quick_change_container);
		// The pager is the first child of the fragment's first child.
		return (ViewPager) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
	}

	static View currentPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// A page is current when its left edge minus the pager's scroll is 0. If no child
			// lines up, the method fails with an AssertionError.
			if (page.getLeft() - pager.getScrollX() == 0) {
				return page;
			}
		}
		throw new AssertionError("no page shows");
	}

	@Test
	public void quickChangeAppliesTheChosenTheme() throws Exception {
		StandInServer.start();
		MyActivity main = twoThemes();
		QuickChangeThemeActivity activity = quickChange(main, "store_night_cafe");
		// no server id is known for a theme on the device that is not collected: nothing to collect
		assertFalse(currentPage(quickChangePager(activity)).findViewById(R.id.remove_btn).isShown());
		// Tapping the large thumbnail must apply the theme and finish the quick-change screen.
		currentPage(quickChangePager(activity)).findViewById(R.id.large_thumbnail).performClick();
		assertEquals("store_night_cafe", ThemeManager.getAppliedThemeId());
		assertTrue(activity.isFinishing());
	}

	static Callable<Map<String, String>> sent(final String hostAndPath) {
		return new Callable<Map<String, String>>() {
			public Map<String, String> call() {
				// Returns null while nothing has arrived, so waitFor keeps polling. Otherwise it
				// returns the first request's parameters.
				List<Map<String, String>> sent = StandInServer.received(hostAndPath);
				return sent.isEmpty() ? null : sent.get(0);
			}
		};
	}

	@Test
	public void collectInPagerThenRemoveFromFavourites() throws Exception {
		StandInServer.start();
		MyActivity main = AppStarter.startToMyActivity();
		// Request code 8 starts the login screen for a result. Waiting for the favourites-list
		// request shows that the login finished.
		main.startActivityForResult(new Intent(main, LoginActivity.class), 8);
		StoreTest.next(main, LoginActivity.class).findViewById(R.id.login_qq).performClick();
		AppStarter.waitFor(sent("api.server.example/favorite/getThemeList.do"));
		// the store pager's collect icon: Red Mask, server id 1001
		ThemeTypeActivity category = StoreTest.openCategory(main, 2);
		StoreTest.tapTheme(category, 0);
		currentPage(category.getPagerFragment().getViewPager()).findViewById(R.id.remove_btn).performClick();
		// The add request must carry the theme's server id and the token the login gave.
		Map<String, String> added = AppStarter.waitFor(sent("api.server.example/favorite/addTheme.do"));
		assertEquals("1001", added.get("themeId"));
		assertEquals("standin-token-1", added.get("tokenId"));
		// the favourites, from the my-themes tab; removing it drops it from them and the server
		AppStarter.openTab(main, 3);
		main.findViewById(R.id.start_favourites_btn).performClick();
		ViewPager favourites = quickChangePager(StoreTest.next(main, QuickChangeThemeActivity.class));
		// The favourites pager holds exactly the one theme collected above. Removing it empties
		// the adapter before the delete request is checked.
		assertEquals(1, favourites.getAdapter().getCount());
		currentPage(favourites).findViewById(R.id.remove_btn).performClick();
		assertEquals(0, favourites.getAdapter().getCount());
		assertEquals("1001", AppStarter.waitFor(sent("api.server.example/favorite/deleteTheme.do")).get("themeId"));
	}

	/** The view under the root whose tag is of the class. */
	static View tagged(View view, Class<?> tagClass) {
		// A depth-first search that checks the root itself first. Returns the first match, or
		// null.
		if (tagClass.isInstance(view.getTag())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = tagged(((ViewGroup) view).getChildAt(i), tagClass);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Tab 2, the banner of the class (the pager is moved along until that banner shows). */
	public static View banner(final MyActivity main, final Class<?> adClass) throws Exception {
		AppStarter.openTab(main, 2);
		// Waits until the discovery grid holds at least two items before looking for a banner.
		AppStarter.waitFor(StoreTest.filled((GridView) main.findViewById(R.id.grid_view), 2));
		return AppStarter.waitFor(new Callable<View>() {
			public View call() {
				// Each poll that misses the banner moves the pager one page on, so successive
				// polls walk the banners until one with the wanted tag shows. The pager is the
				// grandparent of any view tagged with an AdModel.
				View found = tagged(main.getWindow().getDecorView(), adClass);
				if (found == null) {
					ViewPager pager = (ViewPager) tagged(main.getWindow().getDecorView(), com.yy.only.ad.model.AdModel.class).getParent().getParent();
					pager.setCurrentItem(pager.getCurrentItem() + 1);
				}
				return found;
			}
		});
	}

	@Test
	public void discoveryAppDownloadAndItems() throws Exception {
		StandInServer.start();
		MyActivity main = AppStarter.startToMyActivity();
		banner(main, AppAdModel.class).performClick();
		AppListActivity apps = StoreTest.next(main, AppListActivity.class);
		final ListView list = (ListView) apps.findViewById(R.id.store_list);
		// The banner's tag gives the app model whose name must be the list's first text.
		final AppModel app = ((AppAdModel) banner(main, AppAdModel.class).getTag()).getAppModel();
		assertEquals(app.getAppName(), AppStarter.visibleTexts(list).get(0));
		list.getChildAt(0).findViewById(R.id.app_action).performClick();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Status 2 is awaited after tapping the first row's action button.
				return AppDownloadManager.getInstance().getStatus(app) == 2;
			}
		});
		// a wallpaper banner opens the discovery items; an item opens its page
		banner(main, WallpaperModel.class).performClick();
		DiscoveryCategoryActivity discovery = StoreTest.next(main, DiscoveryCategoryActivity.class);
		final ListView items = (ListView) discovery.findViewById(R.id.store_list);
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Needs three items in the adapter and more than one laid-out row, because row 1
				// is tapped next.
				return items.getAdapter().getCount() == 3 && items.getChildCount() > 1;
			}
		});
		assertTrue(AppStarter.visibleTexts(items).containsAll(Arrays.asList("Blue hour", "Rain")));
		items.performItemClick(items.getChildAt(1), 1, 1);
		WebViewActivity page = StoreTest.next(discovery, WebViewActivity.class);
		assertTrue(AppStarter.visibleTexts(page.getWindow().getDecorView()).contains("Rain"));
	}

	@Test
	public void activityBannerOpensItsPage() throws Exception {
		StandInServer.start();
		MyActivity main = AppStarter.startToMyActivity();
		View banner = banner(main, ActivityAdModel.class);
		banner.performClick();
		ActivityWebViewActivity page = StoreTest.next(main, ActivityWebViewActivity.class);
		ActivityAdModel ad = (ActivityAdModel) banner.getTag();
		assertTrue(AppStarter.visibleTexts(page.getWindow().getDecorView()).contains(ad.getAdName()));
		WebView webView = (WebView) page.findViewById(R.id.store_web_view);
		// The web view's shadow records the last URL it loaded, which must be the ad's activity
		// URL.
		assertEquals(ad.getActivityUrl(), Shadows.shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void topicBannerOpensItsThemes() throws Exception {
		StandInServer.start();
		MyActivity main = AppStarter.startToMyActivity();
		banner(main, ThemeTopicAdModel.class).performClick();
		// peek reads the started activity without taking it off the shadow's list, so the next
		// line still finds it. The topic screen is started with request code 7.
		assertEquals(7, Shadows.shadowOf(main).peekNextStartedActivityForResult().requestCode);
		ThemeTypeActivity topic = StoreTest.next(main, ThemeTypeActivity.class);
		AppStarter.waitFor(StoreTest.filled((GridView) topic.findViewById(R.id.grid_view), 3));
		assertTrue(AppStarter.visibleTexts(topic.getWindow().getDecorView()).contains("Anime"));
		// The topic's themes must appear in exactly this order.
		assertEquals("[store_red_mask, store_kagune, store_sakura_ward]", StoreTest.themeIds(topic).toString());
	}

	@Test
	public void discoveryRowFollowsItsDownload() throws Exception {
		StandInServer.start();
		final MyActivity main = AppStarter.startToMyActivity();
		banner(main, AppAdModel.class);
		// The banner row's action button is tapped from the main screen. The wait passes once that
		// button's text reads the app_install string.
		main.findViewById(R.id.app_action).performClick();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.getString(R.string.app_install).equals(((Button) main.findViewById(R.id.app_action)).getText().toString());
			}
		});
	}
}
