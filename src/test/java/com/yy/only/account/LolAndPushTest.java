package com.yy.only.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.yy.only.activity.ActivityWebViewActivity;
import com.yy.only.activity.LolPlayerChooseActivity;
import com.yy.only.activity.MyActivity;
import com.yy.only.activity.SplashActivity;
import com.yy.only.server.StandInServer;
import com.yy.only.start.AppStarter;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.tokyoghoul6.push.PushMessageReceiver;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.jpush.android.api.JPushInterface;

/**
 * Choosing the LoL player for the widget, and a push message opening its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LolAndPushTest {

	@After
	public void release() throws Exception {
		AppStarter.releaseApplication();
	}

	/** Searches "ashen" in the chooser the intent starts, picks the second player and confirms. */
	public static LolPlayerChooseActivity choosePlayer(Intent intent) throws Exception {
		final LolPlayerChooseActivity chooser = Robolectric.buildActivity(LolPlayerChooseActivity.class, intent).setup().get();
		((EditText) chooser.findViewById(R.id.lol_search_input)).setText("ashen");
		chooser.findViewById(R.id.lol_search_submit).performClick();
		final ListView list = (ListView) chooser.findViewById(R.id.lol_player_list);
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waiting for exactly two results, not just any, guarantees that index 1 picked
				// below exists.
				return list.getAdapter().getCount() == 2;
			}
		});
		list.performItemClick(null, 1, 1);
		chooser.findViewById(R.id.lol_confirm).performClick();
		// Finishing may follow the confirm asynchronously, so it is polled instead of asserted at
		// once.
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return chooser.isFinishing();
			}
		});
		return chooser;
	}

	@Test
	public void chooseLolPlayerAndSeeItStored() throws Exception {
		StandInServer.start();
		AppStarter.startToMyActivity();
		// as the editor's LoL widget starts it
		LolPlayerChooseActivity chooser = choosePlayer(new Intent(RuntimeEnvironment.getApplication(),
				LolPlayerChooseActivity.class).putExtra("KEY_OF_REQUEST_TYPE", 2));
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(chooser).getResultCode());
		// Empty defaults make a missing key fail the contains check instead of throwing on null.
		assertTrue(PreferenceStore.getString("KEY_OF_LOL_ACCOUNT", "").contains("AshenBlade"));
		assertTrue(PreferenceStore.getString("KEY_LOL_PLAYER_INFO", "").contains("3880"));
	}

	@Test
	public void pushMessageOpensItsScreen() throws Exception {
		StandInServer.start();
		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":2,\"title\":\"Autumn\",\"data\":{\"url\":\"http://server.example/autumn\"}}");
		new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
		Intent splash = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		// The main screen is started from the splash intent so the push payload travels with it.
		final MyActivity main = AppStarter.startToMyActivity(splash);
		// The web page is started some time after the main screen comes up, so its intent is
		// waited for rather than read once.
		Intent web = AppStarter.waitFor(new Callable<Intent>() {
			public Intent call() {
				return Shadows.shadowOf(main).getNextStartedActivity();
			}
		});
		assertEquals(ActivityWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("Autumn", web.getStringExtra("KEY_TITLE"));
	}
}
