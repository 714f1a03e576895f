/*
 * Exercises the editor's font list reached from the text menu. The first test waits for the server
 * font list, picks the last font, which must not be on the device yet, taps it once to download,
 * waits until it is available, taps again to apply it to the text element, and checks the
 * installed file and the typeface made from it. The second test, under the zh-rCN locale, seeds
 * the font app's directory with one font file and a fonts.json index, waits for that font to
 * appear last in the list, then clicks the list's final entry and expects the install page for the
 * font app.
 */
package com.yy.only.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import com.torberio.fontsdk.FontCenter;
import com.yy.only.activity.AppListActivity;
import com.yy.only.activity.DiyActivity;
import com.yy.only.ad.model.AppModel;
import com.yy.only.diy.TextElementView;
import com.yy.only.editor.EditorTest;
import com.yy.only.server.StandInServer;
import com.yy.only.start.AppStarter;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.FontManager;
import com.yy.only.view.TypefaceListView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A server font downloaded from the text menu's font list, installed to its file and used by the text element.
 */
@RunWith(RobolectricTestRunner.class)
public class FontTest {

	@After
	public void release() throws Exception {
		AppStarter.releaseApplication();
	}

	/** The font tab of the text menu of a text added to the theme. */
	private static TypefaceListView fontList(DiyActivity editor) {
		// Tapping the text menu item opens a TabHost; its tab 1 holds the font list.
		EditorTest.click(editor, R.id.text_menu_item);
		TabHost tabs = AppStarter.find(editor.getWindow().getDecorView(), TabHost.class).get(0);
		tabs.setCurrentTab(1);
		return AppStarter.find(tabs.getCurrentView(), TypefaceListView.class).get(0);
	}

	@Test
	public void downloadAFontAndUseIt() throws Exception {
		DiyActivity editor = EditorTest.openNewTheme();
		final TypefaceListView fonts = fontList(editor);
		TextElementView text = (TextElementView) editor.getStage().findElementOfType(2);
		final FontManager manager = FontManager.getInstance(editor);
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the list request was made and the adapter count equals the manager's
				// non-zero count, so the list shows the fetched fonts.
				return !StandInServer.received("fonts.example/font/getFontList.do").isEmpty()
						&& fonts.getAdapter().getCount() == manager.getFontCount() && manager.getFontCount() > 0;
			}
		});
		final int position = manager.getFontCount() - 1;
		final int fontId = manager.getFontIdAt(position);
		// The chosen font must start unavailable, so the first tap has to download it.
		assertFalse(manager.isFontAvailable(fontId));
		// The row is built straight from the adapter and passed to the click, which works even if
		// the list has not laid out its children.
		View row = fonts.getAdapter().getView(position, null, fonts);
		fonts.performItemClick(row, position, position);
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return manager.isFontAvailable(fontId);
			}
		});
		// The same row tapped again, now that the font is installed, applies it to the text
		// element.
		fonts.performItemClick(row, position, position);
		assertEquals(fontId, text.getTypefaceId());
		// the archive was unpacked to the font's own file, and its typeface is made from that file
		File installed = new File(FontManager.fontPath(fontId));
		assertTrue(installed.length() > 0);
		// The typeface's family name equals the installed file's name, showing it was created from
		// that file.
		assertEquals(installed.getName(),
				Shadows.shadowOf(manager.getTypeface(fontId)).getFontDescription().getFamilyName());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theFontAppsFontsAreListedAndMoreFontsOpensItsInstallPage() throws Exception {
		File dir = FontCenter.getFontDir();
		dir.mkdirs();
		File clock = new File(dir, "clock.ttf");
		// Files.copy throws if clock.ttf already exists, so the seeded directory must not hold it
		// before this test.
		Files.copy(getClass().getClassLoader().getResourceAsStream("fonts/AndroidClock.ttf"), clock.toPath());
		// The index lists font id 7 named Clock with its local path set to the copied file.
		Files.write(new File(dir, "fonts.json").toPath(),
				("[{\"fontId\": 7, \"fontName\": \"Clock\", \"enLocalPath\": \"" + clock + "\"}]").getBytes());
		DiyActivity editor = EditorTest.openNewTheme();
		TypefaceListView fonts = fontList(editor);
		final FontManager manager = FontManager.getInstance(editor);
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				int last = manager.getFontIdAt(manager.getFontCount() - 1);
				return last >= 4000000 && manager.isFontAvailable(last);
			}
		});
		// The final adapter entry's view is clicked directly and must start the font app's install
		// page.
		fonts.getAdapter().getView(fonts.getAdapter().getCount() - 1, null, fonts).performClick();
		Intent install = Shadows.shadowOf(editor).getNextStartedActivity();
		assertEquals(AppListActivity.class.getName(), install.getComponent().getClassName());
		// The app to install is read from the serialized AppModel extra and must be the font app's
		// package.
		assertEquals("com.torberio.font", ((AppModel) install.getSerializableExtra("KEY_INSTALL_APPMODEL")).getPackageName());
	}
}
