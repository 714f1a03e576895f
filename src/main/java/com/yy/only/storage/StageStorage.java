// A theme is the file "theme.json" in PathUtils.getThemeDir(id): the Gson JSON of its ThemeModel with its StageModel, each element model written as its own class (see StageModel.ElementModelAdapter).
package com.yy.only.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.utils.PathUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads and writes a theme's file in its folder; zipped with its images, that folder is the
 * theme package. toJson and fromJson need no Context.
 */
public final class StageStorage {
	public static final String THEME_FILE_NAME = "theme.json";

	/**
	 * Elements go through StageModel.ElementModelAdapter so each keeps its own class; files and
	 * rows must be read with this same instance.
	 */
	private static final Gson GSON = new GsonBuilder()
			.registerTypeAdapter(ElementModel.class, new StageModel.ElementModelAdapter()).create();

	public static String toJson(ThemeModel theme) {
		return GSON.toJson(theme);
	}

	public static ThemeModel fromJson(String json) {
		return GSON.fromJson(json, ThemeModel.class);
	}

	public static void saveTheme(ThemeModel theme) {
		// The theme dir must end with a separator and already exist; Files.write does not create
		// it, and the error is only printed.
		File file = new File(PathUtils.getThemeDir(theme.themeID) + THEME_FILE_NAME);
		try {
			// UTF-8 here and in loadTheme; the two must match.
			Files.write(file.toPath(), toJson(theme).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the theme has no file or the file can not be read.
	 */
	public static ThemeModel loadTheme(String id) {
		File file = new File(PathUtils.getThemeDir(id) + THEME_FILE_NAME);
		if (!file.exists()) {
			return null;
		}
		try {
			return fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Adds the theme's row to ThemeProvider's theme table.
	 */
	public static void insertTheme(ThemeModel theme) {
		ThemeDao.saveTheme(OnlyApplication.getInstance(), ThemeProvider.THEME_URI, theme);
	}
}
