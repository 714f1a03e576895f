package com.yy.only.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.only.guide.SafetyStewardGuideController;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.Logger;

final class SettingMenuAdapter extends BaseAdapter {

    SettingMenuAdapter(SettingMenu settingmenu) {
        super();
        menu = settingmenu;
    }

    @Override
    public final int getItemViewType(int i) {
        // The list keeps one recycle pool per view type, so returned values must stay in 0..1 to
        // match getViewTypeCount.
        byte byte0;
        if (((SettingMenuItem) menu.items.get(i)).getType() == 5)
            byte0 = 1;
        else
            byte0 = 0;
        return byte0;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getCount() {
        return menu.items.size();
    }

    @Override
    public final Object getItem(int i) {
        SettingMenuItem settingmenuitem = (SettingMenuItem) menu.items.get(i);
        // Returns the title text, not the SettingMenuItem itself.
        return menu.getContext().getString(settingmenuitem.getTitleRes());
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        View view1;
        if (view == null)
            view1 = LayoutInflater.from(menu.getContext()).inflate(R.layout.setting_menu_item, null);
        else
            view1 = view;
        ((TextView) view1.findViewById(R.id.setting_menu_item_title)).setText(menu.getContext().getString(((SettingMenuItem) menu.items.get(i)).getTitleRes()));
        View view2 = view1.findViewById(R.id.setting_menu_item_red_dot);
        // The dot is hidden (4, invisible) on every bind, because a recycled row may still show it
        // from an earlier item.
        view2.setVisibility(4);
        SettingMenuItem settingmenuitem = (SettingMenuItem) menu.items.get(i);
        if (settingmenuitem.getType() == 1) {
            // the red dot stays until both the backup password and the system lock settings are done
            boolean flag = PreferenceStore.getBoolean("PREFERENCE_DID_SET_BACKUP_PASSWORD", false);
            boolean flag1 = SafetyStewardGuideController.isSystemAllSet();
            Logger.debug("pwd->" + flag + ", disSystemAllSet->" + flag1);
            // Example: a backup password set while the system lock is not set gives 0, so the dot
            // shows; with both set it gets 8 and leaves the layout.
            if (flag && flag1)
                view2.setVisibility(8);
            else
                view2.setVisibility(0);
        }
        return view1;
    }

    final SettingMenu menu;
}
