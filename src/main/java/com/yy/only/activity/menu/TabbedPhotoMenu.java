/*
 * Tabbed photo menu whose view is a TabHost with a gallery button and two image pager tabs,
 * cartoon and R.string.lol_en. Their factories build the pagers, whose listeners pass picks back
 * to applyBitmap. openShapePhoto sends a chosen image to ShapePhotoActivity under request code 5.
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

public final class TabbedPhotoMenu extends PhotoMenuBase {
    public TabbedPhotoMenu(BaseDiyController activity) {
        super(activity);
    }

    @Override
    protected final void openShapePhoto(Uri uri) {
        final Intent intent = new Intent(activity.getActivity(), ShapePhotoActivity.class);
        intent.putExtra("input_image_uri", uri.toString());
        intent.putExtra("KEY_THEME_ID", activity.getDiyName());
        // When the element already has a mask, its path goes along under KEY_FIX_SHAPE_SVG_STRING;
        // shape selection is turned off below in either case.
        if (element.hasImageMask()) {
            intent.putExtra("KEY_FIX_SHAPE_SVG_STRING", element.getMaskPath());
        }
        intent.putExtra("KEY_DEFAULT_SHAPE_INDEX", 1);
        intent.putExtra("KEY_ALLOW_SELECT_SHAPE", false);
        activity.startActivityForResult(5, intent);
    }

    @Override
    public final int getMenuHeight() {
        // Pager height plus 37 dp, converted to pixels together.
        return ScreenUtils.dpToPx(StickyImageViewPager.HEIGHT_DP + 37);
    }

    @Override
    public final View createMenuView() {
        final TabHost tabHost = (TabHost) View.inflate(activity.getActivity(), R.layout.sticky_menu_view_tab_host_layout, null);
        // setup() must come before addTab on a TabHost that is inflated rather than hosted by a
        // TabActivity.
        tabHost.setup();
        tabHost.findViewById(R.id.gallery).setOnClickListener(new GalleryClickListener2(this));
        // Each tab's tag is the same localized string as its indicator text.
        final TabHost.TabSpec mShapeTabSpec = tabHost.newTabSpec(activity.getActivity().getString(R.string.cartoon));
        mShapeTabSpec.setIndicator(EditMenu.createTabIndicator(activity.getActivity(), activity.getActivity().getString(R.string.cartoon)));
        mShapeTabSpec.setContent(new CartoonPagerTabFactory(this));
        final TabHost.TabSpec mColorTapSpec = tabHost.newTabSpec(activity.getActivity().getString(R.string.lol_en));
        mColorTapSpec.setIndicator(EditMenu.createTabIndicator(activity.getActivity(), activity.getActivity().getString(R.string.lol_en)));
        mColorTapSpec.setContent(new LolPagerTabFactory(this));
        tabHost.addTab(mShapeTabSpec);
        tabHost.addTab(mColorTapSpec);
        return tabHost;
    }
}
