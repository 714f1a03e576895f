/*
 * A ListView that fills itself in init. It keeps the activity and listener, builds four menu
 * items, and attaches an adapter and a click listener that both work from the shared items list.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.yy.only.tokyoghoul6.R;

import java.util.ArrayList;

/**
 * The list in the more-button popup: help, lock settings, feedback and about.
 */
public class SettingMenu extends ListView {
    final ArrayList<SettingMenuItem> items = new ArrayList<SettingMenuItem>();
    Activity activity;
    SettingMenuListener listener;

    public SettingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void init(Activity activity, SettingMenuListener listener) {
        this.activity = activity;
        this.listener = listener;
        // init should run once per menu, since each call appends the four items again. The ids are
        // 0, 1, 2 and 4, so the fourth row's id is 4, not its position 3.
        items.add(new SettingMenuItem(this, 0, R.string.setting_menu_help));
        items.add(new SettingMenuItem(this, 1, R.string.setting_menu_lock_setting));
        items.add(new SettingMenuItem(this, 2, R.string.label_feedback));
        items.add(new SettingMenuItem(this, 4, R.string.setting_menu_about));
        setAdapter(new SettingMenuAdapter(this));
        setOnItemClickListener(new SettingMenuItemClickListener(this));
    }
}
