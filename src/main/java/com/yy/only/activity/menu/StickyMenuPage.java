/*
 * Edit menu for a sticker element, built on PhotoMenu. attach lets the base class attach first,
 * then builds a host with three tabs (sticky, size and border) and hands it to the controller at
 * 187 dp. The border tab at index 2 is visible only while the element has a shape mask: applying a
 * masked bitmap reveals it, and applying a plain bitmap over a masked one hides it and moves away
 * from it if it was showing.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.diy.DiyElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

public final class StickyMenuPage extends PhotoMenu {

    /**
     * Set at the end of attach; the apply overrides read it, so they rely on attach having run
     * first.
     */
    private TabHost tabHost;

    public StickyMenuPage(BaseDiyController host) {
        super(host);
    }

    @Override
    public final void attach(DiyElement element, boolean animate) {
        super.attach(element, animate);
        BaseDiyController hostActivityController = activity;

        TabHost tabHost = (TabHost) View.inflate(activity.getActivity(),
                R.layout.menu_view_tab_layout, null);

        // setup must run before tabs can be added to a TabHost inflated from a layout.
        tabHost.setup();

        TabHost.TabSpec stickyTabSpecs = tabHost.newTabSpec(activity
                .getActivity().getString(R.string.sticky));
        stickyTabSpecs
                .setIndicator(EditMenu.createTabIndicator(activity.getActivity(),
                        activity.getActivity().getString(R.string.sticky)));
        stickyTabSpecs.setContent(new StickyTabFactory3(this));
        tabHost.addTab(stickyTabSpecs);

        TabHost.TabSpec sizeTabSpec = tabHost.newTabSpec(activity.getActivity()
                .getString(R.string.size));
        sizeTabSpec.setIndicator(EditMenu.createTabIndicator(activity.getActivity(),
                activity.getActivity().getString(R.string.size)));
        sizeTabSpec.setContent(new SizeTabFactory3(this));
        tabHost.addTab(sizeTabSpec);

        TabHost.TabSpec borderTabSpec = tabHost.newTabSpec(activity
                .getActivity().getString(R.string.border));
        View view = EditMenu.createTabIndicator(activity.getActivity(),
                activity.getActivity().getString(R.string.border));

        borderTabSpec.setIndicator(view);
        // The border indicator starts hidden when the element has no shape mask.
        view.setVisibility(this.element.hasShapeMask() ? View.VISIBLE : View.GONE);
        borderTabSpec.setContent(new BorderTabFactory2(this));
        tabHost.addTab(borderTabSpec);

        this.tabHost = tabHost;
        int modeIndex = 3;

        hostActivityController.adjustForMenu(tabHost, ScreenUtils.dpToPx(187),
                modeIndex);
    }

    @Override
    public final void detach() {
        // Editing in the host ends before the base class detaches.
        activity.finishEditing();
        super.detach();
    }

    @Override
    protected final void applyMaskedBitmap(Bitmap bitmap, String maskPath) {
        // The mask state is captured before the base call, so the tab update depends on the state
        // as it was before this bitmap.
        boolean hadBorder = element.hasShapeMask();
        super.applyMaskedBitmap(bitmap, maskPath);

        if (!hadBorder) {
            tabHost.getTabWidget().getChildTabViewAt(2)
                    .setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void applyBitmap(Bitmap bitmap, int bitmapType) {
        boolean hadBorder = element.hasShapeMask();
        super.applyBitmap(bitmap, bitmapType);

        if (hadBorder) {
            tabHost.getTabWidget().getChildTabViewAt(2).setVisibility(View.GONE);

            // If the border tab was the one showing, selection moves to tab 0.
            if (tabHost.getCurrentTab() == 2) {
                tabHost.setCurrentTab(0);
            }
        }
    }
}
