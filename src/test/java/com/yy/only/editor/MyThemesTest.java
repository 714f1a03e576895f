/*
 * Tests how a theme made and applied in the editor appears afterwards: as a cell of the My-themes
 * grid, in the share dialog, in a cloud backup, and in the lock screen's quick change. withTheme()
 * builds on EditorTest's helpers to reach the main screen with one applied theme. cell() finds
 * that theme's grid cell by its index in the account session's merged theme list. Network outcomes
 * are read from the requests StandInServer recorded, or forced to fail through the proxy port
 * property.
 */
package com.yy.only.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.yy.only.account.AccountManager;
import com.yy.only.activity.LoginActivity;
import com.yy.only.activity.MyActivity;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.server.StandInServer;
import com.yy.only.start.AppStarter;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Themes made in the editor, as My themes and the quick change show them: shared from their cell,
 * backed up to the cloud, and pictured in the lock screen's quick change.
 */
@RunWith(RobolectricTestRunner.class)
public class MyThemesTest {

	@After
	public void release() throws Exception {
		AppStarter.releaseApplication();
	}

	/** The main screen with one theme made and applied in the editor. */
	private static MyActivity withTheme() throws Exception {
		StandInServer.start();
		MyActivity main = AppStarter.startToMyActivity();
		// The editor opens from this main screen, so the theme shows up in the same activity's
		// grid.
		EditorTest.applyTheme(EditorTest.openNewTheme(main));
		return main;
	}

	/** The theme's cell as the My-themes grid shows it. */
	private static View cell(MyActivity main, final String themeId) throws Exception {
		final GridView grid = (GridView) main.findViewById(R.id.fragment_tab_content).findViewById(R.id.grid_view);
		return AppStarter.waitFor(new Callable<View>() {
			public View call() {
				List<ThemePackageModel> themes = AccountManager.getInstance().getTokenSession().getMergedThemes();
				// Grid children are taken only once no layout is pending, and child i is used for
				// list entry i; a null result leaves waitFor still waiting.
				for (int i = 0; i < themes.size() && !grid.isLayoutRequested(); i++) {
					if (themes.get(i).getThemeID().equals(themeId)) {
						return grid.getChildAt(i);
					}
				}
				return null;
			}
		});
	}

	@Test
	public void tapOnOwnThemeOpensItsShareDialog() throws Exception {
		MyActivity main = withTheme();
		String themeId = ThemeManager.getAppliedThemeId();
		// The tap on the cell's image brings up the pager and the share dialog.
		cell(main, themeId).findViewById(R.id.image).performClick();
		ShadowLooper.idleMainLooper();
		assertNotNull(main.findViewById(R.id.my_viewpager));
		// the dialog over it contributes this theme
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.sp_upload_btn).performClick();
		dialog.findViewById(R.id.upload).performClick();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the upload request has reached the server.
				return !StandInServer.received("server.example/resourcePackage/uploadTheme.do").isEmpty();
			}
		});
		// The first recorded request carries this theme's id as its themeID parameter.
		assertEquals(themeId, StandInServer.received("server.example/resourcePackage/uploadTheme.do").get(0).get("themeID"));
		dialog.findViewById(R.id.close).performClick();
		ShadowLooper.idleMainLooper();
		// Closing the dialog removes the pager again.
		assertNull(main.findViewById(R.id.my_viewpager));
	}

	@Test
	public void failedBackupSaysSoAndFreesTheCell() throws Exception {
		final MyActivity main = withTheme();
		String themeId = ThemeManager.getAppliedThemeId();
		main.findViewById(R.id.fragment_tab_content).findViewById(R.id.start_account_btn).performClick();
		Robolectric.buildActivity(LoginActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get()
				.findViewById(R.id.login_qq).performClick();
		System.setProperty("http.proxyPort", "1"); // no server
		cell(main, themeId).findViewById(R.id.start_upload_btn).performClick();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(main.getString(R.string.upload_cloud_failed));
			}
		});
		// Started again before the cell is looked up once more.
		StandInServer.start();
		// After the failure the upload button is visible again, so the cell can be backed up anew.
		assertEquals(View.VISIBLE, cell(main, themeId).findViewById(R.id.start_upload_btn).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // a missing picture decodes to none
	public void quickChangeShowsAnEditorThemesSnapshot() throws Exception {
		MyActivity main = withTheme();
		EditorTest.applyTheme(EditorTest.openNewTheme(main)); // the first theme is now the one to change to
		View lockScreen = EditorTest.screenOff();
		// The arrow opens the quick change strip.
		lockScreen.findViewById(R.id.arrow).performClick();
		// Advances the main looper's clock by one second and runs the work due in that time.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The strip's first child holds one image per theme to change to.
		ViewGroup themes = (ViewGroup) ((ViewGroup) lockScreen.findViewById(R.id.quick_change)).getChildAt(0);
		Bitmap shown = ((BitmapDrawable) ((ImageView) themes.getChildAt(0)).getDrawable()).getBitmap();
		assertNotNull(shown);
		// x = 1 at half height lies at the image's edge, and the default background colour found
		// there shows the snapshot is the editor theme's own picture.
		assertEquals(Color.rgb(0x3F, 0x7F, 0xBF), shown.getPixel(1, shown.getHeight() / 2)); // no selection frame
	}
}
