package com.yy.only.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.yy.only.activity.DiyActivity;
import com.yy.only.activity.MyActivity;
import com.yy.only.diy.TextElementView;
import com.yy.only.server.StandInServer;
import com.yy.only.start.AppStarter;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.FontManager;
import com.yy.only.view.TypefaceListView;
import com.yy.only.view.YFragmentTabHost;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * A server font downloaded from the text menu's font list and used by the text element.
 */
@RunWith(RobolectricTestRunner.class)
public class FontTest {

	@After
	public void release() throws Exception {
		AppStarter.releaseApplication();
	}

	private static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void downloadAFontAndUseIt() throws Exception {
		StandInServer.start();
		MyActivity main = AppStarter.startToMyActivity();
		((YFragmentTabHost) main.findViewById(R.id.fragment_tab_host)).getTabViews().get(3).performClick();
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.fragment_tab_content).findViewById(R.id.new_theme_btn).performClick();
		final DiyActivity editor = Robolectric.buildActivity(DiyActivity.class,
				Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return editor.getStage().getBackgroundElement() != null;
			}
		});
		editor.findViewById(R.id.text_menu_item).performClick();
		ShadowLooper.idleMainLooper();
		TextElementView text = (TextElementView) editor.getStage().findElementOfType(2);
		TabHost tabs = find(editor.getWindow().getDecorView(), TabHost.class);
		tabs.setCurrentTab(1);
		final TypefaceListView fonts = find(tabs.getCurrentView(), TypefaceListView.class);
		final FontManager manager = FontManager.getInstance(editor);
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !StandInServer.received("fonts.example/font/getFontList.do").isEmpty()
						&& fonts.getAdapter().getCount() == manager.getFontCount() && manager.getFontCount() > 0;
			}
		});
		final int position = manager.getFontCount() - 1;
		final int fontId = manager.getFontIdAt(position);
		assertFalse(manager.isFontAvailable(fontId));
		final View row = fonts.getAdapter().getView(position, null, fonts);
		fonts.performItemClick(row, position, position);
		AppStarter.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return manager.isFontAvailable(fontId);
			}
		});
		fonts.performItemClick(row, position, position);
		assertEquals(fontId, text.getTypefaceId());
		// the archive was unpacked to the font's own file, and its typeface is made from that file
		File installed = new File(FontManager.fontPath(fontId));
		assertTrue(installed.length() > 0);
		Typeface typeface = manager.getTypeface(fontId);
		assertEquals(installed.getName(), Shadows.shadowOf(typeface).getFontDescription().getFamilyName());
	}
}
