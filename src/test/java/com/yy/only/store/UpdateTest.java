package com.yy.only.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.umeng.update.UmengUpdateAgent;
import com.yy.only.activity.ThemeTypeActivity;
import com.yy.only.fragment.OnlineThemeListFragment;
import com.yy.only.server.StandInServer;
import com.yy.only.start.AppStarter;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.tokyoghoul6.push.PushMessageReceiver;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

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

	/** The update SDK's popup that shows after the given dialog. */
	static AlertDialog popupAfter(final Dialog before) throws Exception {
		return (AlertDialog) AppStarter.waitFor(new Callable<Dialog>() {
			public Dialog call() {
				Dialog latest = ShadowDialog.getLatestDialog();
				return latest != before && latest instanceof AlertDialog && latest.isShowing() ? latest : null;
			}
		});
	}

	@Test
	public void startAndUpdatePushOfferANewerVersion() throws Exception {
		StandInServer.start();
		UmengUpdateAgent.setUpdateAutoPopup(true); // the SDK's default in a new process
		StandInServer.publishVersion(2);
		AppStarter.startToMyActivity();
		AlertDialog popup = popupAfter(null);
		assertTrue(AppStarter.visibleTexts(popup.getWindow().getDecorView()).contains("Version 2 is available."));
		popup.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		// a push of type 4 opens the app: Update downloads the new version and starts its install
		new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":4,\"title\":\"Update\"}"));
		AppStarter.startToMyActivity(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		popup = popupAfter(popup);
		popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return next != null && "application/vnd.android.package-archive".equals(next.getType());
			}
		});

		// this build's own version: the start's check shows nothing
		StandInServer.publishVersion(1);
		final int checks = StandInServer.received("update.example/checkUpdate.do").size();
		AppStarter.startToMyActivity();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return StandInServer.received("update.example/checkUpdate.do").size() > checks;
			}
		});
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertFalse(ShadowDialog.getLatestDialog() != popup && ShadowDialog.getLatestDialog() instanceof AlertDialog);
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
