/*
 * Edits a general plugin element in a two-tab panel, colour first and font second, built on a
 * TabHost inflated from layout. attach starts the element's edit mode and stores it in plugin,
 * which the colour and font tab listeners read. detach clears plugin before ending edit mode and
 * then calls finishEditing.
 */
package com.yy.only.activity.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.plugin.GeneralPluginElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

public final class PluginMenu extends EditMenu {
    protected BaseDiyController activity;
    protected GeneralPluginElement plugin;

    public PluginMenu(BaseDiyController activity) {
        this.activity = activity;
    }

    @Override
    public final void attach(DiyElement element, boolean restored) {
        // The element is cast, so attach must be passed a GeneralPluginElement or null.
        plugin = (GeneralPluginElement) element;

        if (plugin != null) {
            plugin.startEditionFlow();
        }

        BaseDiyController controller = activity;
        Context context = activity.getActivity();
        LayoutInflater inflater = LayoutInflater.from(context);
        TabHost view = (TabHost) inflater.inflate(R.layout.menu_view_tab_layout, null);
        // A TabHost inflated from XML has to be set up before tabs can be added to it.
        view.setup();

        // The localized label text also serves as the tab's tag.
        TabHost.TabSpec tab0 = view.newTabSpec(activity.getActivity().getString(R.string.color));
        tab0.setIndicator(createTabIndicator(activity.getActivity(),
                activity.getActivity().getString(R.string.color)));
        tab0.setContent(new PluginColorTabFactory(this));

        TabHost.TabSpec tab1 = view.newTabSpec(activity.getActivity().getString(R.string.font));
        tab1.setIndicator(createTabIndicator(activity.getActivity(),
                activity.getActivity().getString(R.string.font)));
        tab1.setContent(new TypefaceTabFactory(this));

        // The colour tab is added first, so it is the tab shown when the panel opens.
        view.addTab(tab0);
        view.addTab(tab1);

        // The panel is 187 dp tall and uses a mode value of 4, unlike BackgroundMenu's 0.
        controller.adjustForMenu(view, ScreenUtils.dpToPx(187.0F),
                4);
    }

    @Override
    public final void detach() {
        // plugin is cleared before finishEditionFlow runs, so listeners that check for null stop
        // applying changes from that point.
        DiyElement lastPlugin = plugin;
        plugin = null;

        if (lastPlugin != null) {
            lastPlugin.finishEditionFlow();
        }
        activity.finishEditing();
    }

}
