/*
 * Base for the DIY editing menus: the host calls attach to show a menu for an element and detach
 * to remove it, and may route activity results, back presses and state saving through the other
 * hooks. Only attach and detach are abstract; the rest default to doing nothing or returning
 * false. createTabIndicator builds the tab labels that the tabbed menus use.
 */
package com.yy.only.activity.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.diy.DiyElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

public abstract class EditMenu {
    /**
     * Returns false by default, so a menu does not handle the back key unless a subclass overrides
     * this.
     */
    public boolean isHandlingBack() {
        return false;
    }

    public void restoreState(Bundle savedInstanceState) {
    }

    public void saveState(Bundle outState) {
    }

    /**
     * Returns false by default, which tells the caller the result was not consumed.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public abstract void attach(DiyElement element, boolean restored);

    public abstract void detach();

    /**
     * Inflates a tab label with the given text; a height of 37 dp and a layout weight of 1 let the
     * indicators share the tab row's width equally.
     */
    public static View createTabIndicator(Context context, String label) {
        View view = View.inflate(context, R.layout.menu_view_tab_indicator_layout, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(label);
        // Draws the title above its sibling views inside the indicator layout.
        title.bringToFront();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                ScreenUtils.dpToPx(37.0F), 1.0f);
        view.setLayoutParams(lp);
        return view;
    }
}
