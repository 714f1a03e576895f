package com.yy.only.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.yy.only.account.session.AccountSession;
import com.yy.only.activity.AboutActivity;
import com.yy.only.activity.FeedbackActivity;
import com.yy.only.activity.HelpActivity;
import com.yy.only.activity.LockSettingActivity;
import com.yy.only.activity.LoginActivity;
import com.yy.only.activity.MyActivity;
import com.yy.only.activity.PersonalProfileActivity;
import com.yy.only.server.StandInServer;
import com.yy.only.start.AppStarter;
import com.yy.only.tokyoghoul6.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in and out, the profile, and the settings menu with its screens, from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * JUnit runs this after every test, passing or failing, so the application state of one test
	 * is released before the next.
	 */
	@After
	public void release() throws Exception {
		AppStarter.releaseApplication();
	}

	/** The account button of the my-themes tab, and the activity it starts. */
	static Intent tapAccount(MyActivity main) {
		AppStarter.openTab(main, 3);
		main.findViewById(R.id.fragment_tab_content).findViewById(R.id.start_account_btn).performClick();
		// Returns the intent queued by the click, or null if nothing was started; callers
		// dereference it without checking.
		return Shadows.shadowOf(main).getNextStartedActivity();
	}

	/** Logs in on the login screen the intent opens, with a provider button; gives its result. */
	static Intent login(Intent intent) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		// Tapping a provider button must finish the login screen at once, and its result intent is
		// handed back so the caller can deliver it where the login was asked for.
		login.findViewById(R.id.login_qq).performClick();
		assertTrue(login.isFinishing());
		return Shadows.shadowOf(login).getResultIntent();
	}

	/** The settings menu's item at the position, and the activity it starts. */
	private static Intent openSetting(MyActivity main, int position) {
		main.findViewById(R.id.more_btn).performClick();
		ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.sm_setting_menu);
		// No row view is passed; the click goes by position alone, and the position doubles as the
		// id.
		menu.performItemClick(null, position, position);
		return Shadows.shadowOf(main).getNextStartedActivity();
	}

	static PersonalProfileActivity openProfile() throws Exception {
		MyActivity main = AppStarter.startToMyActivity();
		// Logged out, the account button leads to the login screen; after login the same button
		// must lead to the profile, which the assertion below checks.
		login(tapAccount(main));
		Intent intent = tapAccount(main);
		assertEquals(PersonalProfileActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(PersonalProfileActivity.class, intent).setup().get();
	}

	@Test
	public void logInAndOut() throws Exception {
		StandInServer.start();
		PersonalProfileActivity profile = openProfile();
		assertTrue(AccountSession.getInstance().isLoggedIn());
		assertEquals("Tester", AccountManager.getInstance().getContact().getNickName());
		assertTrue(AppStarter.visibleTexts(profile.getWindow().getDecorView()).contains("Tester"));
		profile.findViewById(R.id.profile_logout).performClick();
		// The latest dialog is the logout confirmation; the session and contact must be cleared by
		// the click itself, while only the request to the server is waited for.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertFalse(AccountSession.getInstance().isLoggedIn());
		assertEquals(null, AccountManager.getInstance().getContact());
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !StandInServer.received("api.server.example/user/logout.do").isEmpty();
			}
		});
	}

	@Test
	public void editProfileName() throws Exception {
		StandInServer.start();
		PersonalProfileActivity profile = openProfile();
		profile.findViewById(R.id.profile_name).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.modify_name)).setText("Nova");
		dialog.findViewById(R.id.ok).performClick();
		// The new nickname arrives asynchronously, so the wait polls it; then the first recorded
		// request's parameters show what was sent.
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "Nova".equals(AccountManager.getInstance().getContact().getNickName());
			}
		});
		Map<String, String> sent = StandInServer.received("api.app.example/user/setInfo.do").get(0);
		assertEquals("Nova", sent.get("name"));
	}

	@Test
	public void settingsMenuOpensHelpLockSettingsAndAbout() throws Exception {
		StandInServer.start();
		MyActivity main = AppStarter.startToMyActivity();
		// Menu positions 0, 1 and 3 must open Help, lock settings and About, in that order;
		// position 2 is feedback, tested below.
		int[] positions = {0, 1, 3};
		Class<?>[] screens = {HelpActivity.class, LockSettingActivity.class, AboutActivity.class};
		for (int i = 0; i < positions.length; i++) {
			Intent next = openSetting(main, positions[i]);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// asSubclass is needed because the array holds Class<?> and buildActivity wants an
			// Activity subclass.
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
			assertFalse(AppStarter.visibleTexts(screen.getWindow().getDecorView()).isEmpty());
		}
	}

	@Test
	public void sendFeedbackAndRefuseAnEmptyOne() throws Exception {
		StandInServer.start();
		MyActivity main = AppStarter.startToMyActivity();
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, openSetting(main, 2)).setup().get();
		// Submitting with nothing typed must show the prompt toast and leave the screen open.
		feedback.findViewById(R.id.feedback_submit).performClick();
		assertEquals(feedback.getString(R.string.input_your_add_content), ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());

		((EditText) feedback.findViewById(R.id.problem_edittext)).setText("The clock stops");
		((EditText) feedback.findViewById(R.id.qq_edittext)).setText("12345");
		// With text filled in, the screen closes right away and the request is checked only after
		// waiting for the server to record it.
		feedback.findViewById(R.id.feedback_submit).performClick();
		assertTrue(feedback.isFinishing());
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !StandInServer.received("api.example/feedback/add.do").isEmpty();
			}
		});
		Map<String, String> sent = StandInServer.received("api.example/feedback/add.do").get(0);
		// contains allows the sent content to carry more than the typed text, while the contact
		// must match exactly.
		assertTrue(sent.get("content").contains("The clock stops"));
		assertEquals("12345", sent.get("contact"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theShareImageShowsTheAvatarChosenInTheProfile() throws Exception {
		StandInServer.start();
		ShareTest.makeTheme("mine-head");
		MyActivity main = AppStarter.startToMyActivity();
		login(tapAccount(main));
		PersonalProfileActivity profile = Robolectric.buildActivity(PersonalProfileActivity.class, tapAccount(main)).setup().get();
		profile.findViewById(R.id.profile_avatar).performClick();
		// Queued work for a second runs so the avatar dialog is shown before its album button is
		// looked up.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ShadowDialog.getLatestDialog().findViewById(R.id.pick_from_album).performClick();
		// A 64 by 64 red PNG is registered under this content URI and delivered as the album's
		// result, so the profile reads that image as the chosen avatar.
		Uri photo = Uri.parse("content://photos/1");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		red.compress(Bitmap.CompressFormat.PNG, 100, png);
		Shadows.shadowOf(profile.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		Shadows.shadowOf(profile).receiveResult(Shadows.shadowOf(profile).getNextStartedActivity(),
				Activity.RESULT_OK, new Intent().setData(photo));
		ShareTest.shareDialog(main, "mine-head");
		Intent toWeChat = ShareTest.shareThrough(main, R.id.sp_wechat_btn,
				new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
		Bitmap image = BitmapFactory.decodeFile(((Uri) toWeChat.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The point (288, 155) of the WeChat share image must be red, showing the picked avatar
		// was drawn into it.
		assertEquals(Color.RED, image.getPixel(288, 92 + 63));
	}
}
