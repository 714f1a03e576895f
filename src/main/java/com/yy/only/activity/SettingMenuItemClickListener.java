package com.yy.only.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

final class SettingMenuItemClickListener
implements AdapterView.OnItemClickListener {

    SettingMenuItemClickListener(SettingMenu settingmenu) {
        menu = settingmenu;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        SettingMenuItem settingmenuitem = menu.items.get(i);
        Intent intent;
        // Type 0 opens help, 1 lock settings, 2 feedback and 4 about; any other type, such as 3 or
        // 5, opens nothing.
        switch (settingmenuitem.getType()) {
            default:
                break;

            case 2:
                MobclickAgent.onEvent(menu.getContext(), "info_report");
                intent = new Intent(menu.activity, FeedbackActivity.class);
                menu.activity.startActivity(intent);
                break;

            case 0:
                MobclickAgent.onEvent(menu.getContext(), "info_help");
                intent = new Intent(menu.activity, HelpActivity.class);
                menu.activity.startActivity(intent);
                break;

            case 1:
                MobclickAgent.onEvent(menu.getContext(), "info_setting");
                intent = new Intent(menu.activity, LockSettingActivity.class);
                menu.activity.startActivity(intent);
                break;

            case 4:
                MobclickAgent.onEvent(menu.getContext(), "info_about");
                intent = new Intent(menu.activity, AboutActivity.class);
                menu.activity.startActivity(intent);
                break;
        }
        // This runs for every click, including types that start no activity, so the listener can
        // be notified without a new screen; a null listener is skipped.
        if (menu.listener != null)
            menu.listener.onSelected();
    }

    final SettingMenu menu;
}
