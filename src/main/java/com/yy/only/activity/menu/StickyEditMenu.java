/*
 * Sticky element menu with sticky, size and border tabs, built on LockMenu, whose inherited
 * element and firstSelected fields choose between the source and dest sides. attach lets the base
 * class attach first and then shows a fresh tab host; detach ends editing before the base class
 * detaches. updateSelection syncs each bar that exists to the selected side. The bitmap overrides
 * hide or show the border tab as masking turns off or on.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.diy.DiyElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.ColorSelectorBar;

public final class StickyEditMenu extends LockMenu
{
    /**
     * Kept after createPreviewView so updateSelection and the bitmap overrides can switch tabs and
     * reach the border tab's indicator.
     */
    TabHost tabHost;
    /**
     * Null until assigned; updateSelection skips any bar that is still null.
     */
    SeekBar brightnessBar;
    SeekBar sizeBar;
    ColorSelectorBar colorBar;
    ColorSelectorBar borderColorBar;

    public StickyEditMenu(BaseDiyController activity)
    {
        super(activity);
    }

    @Override
    public final void attach(DiyElement element, boolean showKeyboard)
    {
        // The base attach runs first, so element and firstSelected are set before
        // createPreviewView reads them.
        super.attach(element, showKeyboard);

        activity.adjustForMenu(createPreviewView(), ScreenUtils.dpToPx(187.0f), 3);
    }

    @Override
    public final void detach()
    {
        // Editing is finished with the controller before the base class detaches.
        activity.finishEditing();
        super.detach();
    }

    private View createPreviewView()
    {
        TabHost host = (TabHost) View.inflate(activity.getActivity(), R.layout.menu_view_tab_layout, null);

        host.setup();

        TabHost.TabSpec tab1 = host.newTabSpec(activity.getActivity().getString(R.string.sticky));
        TabHost.TabSpec tab2 = host.newTabSpec(activity.getActivity().getString(R.string.size));
        TabHost.TabSpec tab3 = host.newTabSpec(activity.getActivity().getString(R.string.border));

        tab1.setIndicator(createTabIndicator(activity.getActivity(), activity.getActivity().getString(R.string.sticky)));
        tab2.setIndicator(createTabIndicator(activity.getActivity(), activity.getActivity().getString(R.string.size)));
        final View tabIndicator3 = createTabIndicator(activity.getActivity(), activity.getActivity().getString(R.string.border));
        tab3.setIndicator(tabIndicator3);
        // The border tab is hidden when the selected side is not masked; firstSelected picks the
        // source side, otherwise the dest side.
        tabIndicator3.setVisibility(((firstSelected) ? !element.isSourceMasked() : !element.isDestMasked()) ? View.GONE : View.VISIBLE);

        tab1.setContent(new StickyTabFactory4(this));
        tab2.setContent(new SizeTabFactory(this));
        tab3.setContent(new BorderTabFactory(this));

        host.addTab(tab1);
        host.addTab(tab2);
        host.addTab(tab3);
        tabHost = host;
        // The listener is set after all three tabs are added.
        tabHost.setOnTabChangedListener(new TabChangeListener(this));

        return tabHost;
    }

    @Override
    protected final void updateSelection()
    {
        super.updateSelection();
        if (null != brightnessBar)
        {
            // The selected side's size ratio is scaled by 100, so a ratio of 0.5 puts the bar at
            // 50.
            brightnessBar.setProgress((int) (((firstSelected) ? element.getSourceSizeRatio() : element.getDestSizeRatio()) * 100));
        }

        if (null != sizeBar)
        {
            // Border width times 100 over 10 is width times 10, so a width of 3.5 gives 35; the
            // int cast truncates.
            sizeBar.setProgress((int) (((firstSelected) ? element.getSourceBorderWidth() : element.getDestBorderWidth()) * 100 / 10));
        }

        if (null != colorBar)
        {
            colorBar.setSelectedColor((firstSelected) ? element.getSourceShaderColor() : element.getDestShaderColor());
        }

        if (null != borderColorBar)
        {
            borderColorBar.setSelectedColor((firstSelected) ? element.getSourceBorderColor() : element.getDestBorderColor());
        }

        // Index 2 is the border tab, the third one added. If it is showing while the selected side
        // is unmasked, the view falls back to the first tab.
        if (null != tabHost && tabHost.getCurrentTab() == 2)
        {
            if (firstSelected && !element.isSourceMasked())
            {
                tabHost.setCurrentTab(0);
            }
            else if (!firstSelected && !element.isDestMasked())
            {
                tabHost.setCurrentTab(0);
            }
        }
    }

    @Override
    public final void applyBitmap(Bitmap bitmap, int style)
    {
        // Records whether either side was masked before the base class applies the bitmap.
        boolean oldEnableBorder = element.isSourceMasked() || element.isDestMasked();

        super.applyBitmap(bitmap, style);

        boolean newEnableBorder = element.isSourceMasked() || element.isDestMasked();
        // The border tab is hidden only when masking goes from some side to none. For example,
        // source masked and dest unmasked, with the new bitmap clearing the source mask.
        if (oldEnableBorder && !newEnableBorder && null != tabHost)
        {
            tabHost.getTabWidget().getChildTabViewAt(2).setVisibility(View.GONE);
            if (tabHost.getCurrentTab() == 2)
            {
                tabHost.setCurrentTab(0);
            }
        }
    }

    @Override
    protected final void applyMaskedBitmap(Bitmap bitmap, String maskImage)
    {
        boolean oldEnableBorder = element.isSourceMasked() || element.isDestMasked();

        super.applyMaskedBitmap(bitmap, maskImage);

        // The tab is made visible only when neither side was masked before; if a side was already
        // masked, the tab's visibility is left as it was.
        if (!oldEnableBorder && null != tabHost)
        {
            tabHost.getTabWidget().getChildTabViewAt(2).setVisibility(View.VISIBLE);
        }
    }
}
