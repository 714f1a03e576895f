/*
 * Photo menu with a single sticker tab backed by an image pager, plus a gallery button. Pager
 * picks go through applyBitmap in mode 0. Gallery picks follow the PhotoMenuBase flow, with the
 * shape step tied to the element's existing mask.
 */
package com.yy.only.activity.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.activity.ShapePhotoActivity;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.StickyImageViewPager;

public final class StickyPagerMenu extends PhotoMenuBase {
    @Override
    public final int getMenuHeight() {
        // The menu is 37 dp taller than the pager's own height inside the tab content.
        return ScreenUtils.dpToPx(StickyImageViewPager.HEIGHT_DP + 37);
    }

    public StickyPagerMenu(BaseDiyController baseDiyController) {
        super(baseDiyController);
    }

    @Override
    public final View createMenuView() {
        TabHost tabHost = (TabHost) View.inflate(this.activity.getActivity(), R.layout.sticky_menu_view_tab_host_layout, null);
        tabHost.setup();
        tabHost.findViewById(R.id.gallery).setOnClickListener(new StickyPagerGalleryClickListener(this));
        String string = this.activity.getActivity().getString(R.string.xuancai);
        TabHost.TabSpec newTabSpec = tabHost.newTabSpec(string);
        newTabSpec.setIndicator(createTabIndicator(this.activity.getActivity(), string));
        newTabSpec.setContent(new StickyPagerTabFactory(this));
        tabHost.addTab(newTabSpec);
        return tabHost;
    }

    @Override
    protected final void openShapePhoto(Uri uri) {
        Intent intent = new Intent(this.activity.getActivity(), ShapePhotoActivity.class);
        intent.putExtra("input_image_uri", uri.toString());
        intent.putExtra("KEY_THEME_ID", this.activity.getDiyName());
        // A masked element passes its current mask path to the shape activity under the
        // fixed-shape key.
        if (this.element.hasImageMask()) {
            intent.putExtra("KEY_FIX_SHAPE_SVG_STRING", this.element.getMaskPath());
        }
        // Unlike the base version, the default shape index is 1 and shape selection is turned off.
        intent.putExtra("KEY_DEFAULT_SHAPE_INDEX", 1);
        intent.putExtra("KEY_ALLOW_SELECT_SHAPE", false);
        this.activity.startActivityForResult(5, intent);
    }
}
