/*
 * Passes footer row clicks to the panel callback together with the list's context.
 */
package com.yy.only.view;

import android.view.View;

final class TypefaceListFooterClickListener implements View.OnClickListener {
    final TypefaceListView listView;

    TypefaceListFooterClickListener(TypefaceListView view) {
        this.listView = view;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored when the callback reports no footer.
        if (this.listView.getControlPanelCallback().hasFooter()) {
            this.listView.getControlPanelCallback().onFooterClick(listView.getContext());
        }
    }
}
