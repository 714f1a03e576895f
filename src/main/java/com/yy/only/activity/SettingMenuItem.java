package com.yy.only.activity;

/**
 * Menu entry holding a type code and a string resource for its title.
 */
final class SettingMenuItem {

    public final int getType() {
        return type;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public SettingMenuItem(SettingMenu settingmenu, int i, int j) {
        menu = settingmenu;
        type = i;
        titleRes = j;
    }

    private int type;
    private int titleRes;
    final SettingMenu menu;
}
