/*
 * Runs the background-editing menu: attach marks the background element selected and in edit mode,
 * then inflates a panel with a colour bar, a gallery button and an online wallpaper button.
 * Picking from the gallery chains two activity results: request 3 returns a content Uri, which is
 * forwarded to AdjustPhotoActivity under request 4, and that result's bitmap is fetched from
 * BitmapCache and set on the background. Request 6 carries a wallpaper file path that is decoded
 * straight into the background. The colorBar field is assigned in attach, so request-4 results
 * rely on attach having run first; detach ends edit mode and hands control back through
 * finishEditing.
 */
package com.yy.only.activity.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.yy.only.activity.AdjustPhotoActivity;
import com.yy.only.activity.BaseDiyController;
import com.yy.only.common.ColorPalette;
import com.yy.only.diy.BackgroundElement;
import com.yy.only.diy.DiyElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.ColorSelectorBar;

@SuppressLint("InflateParams")
public final class BackgroundMenu extends EditMenu {
    /**
     * Host controller used to start activities, reach the hosting Activity and the DIY controller,
     * and size the menu panel.
     */
    BaseDiyController activity;
    /**
     * Set in attach and read again when a request-4 result arrives, to show the background colour
     * after a new image is applied.
     */
    ColorSelectorBar colorBar;

    public BackgroundMenu(BaseDiyController activity) {
        this.activity = activity;
    }

    /**
     * Opens the system content picker for any image type; its result comes back to
     * onActivityResult under request code 3.
     */
    void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            // If the picker cannot be started, the exception is dropped and nothing else happens.
            activity.startActivityForResult(3, intent);
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = true;
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                BackgroundElement bg = activity.getDiyController().getBackgroundElement();
                // The adjusted bitmap is passed by cache key rather than inside the Intent; it is
                // removed right after reading so the cache does not keep holding it.
                String key = data.getExtras().getString("KEY_IMAGE_ID");
                Bitmap bitmap = BitmapCache.getInstance().get(key);
                BitmapCache.getInstance().remove(key);
                // Passing false sets the image without tiling; the colour bar is then synced
                // because the element reports a background colour after the image change.
                bg.setImageWithTileMode(bitmap, false);
                colorBar.setSelectedColor(bg.getBackgroundColor());
                activity.clearEditionFlow();
            } else if (resultCode == 65536) {
                pickImage();
            }

            // Whatever the adjust screen returned, the fullscreen layout flags are reapplied;
            // these flags only exist from API 16 on.
            if (Build.VERSION.SDK_INT >= 16) {
                activity.getActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } else if (requestCode == 3) {
            // A gallery pick is not applied directly: a non-null Uri is passed as a string to
            // AdjustPhotoActivity together with the DIY name, and its result returns as request 4.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    Intent intent = new Intent(activity.getActivity(), AdjustPhotoActivity.class);
                    intent.putExtra("KEY_THEME_ID", activity.getDiyName());
                    intent.putExtra("KEY_PHOTO_URI", uri.toString());
                    activity.startActivityForResult(4,
                            intent);
                }
            } else if (Build.VERSION.SDK_INT >= 16) {
                activity.getActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } else if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                String path = data.getStringExtra("EXTRA_OUT_WALLPAPER_PATH");
                if (!TextUtils.isEmpty(path)) {
                    // If decoding runs out of memory the trace is printed and the background keeps
                    // its old image, but clearEditionFlow still runs below.
                    try {
                        activity.getDiyController().getBackgroundElement().setImage(BitmapFactory.decodeFile(path));
                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();
                    }
                    activity.clearEditionFlow();
                }
            }
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void attach(DiyElement element, boolean restored) {
        // The background element is fetched from the DIY controller rather than taken from the
        // parameter, which attach does not read.
        DiyElement backgroundElement = activity.getDiyController().getBackgroundElement();
        if (backgroundElement != null) {
            backgroundElement.startEditionFlow();
            backgroundElement.setSelected(true);
        }

        BaseDiyController controller = activity;
        Context context = activity.getActivity();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.background_menu_view_layout, null);

        // The bar is stored in colorBar and also held locally for the setup calls that follow.
        ColorSelectorBar selectorBar = colorBar = (ColorSelectorBar) view
                .findViewById(R.id.color_selector_bar);
        selectorBar.setColors(ColorPalette.accentColors);
        // The colour bar, gallery button and online wallpaper button each get a listener built
        // around this menu.
        selectorBar.setOnIndexSelectListener(new SettingChangeListener(this));

        view.findViewById(R.id.gallery).setOnClickListener(new ActionClickListener(this));

        view.findViewById(R.id.online_wallpaper)
                .setOnClickListener(new OnlineWallpaperClickListener(this));

        // Hands the inflated panel to the controller with a height of 160 dp and a mode value of
        // 0.
        controller.adjustForMenu(view, ScreenUtils.dpToPx(160.0F), 0);
    }

    @Override
    public final void detach() {
        // Reverses attach: ends edit mode and clears selection on the background element, if there
        // is one, before finishEditing.
        DiyElement backgroundElement = activity.getDiyController().getBackgroundElement();
        if (backgroundElement != null) {
            backgroundElement.finishEditionFlow();
            backgroundElement.setSelected(false);
        }
        activity.finishEditing();
    }
}
