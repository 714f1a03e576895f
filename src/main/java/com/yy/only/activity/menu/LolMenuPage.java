/*
 * Edit menu for a LoLPluginElement. attach starts the element's edition flow, routes its element
 * buttons and content clicks to this page, turns on player name edition and shows a strip of stock
 * head images; if no account is stored, it opens the player chooser at once. detach reverses these
 * steps and ends editing in the host. onActivityResult runs a chain from gallery pick to shape
 * editor that ends in the element's default image, shows the achievement popup after the player
 * chooser returns, and passes photo picker results to the PhotoPicker.
 */
package com.yy.only.activity.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.activity.BaseDiyController;
import com.yy.only.activity.LolPlayerChooseActivity;
import com.yy.only.activity.ShapePhotoActivity;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.ElementButtonListener;
import com.yy.only.diy.element.plugin.LoLPluginElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.LolAccountUtils;
import com.yy.only.utils.PhotoPickCallback;
import com.yy.only.utils.PhotoPicker;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.LolAchievementPopupWindow;
import com.yy.only.view.StickyImageHListView;

public final class LolMenuPage extends EditMenu implements View.OnClickListener, ElementButtonListener, PhotoPickCallback {

    /**
     * Flips on each click on the content view, and the popup shows only while it is true, so
     * clicks 1, 3 and 5 show it and clicks 2 and 4 do not.
     */
    private boolean popupShown = true;

    /**
     * Picker created with the name lol.jpg that reports back to this page; onActivityResult
     * recognises its request codes by bit 0x10.
     */
    private PhotoPicker imageLoader;

    private BaseDiyController host;

    /**
     * The head-image strip is built on the first attach and reused by later ones.
     */
    View contentView;

    LoLPluginElement lolElement;

    public LolMenuPage(BaseDiyController host) {
        this.host = host;
        imageLoader = new PhotoPicker("lol.jpg");
        imageLoader.setListener(this);
    }

    @Override
    public final void attach(DiyElement element, boolean animate) {
        BaseDiyController hostActivityController = host;
        lolElement = (LoLPluginElement) element;
        // With a null element the element hooks are skipped and only the strip is shown.
        if (lolElement != null) {
            lolElement.startEditionFlow();
            lolElement.getElementView().setElementButtonListener(this);
            lolElement.getContentView().setOnClickListener(this);
            lolElement.enablePlayerNameEdition();
            lolElement.disablePlayerLogoEdition();
        }

        if (contentView == null) {
            StickyImageHListView stickyTabView = new StickyImageHListView(host.getActivity());
            stickyTabView.setImageResources(new int[] {
                    R.drawable.lol_head_1_big, R.drawable.lol_head_2_big
            });
            stickyTabView.setCategory(4);
            stickyTabView.setOnBitmapPickListener(new LolImageCallback(this));
            FrameLayout frameLayout = new FrameLayout(host.getActivity());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(75),
                    Gravity.CENTER);
            frameLayout.addView(stickyTabView, params);
            contentView = frameLayout;
        }

        hostActivityController.adjustForMenu(contentView, ScreenUtils.dpToPx(80), 4);

        // Without a stored account the player chooser opens at once under request 10101.
        if (!LolAccountUtils.hasLolAccount()) {
            launchPlayerChooser();
        }
    }

    @Override
    public final void detach() {
        if (lolElement != null) {
            lolElement.disablePlayerNameEdition();
            lolElement.disablePlayerLogoEdition();
            lolElement.getContentView().setOnClickListener(null);
            lolElement.getElementView().setElementButtonListener(null);
            lolElement.finishEditionFlow();
        }

        host.finishEditing();
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        boolean onActivityResultHandled = false;
        // 3: gallery pick, 5: shape editor, 10101: player chooser, bit 0x10: photo picker
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    // A picked image is passed to ShapePhotoActivity under request 5, whose branch
                    // below receives the cropped result.
                    Intent i = new Intent(host.getActivity(), ShapePhotoActivity.class);
                    i.putExtra("input_image_uri", uri.toString());
                    i.putExtra("KEY_THEME_ID", host.getDiyName());
                    i.putExtra("KEY_DEFAULT_SHAPE_INDEX", 1);
                    host.startActivityForResult(5, i);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                host.getActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(0x404);
            }
            onActivityResultHandled = true;
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                Bundle bundle = intent.getExtras();
                String id = bundle.getString("KEY_IMAGE_ID");
                BitmapCache cache = BitmapCache.getInstance();
                // The cropped photo becomes the element's image; the cache entry is then dropped.
                lolElement.setDefaultImage(cache.get(id));
                cache.remove(id);
            }
            // This reset runs whether or not the shape editor succeeded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                host.getActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(0x404);
            }
            onActivityResultHandled = true;
        } else if (requestCode == 10101) {
            // The popup shows whenever the chooser returns an intent; the result code is not
            // checked.
            if (intent != null) {
                new LolAchievementPopupWindow().show(host.getActivity(), lolElement);
            }
            onActivityResultHandled = true;
        } else if ((requestCode & 0x10) ==
                16) {
            imageLoader.onActivityResult(host.getActivity(), requestCode, resultCode, intent);
            onActivityResultHandled = true;
        }

        // True for each branch above, and false for any code that matches none of them.
        return onActivityResultHandled;
    }

    @Override
    public final void onClick(View v) {
        if (v == lolElement.getContentView()) {
            if (popupShown) {
                new LolAchievementPopupWindow().show(host.getActivity(), lolElement);
            }
            popupShown = !popupShown;
        }

    }

    @Override
    public final void onElementButtonClicked(int position) {
        // The position is compared with a drawable resource id, so the edit button is identified
        // by R.drawable.lol_edit; 257 only logs a removal event.
        switch (position) {
            case R.drawable.lol_edit:
                launchPlayerChooser();
                break;
            case 257:
                MobclickAgent.onEvent(OnlyApplication.getInstance(), "lol_manual_remove");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPhotoSelected(String path) {

    }

    /**
     * Starts the chooser from the host activity directly, with request 10101 and request type 2;
     * onActivityResult shows the achievement popup when it returns data.
     */
    private void launchPlayerChooser() {
        Intent intent = new Intent();
        intent.setClass(host.getActivity(), LolPlayerChooseActivity.class);
        intent.putExtra("KEY_OF_REQUEST_TYPE", 2);
        host.getActivity().startActivityForResult(intent, 10101);
    }
}
