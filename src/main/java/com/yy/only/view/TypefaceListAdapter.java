/*
 * Adapts the typeface panel callback to a list of preview rows, plus an optional footer row at the
 * end. Per-row state comes from the callback and is keyed by typeface index, not position. Each
 * row's holder records its bound index so that reuse can skip rebinding.
 */
package com.yy.only.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class TypefaceListAdapter extends BaseAdapter {
    final TypefaceListView listView;

    TypefaceListAdapter(TypefaceListView view) {
        this.listView = view;
    }

    @Override
    public final int getViewTypeCount() {
        // Type 0 is the footer and type 1 is a typeface row, so recycled views never cross between
        // the two.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return (this.listView.getControlPanelCallback().hasFooter() &&
                position == (getCount() - 1)) ? 0 : 1;
    }

    @Override
    public final int getCount() {
        // The footer adds one row. For example, 10 typefaces with a footer give 11 rows, and
        // position 10 is the footer.
        int count = listView.getControlPanelCallback().getItemCount();

        if (this.listView.getControlPanelCallback().hasFooter()) {
            count++;
        }

        return count;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup container) {
        if (this.listView.getControlPanelCallback().hasFooter() &&
                position == (getCount() - 1)) {
            // goto last position that is footer view

            if (convertView == null) {
                // The footer needs no binding, so a reused footer view is returned unchanged.
                convertView = this.listView.buildFooterItem();
            }
        } else {
            // handle common list item view

            boolean newCreated = false;
            TypefaceListItemView itemView = (TypefaceListItemView) convertView;

            if (itemView == null) {
                // refresh new view
                convertView = this.listView.buildBlankItem();
                itemView = (TypefaceListItemView) convertView;
                newCreated = true;
            }

            // get item index
            int index = this.listView.getControlPanelCallback().getTypefaceIndex(position);
            TypefaceListViewHolder holder =
                    (TypefaceListViewHolder) convertView.getTag();

            // A reused view already showing this index keeps its state. Later changes for that
            // index reach it through TypefaceListItemSync instead.
            if (newCreated || holder.index != index) {
                holder.index = index;

                boolean selected = listView.getControlPanelCallback().isSelected(index);
                boolean premium = !listView.getControlPanelCallback().isFree(index);
                boolean downloaded = listView.getControlPanelCallback().isDownloaded(index);
                int progress = listView.getControlPanelCallback().getProgress(index);

                itemView.setDownloaded(downloaded);
                itemView.setItemSelected(selected);
                itemView.setPremium(premium);
                itemView.setProgress(progress);

                // Activated marks the current choice, and only a downloaded typeface can show as
                // active.
                if (downloaded && this.listView.selectedIndex == index) {
                    itemView.setActivated(true);
                } else {
                    itemView.setActivated(false);
                }

                // The old bitmap is cleared first so that a recycled row does not show the
                // previous typeface's preview while the new one loads.
                itemView.setImageBitmap(null);
                // asynchronously loading typeface sample image
                listView.getControlPanelCallback().loadPreview(index, itemView);
            }
        }

        return convertView;
    }
}
