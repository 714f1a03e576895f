/*
 * Text editing menu. createMenuView builds a tab host with color, font and shadow tabs, whose
 * factories read and change the base class's current element; getMenuHeight fixes the menu's
 * height. The class holds the static texture and gradient lists shared by SwatchAdapter and
 * SwatchClickListener. It also provides setSelectedRecursive, which the shadow tab uses to move
 * its highlight. The text-edit hooks disable the element's orientation button while typing and
 * enable it again afterwards.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

public final class TextMenuView extends ElementEditMenu2
{
    /**
     * Order matters, because swatch positions after the palette index into this array. Inserting
     * an entry shifts every later texture and all gradients.
     */
    static final int[] textBackgrounds = new int[]
    { R.drawable.text_bg_1, R.drawable.text_bg_2, R.drawable.text_bg_3, R.drawable.text_bg_4, R.drawable.text_bg_5,
            R.drawable.text_bg_6, R.drawable.text_bg_7, R.drawable.text_bg_8, R.drawable.text_bg_9, R.drawable.text_bg_10,
            R.drawable.text_bg_11, R.drawable.text_bg_12, R.drawable.text_bg_13, R.drawable.text_bg_14, R.drawable.text_bg_15,
            R.drawable.text_bg_16, R.drawable.text_bg_17, R.drawable.text_bg_18, R.drawable.text_bg_19, R.drawable.text_bg_20,
            R.drawable.text_bg_21, R.drawable.text_bg_22, R.drawable.text_bg_23, R.drawable.text_bg_24, R.drawable.text_bg_25,
            R.drawable.text_bg_26 };

    /**
     * Gradients come last in the swatch list, after the palette and the 26 textures.
     */
    static final int[] textGradients = new int[]
    { R.drawable.text_gradient_1, R.drawable.text_gradient_2, R.drawable.text_gradient_3, R.drawable.text_gradient_4,
            R.drawable.text_gradient_5, R.drawable.text_gradient_6 };

    public TextMenuView(BaseDiyController controller)
    {
        super(controller);
    }

    @Override
    public final View createMenuView()
    {
        TabHost tabHost = (TabHost) View.inflate(activity.getActivity(), R.layout.menu_view_tab_layout, null);
        // Required before addTab, since this tab host is inflated rather than provided by a tab
        // activity.
        tabHost.setup();
        TabHost.TabSpec colorTab = tabHost.newTabSpec(activity.getActivity().getString(R.string.color));
        colorTab.setIndicator(createTabIndicator(activity.getActivity(), activity.getActivity().getString(R.string.color)));
        colorTab.setContent(new ColorTabFactory3(this));

        TabHost.TabSpec typefaceTab = tabHost.newTabSpec(activity.getActivity()
                .getString(R.string.font));
        typefaceTab.setIndicator(createTabIndicator(activity.getActivity(), activity.getActivity().getString(R.string.font)));
        typefaceTab.setContent(new TypefaceTabFactory3(this));

        TabHost.TabSpec shadowTab = tabHost.newTabSpec(activity.getActivity()
                .getString(R.string.shadow));
        shadowTab.setIndicator(createTabIndicator(activity.getActivity(), activity.getActivity().getString(R.string.shadow)));
        shadowTab.setContent(new ShadowTabFactory(this));
        // The color tab is added first, so it is the one shown when the menu opens.
        tabHost.addTab(colorTab);
        tabHost.addTab(typefaceTab);
        tabHost.addTab(shadowTab);
        return tabHost;
    }

    @Override
    public final int getMenuHeight()
    {
        // 140 + 32 + 15 = 187 dp, converted to pixels for the current screen.
        return ScreenUtils.dpToPx(140 + 32 + 15);
    }

    /**
     * Sets the selected state on the view and, for a view group, on every descendant depth-first.
     * A null view is ignored, which ends the recursion.
     */
    void setSelectedRecursive(View view, boolean selected)
    {
        if (view == null)
        {
            return;
        }
        view.setSelected(selected);
        if (view instanceof ViewGroup)
        {
            // The loop only changes selection state, so the child count stays fixed while it runs.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i)
            {
                setSelectedRecursive(((ViewGroup) view).getChildAt(i), selected);
            }
        }
    }

    @Override
    protected final void beginTextEdit()
    {
        // The base class runs first, then the element's orientation button is disabled while typing. endTextEdit
        // mirrors this order.
        super.beginTextEdit();
        element.disableOrientationButton();
    }

    @Override
    protected final void endTextEdit()
    {
        // The button disabled in beginTextEdit is enabled again once the base class has finished.
        super.endTextEdit();
        element.enableOrientationButton();
    }
}
