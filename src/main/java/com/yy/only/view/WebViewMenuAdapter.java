/*
 * Turns the dialog's list of item strings into title rows for the menu list. Positions map
 * directly onto dialog.items, and the id is the position.
 */
package com.yy.only.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.only.tokyoghoul6.R;

final class WebViewMenuAdapter extends BaseAdapter {

    final WebViewMenuDialog dialog;

    WebViewMenuAdapter(WebViewMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int getCount() {
        return dialog.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // The list owned by the dialog is read live, so the dialog must call notifyDataSetChanged
        // after changing it.
        return dialog.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
        Object obj;

        if (view == null) {
            // The layout is inflated only when no view can be reused. Either way, the title is set
            // again for the current position.
            view = LayoutInflater.from(dialog.getContext())
                    .inflate(R.layout.webview_menu_item, null);
            obj = view;
        } else {
            obj = view;
        }

        TextView textview =
                (TextView) ((View) (obj))
                        .findViewById(R.id.menu_item_title);
        // The layout must contain menu_item_title, or findViewById returns null and this line
        // throws.
        textview.setText((CharSequence) dialog.items.get(position));
        return ((View) (obj));
    }
}
