/*
 * Part of the server stand-in (see StandInServer): makes the theme packages it serves, in the app's own
 * format. A package is the theme folder zipped by ZipUtils.zip: StageStorage.THEME_FILE_NAME written by
 * StageStorage.toJson (a ThemeModel with its StageModel: background, a text, a sticker, one lock and the
 * theme's plugins, placed on a 1080 x 1920 stage), the element images as small PNGs, and the stage snapshots
 * the app keeps beside them.
 */
package com.yy.only.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yy.only.diy.model.BackgroundElementModel;
import com.yy.only.diy.model.DragLockElementModel;
import com.yy.only.diy.model.ElementModel;
import com.yy.only.diy.model.LengthModel;
import com.yy.only.diy.model.PluginElementModel;
import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.StickyElementModel;
import com.yy.only.diy.model.TextElementModel;
import com.yy.only.diy.model.TextSlideLockElementModel;
import com.yy.only.diy.model.ThemeModel;
import com.yy.only.diy.model.ViewModel;
import com.yy.only.storage.StageStorage;
import com.yy.only.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;

final class ThemePackages {
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1920;

    /**
     * Writes the theme's package into buildDir and returns it; adds typefaceIds and minVersion to extra (the data's
     * "minVersion" where a theme was made by a newer build, else its stage's).
     */
    static File build(JsonObject theme, File buildDir, JsonObject extra) throws IOException {
        String themeId = theme.get("themeId").getAsString();
        String color = theme.get("color").getAsString();
        String textColor = theme.get("textColor").getAsString();
        int font = theme.has("font") ? theme.get("font").getAsInt() : 0;
        File dir = new File(buildDir, themeId);
        dir.mkdirs();
        ArrayList<String> images = new ArrayList<String>();
        LinkedList<ElementModel> elements = new LinkedList<ElementModel>();

        BackgroundElementModel background = place(new BackgroundElementModel(), 0, 0, WIDTH, HEIGHT);
        background.setResourceIndex(-1);
        background.setImagePath(image(dir, images, "image_background", 108, 192, color));
        elements.add(background);

        TextElementModel text = place(new TextElementModel(), 120, 360, 840, 200);
        text.setText(theme.get("title").getAsString());
        text.setTextSizeRatio(1.5f);
        text.setTextAlpha(1.0f);
        text.setTypefaceId(font);
        text.setTextFillColor(argb(textColor));
        text.setTextShadowColor(0xFF000000);
        text.setTextShadowRadius(4.0f);
        text.setTextAlignment(3);
        text.setFillGradient(-1);
        text.setBitmapShaderResourceIndex(-1);
        text.setBgImagePath("");
        elements.add(text);

        StickyElementModel sticker = place(new StickyElementModel(), 420, 760, 240, 240);
        sticker.setStickyWidth(240, WIDTH);
        sticker.setStickyHeight(240, HEIGHT);
        sticker.setImagePath(image(dir, images, "image_sticker", 48, 48, textColor));
        sticker.setOpacity(100);
        elements.add(sticker);

        if (theme.get("lock").getAsInt() == 38) {
            DragLockElementModel lock = place(new DragLockElementModel(), 0, 1320, WIDTH, 480);
            lock.setSourceImagePath(image(dir, images, "image_lock_source", 48, 48, textColor));
            lock.setDestImagePath(image(dir, images, "image_lock_dest", 48, 48, color));
            lock.setSourceSizeRatio(0.75f);
            lock.setDestSizeRatio(0.75f);
            elements.add(lock);
        } else {
            TextSlideLockElementModel lock = place(new TextSlideLockElementModel(), 0, 1560, WIDTH, 160);
            lock.setText("Slide to unlock");
            lock.setTypefaceId(font);
            lock.setColor(argb(textColor));
            lock.setShimmerImagePath(image(dir, images, "image_shimmer", 64, 16, "#FFFFFF"));
            lock.setTextSize(40.0f);
            elements.add(lock);
        }
        if (theme.has("plugins")) {
            // weather, date and battery, one above the other, in the theme's text colour
            for (int type = 128; type <= 130; type++) {
                PluginElementModel plugin = place(new PluginElementModel(type), 300, 100 + 200 * (type - 128), 480, 120);
                plugin.setColor(argb(textColor));
                elements.add(plugin);
            }
        }
        for (int i = 0; i < elements.size(); i++) {
            elements.get(i).setElementId(i + 1);
        }

        Set<Integer> typefaceIds = new LinkedHashSet<Integer>();
        typefaceIds.add(font);
        StageModel stage = new StageModel();
        stage.setElementModels(elements);
        stage.setThemeID(themeId);
        stage.setImagePaths(images);
        stage.setTypefaceIdsSet(typefaceIds);
        ThemeModel model = new ThemeModel();
        model.themeID = themeId;
        model.setLol(StandInServer.bool(theme, "lol"));
        model.setStageModel(stage);
        Files.write(new File(dir, StageStorage.THEME_FILE_NAME).toPath(), StageStorage.toJson(model).getBytes(StandardCharsets.UTF_8));
        byte[] snapshot = StandInServer.png(120, 213, color);
        Files.write(new File(dir, "snapshot").toPath(), snapshot);
        Files.write(new File(dir, "snapshot_blur").toPath(), snapshot);

        File zip = new File(buildDir, themeId + ".zip");
        ZipUtils.zip(dir.getPath(), zip.getPath());
        JsonArray ids = new JsonArray();
        for (int id : typefaceIds) {
            ids.add(id);
        }
        extra.add("typefaceIds", ids);
        extra.addProperty("minVersion", theme.has("minVersion") ? theme.get("minVersion").getAsInt() : stage.getMinVersion());
        extra.addProperty("hasLolPlugin", stage.hasType(134));
        return zip;
    }

    /** The app places an element by its centre's offset from the stage's centre; x and y are its top left. */
    private static <T extends ViewModel> T place(T model, int x, int y, int width, int height) {
        model.setTranslationX(length(0, WIDTH, 0));
        model.setTranslationY(length(1, HEIGHT, 0));
        model.setOffsetX(length(0, WIDTH, x + width / 2 - WIDTH / 2));
        model.setOffsetY(length(1, HEIGHT, y + height / 2 - HEIGHT / 2));
        model.setWidth(length(0, WIDTH, width));
        model.setHeight(length(1, HEIGHT, height));
        return model;
    }

    private static LengthModel length(int axis, int stageSize, int px) {
        LengthModel length = new LengthModel(axis, stageSize);
        length.setPx(px);
        return length;
    }

    private static String image(File dir, ArrayList<String> images, String name, int w, int h, String color) throws IOException {
        Files.write(new File(dir, name).toPath(), StandInServer.png(w, h, color));
        images.add(name);
        return name;
    }

    private static int argb(String color) {
        return 0xFF000000 | Integer.parseInt(color.substring(1), 16);
    }
}
