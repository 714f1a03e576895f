package com.yy.only.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.yy.only.activity.ThemeTypeActivity;
import com.yy.only.fragment.OnlineThemeListFragment;
import com.yy.only.server.StandInServer;
import com.yy.only.start.AppStarter;
import com.yy.only.tokyoghoul6.R;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A store theme made by a newer build offers the app's update: its dialog's button checks the update
 * server, downloads a newer version with its percentage and starts its install.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	@After
	public void releaseApplication() throws Exception {
		AppStarter.releaseApplication();
	}

	/** Use on the pager's theme: the update dialog, instead of a download. */
	static Dialog updateDialog(ThemeTypeActivity store) {
		store.findViewById(R.id.my_use_center).performClick();
		assertFalse(OnlineThemeListFragment.isThemeDownloaded("store_next_season"));
		return ShadowDialog.getLatestDialog();
	}

	/** Taps the dialog's button; the toast it ends with. */
	static String tapUpdate(final Dialog dialog) throws Exception {
		dialog.findViewById(R.id.update_button).performClick();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !dialog.isShowing();
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void newerThemeOffersTheUpdate() throws Exception {
		StandInServer.start();
		ThemeTypeActivity store = StoreTest.openCategory(4);
		StoreTest.tapTheme(store, 2);
		assertEquals(store.getString(R.string.upgrade_package_no_update), tapUpdate(updateDialog(store)));

		// a newer version: the percentage rises to 100, then its install starts
		StandInServer.publishVersion(2);
		Dialog dialog = updateDialog(store);
		final List<Integer> percents = new ArrayList<Integer>();
		((TextView) dialog.findViewById(R.id.update_progress)).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				percents.add(Integer.parseInt(s.toString().replace("%", "")));
			}
		});
		tapUpdate(dialog);
		Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Integer.valueOf(0), percents.get(0));
		assertEquals(Integer.valueOf(100), percents.get(percents.size() - 1));
		for (int i = 1; i < percents.size(); i++) {
			assertTrue(percents.get(i) > percents.get(i - 1));
		}

		// the server can't be reached
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		assertEquals(store.getString(R.string.upgrade_package_timeout), tapUpdate(updateDialog(store)));
		StandInServer.start();
	}
}
