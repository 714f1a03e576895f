/*
 * Edit menu for date elements, with a color tab and a font tab. attach stores the element, starts
 * its edition flow and shows a freshly built tab host. detach clears the stored element before
 * ending the flow and handing control back to the controller. Each tab's content factory and
 * listener reach the element through this menu's fields, so they see whichever element is
 * currently attached.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.widget.TabHost;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.plugin.DateElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

public final class DateEditMenu extends EditMenu
{
    protected DateElement element;

    protected BaseDiyController activity;

    public DateEditMenu(BaseDiyController activity)
    {
        this.activity = activity;
    }

    @Override
    public final void attach(DiyElement element, boolean showKeyboard)
    {
        this.element = (DateElement) element;
        // A null element is tolerated here, but the tab factories read element directly when they
        // build content.
        if (this.element != null)
        {
            this.element.startEditionFlow();
        }

        // A new tab host is built on every attach and shown at 187 dp tall; the last argument is
        // passed through unchanged.
        activity.adjustForMenu(createPreviewView(), ScreenUtils.dpToPx(187.0f), 4);
    }

    @Override
    public final void detach()
    {
        DiyElement element = this.element;
        // The field is nulled before finishFlow, so the color listener's null check drops any late
        // picks once detach has begun.
        this.element = null;
        if (element != null)
        {
            element.finishEditionFlow();
        }

        activity.finishEditing();
    }

    private View createPreviewView()
    {
        TabHost tabHost = (TabHost) View.inflate(activity.getActivity(), R.layout.menu_view_tab_layout, null);

        // setup() is required before tabs are added to a TabHost that was inflated outside a
        // TabActivity.
        tabHost.setup();

        // Tab tags are the localized label strings, so the tag of each tab matches its indicator
        // text.
        TabHost.TabSpec tab1 = tabHost.newTabSpec(activity.getActivity().getString(R.string.color));
        TabHost.TabSpec tab2 = tabHost.newTabSpec(activity.getActivity().getString(R.string.font));

        tab1.setIndicator(createTabIndicator(activity.getActivity(), activity.getActivity().getString(R.string.color)));
        tab2.setIndicator(createTabIndicator(activity.getActivity(), activity.getActivity().getString(R.string.font)));

        tab1.setContent(new DateColorTabFactory(this));
        tab2.setContent(new DateTypefaceTabFactory(this));

        tabHost.addTab(tab1);
        tabHost.addTab(tab2);

        return tabHost;
    }
}
