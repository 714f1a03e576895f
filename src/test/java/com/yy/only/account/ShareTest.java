package com.yy.only.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.yy.only.activity.ActivityWebViewActivity;
import com.yy.only.activity.MyActivity;
import com.yy.only.activity.SearchActivity;
import com.yy.only.ad.model.ActivityAdModel;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.fragment.SearchWithResultFragment;
import com.yy.only.server.StandInServer;
import com.yy.only.share.QQShareActivity;
import com.yy.only.share.ShareDialog2;
import com.yy.only.share.WeChatShareActivity;
import com.yy.only.stage.StageFileCleaner;
import com.yy.only.start.AppStarter;
import com.yy.only.storage.StageStorage;
import com.yy.only.store.StoreExtrasTest;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.Md5Utils;
import com.yy.only.utils.PathUtils;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The user's own theme shared to WeChat and QQ, contributed, and backed up to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@After
	public void release() throws Exception {
		AppStarter.releaseApplication();
	}

	/** A theme as the editor leaves it: the stage and its snapshot. */
	static void makeTheme(String id) {
		StageModel stage = new StageModel();
		stage.setThemeID(id);
		// The theme is saved from a stage carrying only its id, and the id is registered so theme
		// lists include it.
		StageStorage.saveTheme(ThemeManager.createTheme(stage, id));
		ThemeManager.addThemeId(id);
		// A blank 108 by 192 bitmap is saved as the snapshot, the image that sharing starts from.
		BitmapUtils.saveBitmap(Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888), PathUtils.getSnapshotPath(id), true);
	}

	static ShareDialog2 shareDialog(MyActivity main, String id) {
		ShareDialog2 share = new ShareDialog2(main, id, false);
		ThemePackageModel model = new ThemePackageModel();
		model.setThemeID(id);
		// The dialog is given a package model holding only the theme id.
		share.setTheme(model);
		share.show();
		return share;
	}

	/** Clicks the share button and follows the hop activity to the intent that reaches the other app. */
	static Intent shareThrough(final Activity from, int button, ComponentName app) throws Exception {
		// The target app is added to the package manager so an activity for that component exists
		// when the share code looks for it.
		Shadows.shadowOf(from.getPackageManager()).addActivityIfNotPresent(app);
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		Intent hop = AppStarter.waitFor(new Callable<Intent>() {
			public Intent call() {
				return Shadows.shadowOf(from).getNextStartedActivity();
			}
		});
		// The hop class is chosen by name: a class name ending in QQShareActivity means QQ,
		// anything else is treated as WeChat.
		Class<? extends Activity> hopClass = hop.getComponent().getClassName().endsWith("QQShareActivity")
				? QQShareActivity.class : WeChatShareActivity.class;
		Activity hopActivity = Robolectric.buildActivity(hopClass, hop).setup().get();
		// The hop activity's own started intent is the one meant for the other app.
		return Shadows.shadowOf(hopActivity).getNextStartedActivity();
	}

	@Test
	public void shareThemeToWeChatAndQQ() throws Exception {
		StandInServer.start();
		MyActivity main = AppStarter.startToMyActivity();
		makeTheme("mine-share");
		ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
		shareDialog(main, "mine-share");
		Intent toWeChat = shareThrough(main, R.id.sp_wechat_btn, wechat);
		assertEquals(wechat, toWeChat.getComponent());
		Bitmap image = BitmapFactory.decodeFile(((Uri) toWeChat.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The image shared to WeChat must be 576 pixels wide.
		assertEquals(576, image.getWidth());

		ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
		shareDialog(main, "mine-share");
		// The QQ zone button must reach QQ's JumpActivity with a plain send action.
		Intent toQQ = shareThrough(main, R.id.sp_qzone_btn, qq);
		assertEquals(qq, toQQ.getComponent());
		assertEquals(Intent.ACTION_SEND, toQQ.getAction());
	}

	@Test
	public void contributeTheme() throws Exception {
		StandInServer.start();
		MyActivity main = AppStarter.startToMyActivity();
		makeTheme("mine-contribute");
		shareDialog(main, "mine-contribute");
		final Dialog dialog = ShadowDialog.getLatestDialog();
		// The upload button reveals the contribution form in the same dialog, whose fields are
		// filled before submitting.
		dialog.findViewById(R.id.sp_upload_btn).performClick();
		View form = dialog.findViewById(R.id.upload_layout);
		((EditText) form.findViewById(R.id.author)).setText("Ann");
		((EditText) form.findViewById(R.id.title)).setText("Night sky");
		((EditText) form.findViewById(R.id.contact_qq)).setText("777");
		form.findViewById(R.id.upload).performClick();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return dialog.findViewById(R.id.upload_complete_layout).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("mine-contribute",
				StandInServer.received("server.example/resourcePackage/uploadTheme.do").get(0).get("themeID"));
	}

	@Test
	public void backUpThemeToCloudAfterLogin() throws Exception {
		StandInServer.start();
		makeTheme("mine-backup");
		MyActivity main = AppStarter.startToMyActivity();
		AppStarter.openTab(main, 3);
		GridView grid = (GridView) main.findViewById(R.id.fragment_tab_content).findViewById(R.id.grid_view);
		int position = 0;
		// Finds the backed-up theme's position in the merged theme list; if the theme is missing,
		// the search runs past the end and fails with an out-of-range error.
		while (!AccountManager.getInstance().getTokenSession().getMergedThemes().get(position).getThemeID().equals("mine-backup")) {
			position++;
		}
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.start_upload_btn).performClick();
		// not logged in: the dialog asks to, and the login screen hands the upload back to the main screen
		ShadowDialog.getLatestDialog().findViewById(R.id.positive_text).performClick();
		// Not logged in, the login screen is started for a result; AccountTest.login runs it and
		// its result is delivered back to the main screen, which resumes the upload.
		ShadowActivity.IntentForResult asked = Shadows.shadowOf(main).getNextStartedActivityForResult();
		Shadows.shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, AccountTest.login(asked.intent));
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AccountManager.getInstance().getTokenSession().containsServerTheme("mine-backup");
			}
		});
		// gone from the device, only in the cloud: its cell opens no share screen
		StageFileCleaner.clean("mine-backup");
		// After deleting the local files, queued work runs so the merged list holds the theme only
		// as a server entry, expected last.
		ShadowLooper.idleMainLooper();
		List<ThemePackageModel> merged = AccountManager.getInstance().getTokenSession().getMergedThemes();
		View cell = grid.getAdapter().getView(merged.size() - 1, null, grid);
		assertEquals("mine-backup", merged.get(merged.size() - 1).getThemeID());
		cell.findViewById(R.id.image).performClick();
		ShadowLooper.idleMainLooper();
		// No pager exists in the main window, so tapping the cloud-only cell opened no share
		// screen.
		assertNull(main.findViewById(R.id.my_viewpager));
		// a new session lists it from the server
		final com.yy.only.account.sync.OriginalThemeStorage listed = new com.yy.only.account.sync.OriginalThemeStorage(
				AccountManager.getInstance().getToken(), null);
		listed.refresh();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return listed.containsServerTheme("mine-backup");
			}
		});
	}

	@Test
	public void shareCodeTypedIntoSearchFindsTheTheme() throws Exception {
		StandInServer.start();
		makeTheme("mine-code");
		final MyActivity main = AppStarter.startToMyActivity();
		AccountTest.login(AccountTest.tapAccount(main));
		shareDialog(main, "mine-code");
		// After login, tapping WeChat starts an activity whose intent carries the share code, read
		// before any hop is followed.
		ShadowDialog.getLatestDialog().findViewById(R.id.sp_wechat_btn).performClick();
		String code = AppStarter.waitFor(new Callable<Intent>() {
			public Intent call() {
				return Shadows.shadowOf(main).getNextStartedActivity();
			}
		}).getStringExtra("KEY_FETCH_CODE");
		AppStarter.openTab(main, 1);
		main.findViewById(R.id.search_theme_btn).performClick();
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		((EditText) search.findViewById(R.id.store_search_edit)).setText(code);
		search.findViewById(R.id.store_search_btn).performClick();
		assertEquals("mine-code", AppStarter.waitFor(new Callable<String>() {
			public String call() {
				Object shown = search.getSupportFragmentManager().findFragmentById(R.id.store_search_container);
				// Returns null until the result fragment shows exactly one theme, then that
				// theme's id, which must be the shared one.
				return shown instanceof SearchWithResultFragment && ((SearchWithResultFragment) shown).getThemes().size() == 1
						? ((SearchWithResultFragment) shown).getThemes().get(0).getThemeID() : null;
			}
		}));
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theShareDialogShowsEveryTarget() throws Exception {
		StandInServer.start();
		MyActivity main = AppStarter.startToMyActivity();
		makeTheme("mine-targets");
		shareDialog(main, "mine-targets");
		ShadowLooper.idleMainLooper();
		View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		for (int id : new int[] { R.id.sp_wechat_timeline_btn, R.id.sp_wechat_btn, R.id.sp_qzone_btn }) {
			View button = root.findViewById(id);
			int[] at = new int[2];
			button.getLocationInWindow(at);
			// Each button must be shown, have width, and end within the dialog's window width.
			assertTrue(button.isShown() && button.getWidth() > 0 && at[0] + button.getWidth() <= root.getWidth());
			// its words whole: no more lines than words
			assertTrue(((TextView) button).getLineCount() <= ((TextView) button).getText().toString().split(" ").length);
		}
	}

	@Test
	public void anActivityPageSharedToWeChatIsCountedOnce() throws Exception {
		StandInServer.start();
		MyActivity main = AppStarter.startToMyActivity();
		// The store banner of the activity ad type opens an activity web page, from which the
		// share dialog is opened.
		View banner = StoreExtrasTest.banner(main, ActivityAdModel.class);
		banner.performClick();
		ActivityWebViewActivity page = Robolectric.buildActivity(ActivityWebViewActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		page.findViewById(R.id.my_share).performClick();
		Intent toWeChat = shareThrough(page, R.id.sp_wechat_btn, new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
		String url = ((ActivityAdModel) banner.getTag()).getActivityUrl();
		// The text sent to WeChat must end with the activity page's URL.
		assertTrue(toWeChat.getStringExtra(Intent.EXTRA_TEXT).endsWith(url));
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !StandInServer.received("appres.themes.example/user/incrShareCount.do").isEmpty();
			}
		});
		// After the first share-count request arrives, exactly one must be recorded, with mid set
		// to the MD5 of the page URL.
		assertEquals(1, StandInServer.received("appres.themes.example/user/incrShareCount.do").size());
		assertEquals(Md5Utils.md5(url), StandInServer.received("appres.themes.example/user/incrShareCount.do").get(0).get("mid"));
	}
}
