/*
 * Sticker menu built on PhotoMenu, with three picker tabs (cartoon, lol and colourful) and a
 * gallery button. attach lets the superclass handle the element first and then shows its own tab
 * host. The colourful tab returns picks through ColorfulTabFactory in mode 4. Gallery picks go
 * through pickImage and then openShapeEditor.
 */
package com.yy.only.activity.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.activity.ShapePhotoActivity;
import com.yy.only.activity.BaseDiyController;
import com.yy.only.diy.DiyElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

public final class StickyTabsMenu extends PhotoMenu {
    public StickyTabsMenu(BaseDiyController baseDiyController) {
        super(baseDiyController);
    }

    @Override
    public final void attach(DiyElement diyElement, boolean z) {
        super.attach(diyElement, z);
        BaseDiyController baseDiyController = this.activity;
        TabHost tabHost = (TabHost) View.inflate(this.activity.getActivity(), R.layout.sticky_menu_view_tab_host_layout, null);
        tabHost.setup();
        tabHost.findViewById(R.id.gallery).setOnClickListener(new StickyTabsGalleryClickListener(this));
        String string = this.activity.getActivity().getString(R.string.cartoon);
        TabHost.TabSpec cartoonSpec = tabHost.newTabSpec(string);
        cartoonSpec.setIndicator(EditMenu.createTabIndicator(this.activity.getActivity(), string));
        cartoonSpec.setContent(new StickyTabsCartoonFactory(this));
        String string2 = this.activity.getActivity().getString(R.string.lol_en);
        TabHost.TabSpec lolSpec = tabHost.newTabSpec(string2);
        lolSpec.setIndicator(EditMenu.createTabIndicator(this.activity.getActivity(), string2));
        lolSpec.setContent(new StickyTabsLolFactory(this));
        String string3 = this.activity.getActivity().getString(R.string.xuancai);
        TabHost.TabSpec colorfulSpec = tabHost.newTabSpec(string3);
        colorfulSpec.setIndicator(EditMenu.createTabIndicator(this.activity.getActivity(), string3));
        colorfulSpec.setContent(new ColorfulTabFactory(this));
        // Tabs are added in the order cartoon, lol, colourful, so the colourful tab sits at index
        // 2.
        tabHost.addTab(cartoonSpec);
        tabHost.addTab(lolSpec);
        tabHost.addTab(colorfulSpec);
        // Shown at a fixed 150 dp with mode 3, unlike the mode 1 that PhotoMenuBase uses.
        baseDiyController.adjustForMenu(tabHost, ScreenUtils.dpToPx(150.0f), 3);
    }

    @Override
    public final void detach() {
        this.activity.finishEditing();
        super.detach();
    }

    @Override
    protected final void openShapeEditor(Uri uri) {
        Intent intent = new Intent(this.activity.getActivity(), ShapePhotoActivity.class);
        intent.putExtra("input_image_uri", uri.toString());
        intent.putExtra("KEY_THEME_ID", this.activity.getDiyName());
        // A shape-masked element passes its shape SVG under the fixed-shape key. As in
        // StickyPagerMenu, the default shape index is 1 and shape selection is disabled.
        if (this.element.hasShapeMask()) {
            intent.putExtra("KEY_FIX_SHAPE_SVG_STRING", this.element.getShapeSvg());
        }
        intent.putExtra("KEY_DEFAULT_SHAPE_INDEX", 1);
        intent.putExtra("KEY_ALLOW_SELECT_SHAPE", false);
        this.activity.startActivityForResult(5, intent);
    }
}
