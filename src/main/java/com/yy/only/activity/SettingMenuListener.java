/*
 * Callback that SettingMenuItemClickListener invokes after each menu row click.
 */
package com.yy.only.activity;

public interface SettingMenuListener {
    public abstract void onSelected();
}
