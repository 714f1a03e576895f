/*
 * Plugin menu that shows a row of plugin buttons. attach builds the row on its first call, with a
 * time button and a hollow text button, then hands it to the controller at 115 dp; later calls
 * reuse the same row. The element and reAttach arguments are not used, and detach only ends
 * editing on the controller.
 */
package com.yy.only.activity.menu;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.diy.DiyElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

public final class PluginMenu2 extends EditMenu {
    public PluginMenu2(BaseDiyController baseDiyController) {
        activity = baseDiyController;
    }

    /**
     * Package-visible so the plugin click listeners can reach the controller.
     */
    BaseDiyController activity;
    /**
     * 当前菜单的布局
     */
    private LinearLayout pluginRow;

    /**
     * 添加一个按钮
     * 
     * @param iconId
     * @param textId
     * @param onClickListener
     */
    private View addPluginItem(int iconId, int textId, View.OnClickListener onClickListener) {
        // Must run after pluginRow exists; only attach calls it, right after creating the row.
        View view = LayoutInflater.from(activity.getActivity()).inflate(R.layout.item_tab_plugin_layout, null);

        ImageView imageview = (ImageView) view.findViewById(R.id.image_of_plugin);
        TextView textView = (TextView) view.findViewById(R.id.text_of_plugin);
        imageview.setImageResource(iconId);
        textView.setText(textId);
        view.setClickable(true);
        view.setFocusable(true);
        view.setOnClickListener(onClickListener);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // Each item has weight 1, so the row's width is split equally among its items.
        lp.weight = 1;
        pluginRow.addView(view, lp);

        return view;
    }

    @Override
    public void attach(DiyElement element, boolean reAttach) {
        final BaseDiyController activity = this.activity;
        // Building only when null keeps the buttons from being added again on each attach.
        if (pluginRow == null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            pluginRow = new LinearLayout(activity.getActivity());
            pluginRow.setOrientation(LinearLayout.HORIZONTAL);
            pluginRow.setLayoutParams(lp);
            pluginRow.setPadding(ScreenUtils.dpToPx(5), 0, ScreenUtils.dpToPx(5), 0);
            pluginRow.setGravity(Gravity.CENTER);

            addPluginItem(R.drawable.plug_weather, R.string.plugin_of_time, new PluginTimeClickListener(this));
            addPluginItem(R.drawable.plug_text, R.string.plugin_hollow, new HollowTextClickListener(this));

        }
        // The same row instance is passed on every attach.
        activity.adjustForMenu(pluginRow, ScreenUtils.dpToPx(115), 4);
    }

    @Override
    public void detach() {
        activity.finishEditing();
    }

}
