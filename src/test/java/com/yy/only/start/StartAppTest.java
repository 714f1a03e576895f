/*
 * Checks the app's start-up under Robolectric. Each test starts the local server, walks from the
 * launcher activity to MyActivity through AppStarter, then polls with waitFor until the main
 * screen's grid or hint has loaded. gridFilled builds the shared condition: grid_view exists, has
 * an adapter, and holds at least a given count. The grid is looked up again on every poll because
 * it may not exist yet when polling starts.
 */
package com.yy.only.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.yy.only.activity.MyActivity;
import com.yy.only.fragment.BaseThemeListFragment;
import com.yy.only.server.StandInServer;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.YFragmentTabHost;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	private static Callable<Boolean> gridFilled(final MyActivity activity, final int min) {
		return new Callable<Boolean>() {
			public Boolean call() {
				GridView grid = (GridView) activity.findViewById(R.id.grid_view);
				return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() >= min;
			}
		};
	}

	@Test
	public void startReachesMainScreenWithRecommendedThemes() throws Exception {
		StandInServer.start();
		MyActivity activity = AppStarter.startToMyActivity();
		YFragmentTabHost tabHost = (YFragmentTabHost) activity.findViewById(R.id.fragment_tab_host);
		// The main tab host must have four tabs; the next test opens indexes 1 to 3.
		assertEquals(4, tabHost.getTabViews().size());
		AppStarter.waitFor(gridFilled(activity, 1));
		BaseThemeListFragment fragment = (BaseThemeListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_tab_content);
		// The first theme in the first tab's fragment must come from the store, whose ids start
		// with "store_".
		assertTrue(fragment.getThemes().get(0).getThemeID().startsWith("store_"));
	}

	@Test
	public void eachTabShowsItsContent() throws Exception {
		StandInServer.start();
		final MyActivity activity = AppStarter.startToMyActivity();
		// categories: the two fixed entries and the types from the server
		AppStarter.openTab(activity, 1);
		AppStarter.waitFor(gridFilled(activity, 3));
		// discovery: the banner header and the recommended apps
		AppStarter.openTab(activity, 2);
		AppStarter.waitFor(gridFilled(activity, 2));
		// my themes: none yet, so the new-theme button and the empty hint
		AppStarter.openTab(activity, 3);
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.findViewById(R.id.start_my_empty) != null;
			}
		});
		assertTrue(activity.findViewById(R.id.new_theme_btn).isShown());
		assertTrue(AppStarter.visibleTexts(activity.getWindow().getDecorView())
				.contains(activity.getString(R.string.start_my_empty)));
	}

	@Test
	public void failedLoadShowsRetryAndRetryLoads() throws Exception {
		// start() returns the server's port, which is put back as the proxy port once the failure
		// has been seen.
		int port = StandInServer.start();
		// Nothing listens on port 9: every request fails until the proxy points at the server again.
		System.setProperty("http.proxyPort", "9");
		final MyActivity activity;
		try {
			activity = AppStarter.startToMyActivity();
			AppStarter.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return activity.findViewById(R.id.start_retry_btn).isShown();
				}
			});
		} finally {
			// Restored in finally, so a timeout does not leave later requests aimed at port 9.
			System.setProperty("http.proxyPort", String.valueOf(port));
		}
		// With the proxy restored, the retry click loads the grid, after which the retry button
		// must be hidden.
		activity.findViewById(R.id.start_retry_btn).performClick();
		AppStarter.waitFor(gridFilled(activity, 1));
		assertTrue(!activity.findViewById(R.id.start_retry_btn).isShown());
	}
}
