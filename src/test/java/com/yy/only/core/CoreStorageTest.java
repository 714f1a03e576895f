/*
 * Tests the storage layer without any screen, under Robolectric's application context. The shared
 * builder theme(id) makes a ThemeModel whose stage holds one of each element model. Each test
 * stores that theme a different way: directly through StageStorage, through ThemeDao over the
 * provider's URIs, or zipped and reinstalled through StageFileCleaner. Loading it back then checks
 * that the fields, the element order and the concrete classes survive. A separate test checks that
 * PreferenceStore.putSwitch leaves a key alone once it has been set.
 */
package com.yy.only.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.yy.only.diy.model.BackgroundElementModel;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.ImagePasswordLockElementModel;
import com.yy.only.diy.model.LengthModel;
import com.yy.only.diy.model.PatternLockElementModal;
import com.yy.only.diy.model.PatternLockItemModel;
import com.yy.only.diy.model.PluginElementModel;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.StickyElementModel;
import com.yy.only.diy.model.TextElementModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.stage.StageFileCleaner;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.storage.StageStorage;
import com.yy.only.storage.ThemeDao;
import com.yy.only.storage.ThemeProvider;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ZipUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;

/**
 * The theme format, the theme provider, the lock-setting switches and theme package install.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreStorageTest {
	/**
	 * Robolectric's application, which ThemeDao needs to reach ThemeProvider through its content
	 * resolver.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The image paths are bare relative names; install later writes a real file named "background"
	 * to match the background model's path.
	 */
	private static ThemeModel theme(String id) {
		TextElementModel text = new TextElementModel();
		text.setText("Hello");
		text.setTypefaceId(7);
		// The length is based on a 1080 width, so setting 270 px should read back as 0.25 of it
		// after a save and load.
		LengthModel x = new LengthModel(0, 1080);
		x.setPx(270);
		text.setTranslationX(x);
		text.setElementId(3);
		StickyElementModel sticker = new StickyElementModel();
		sticker.setStickyWidth(540, 1080);
		sticker.setImagePath("image_sticker");
		PatternLockItemModel item = new PatternLockItemModel();
		item.setResPath("image_cell");
		PatternLockElementModal pattern = new PatternLockElementModal();
		// Only the cell's resource path is set, which is enough to check that nested item models
		// survive storage.
		pattern.setItemModels(new ArrayList<PatternLockItemModel>(Arrays.asList(item)));
		ImagePasswordLockElementModel imageLock = new ImagePasswordLockElementModel();
		// Slot 11 is set on its own, so the load must keep the slot index and not just the order.
		imageLock.setImagePath(11, "image_slot11");
		BackgroundElementModel background = new BackgroundElementModel();
		background.setImagePath("background");
		PluginElementModel hollowText = new PluginElementModel(131);
		hollowText.setTextScale(2f);

		StageModel stage = new StageModel();
		stage.setThemeID(id);
		// The order here is the order the asserts index by: background at 0 through the plugin at
		// 5.
		stage.setElementModels(new LinkedList<ElementModel>(
				Arrays.asList(background, text, sticker, pattern, imageLock, hollowText)));
		// Holds the text's typeface id 7, so the saved set agrees with the element that uses it.
		stage.setTypefaceIdsSet(new HashSet<Integer>(Arrays.asList(7)));
		ThemeModel theme = new ThemeModel();
		theme.themeID = id;
		theme.setStageModel(stage);
		return theme;
	}

	@Test
	public void stageSurvivesSaveAndLoadWithEachElementModel() {
		StageStorage.saveTheme(theme("t-save"));

		StageModel stage = StageStorage.loadTheme("t-save").getStageModel();
		LinkedList<ElementModel> models = stage.getElementModels();
		assertEquals(BackgroundElementModel.class, models.get(0).getClass());
		TextElementModel text = (TextElementModel) models.get(1);
		assertEquals("Hello", text.getText());
		assertEquals(3, text.getElementId());
		// The worked value is 270 / 1080 = 0.25, checked with a small tolerance for float
		// rounding.
		assertEquals(0.25f, text.getTranslationX().getPercent(), 0.0001f);
		// The width was stored as 540 of 1080, so reading it back against the same 1080 must give
		// 540 again.
		assertEquals(540, ((StickyElementModel) models.get(2)).getStickyWidth(1080));
		assertEquals(1, ((StickyElementModel) models.get(2)).getVersion());
		assertEquals("image_cell", ((PatternLockElementModal) models.get(3)).getItemModels().get(0).getResPath());
		assertEquals("image_slot11", ((ImagePasswordLockElementModel) models.get(4)).getImagePath(11));
		assertEquals(2f, ((PluginElementModel) models.get(5)).getTextScale(), 0f);
		assertTrue(stage.getTypefaceIdsSet().contains(7));
		// Holds because the list includes the pattern and image password lock models.
		assertTrue(stage.hasLock() && stage.needsPassword());
	}

	@Test
	public void themeDaoWorksThroughTheProvider() {
		ThemeModel theme = theme("t-dao");
		// Updating before any save must fail, since no row exists for "t-dao" yet.
		assertFalse(ThemeDao.updateTheme(context, ThemeProvider.THEME_URI, theme));
		ThemeDao.saveTheme(context, ThemeProvider.THEME_URI, theme);
		theme.setPassword("1234");
		// The same theme with its password changed now updates the saved row.
		assertTrue(ThemeDao.updateTheme(context, ThemeProvider.THEME_URI, theme));

		ThemeModel stored = ThemeDao.queryTheme(context, ThemeProvider.THEME_URI, "t-dao");
		assertEquals("1234", stored.password);
		assertEquals(TextElementModel.class, stored.getStageModel().getElementModels().get(1).getClass());
		// An unknown id gives null rather than an empty theme.
		assertNull(ThemeDao.queryTheme(context, ThemeProvider.THEME_URI, "none"));

		// The count is taken before the inserts, so the check does not depend on what earlier
		// tests stored.
		int count = ThemeDao.countThemes(context, ThemeProvider.THEME_IDS_URI);
		ContentValues values = new ContentValues();
		values.put("theme_id", "t-dao");
		context.getContentResolver().insert(ThemeProvider.THEME_IDS_URI, values);
		// A second insert of the same id; the count check below proves it adds no second row,
		// because two inserts raise the count by exactly one.
		context.getContentResolver().insert(ThemeProvider.THEME_IDS_URI, values);
		assertTrue(ThemeDao.queryThemeIds(context, ThemeProvider.THEME_IDS_URI).contains("t-dao"));
		assertEquals(count + 1, ThemeDao.countThemes(context, ThemeProvider.THEME_IDS_URI));
	}

	@Test
	public void switchDefaultKeepsTheUsersValue() {
		PreferenceStore.putBoolean("switch_set_by_user", false);
		// Ignored, because the user already stored false under this key.
		PreferenceStore.putSwitch("switch_set_by_user", true);
		// This key has no value yet, so the default true is stored.
		PreferenceStore.putSwitch("switch_never_set", true);
		assertFalse(PreferenceStore.getBoolean("switch_set_by_user", true));
		assertTrue(PreferenceStore.getBoolean("switch_never_set", false));
	}

	@Test
	public void installUnpacksAThemePackage() throws Exception {
		StageStorage.saveTheme(theme("t-pack"));
		Files.write(new File(PathUtils.getThemeDir("t-pack") + "background").toPath(), new byte[] { 1, 2 });
		ZipUtils.zip(PathUtils.getThemeDir("t-pack"), PathUtils.getThemeZipPath("t-pack"));
		// The unpacked folder is removed, so whatever loads afterwards must come from the zip
		// through install.
		PathUtils.deletePath(PathUtils.getThemeDir("t-pack"));
		ThemePackageModel themePackage = new ThemePackageModel();
		themePackage.setThemeID("t-pack");
		// Set only on the package model; the check below proves install copies it into the stored
		// theme.
		themePackage.setIsLol(true);

		// The second argument is passed as null.
		assertTrue(StageFileCleaner.install(themePackage, null));

		ThemeModel installed = StageStorage.loadTheme("t-pack");
		assertTrue(installed.isLol());
		assertEquals("Hello", ((TextElementModel) installed.getStageModel().getElementModels().get(1)).getText());
		assertTrue(new File(PathUtils.getThemeDir("t-pack") + "background").exists());
	}
}
