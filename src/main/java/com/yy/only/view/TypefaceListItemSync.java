/*
 * Pushes download events for a typeface index onto the list's visible rows. Each handler looks
 * through the current children for rows whose holder has that index. Rows that are not attached as
 * children are not touched here.
 */
package com.yy.only.view;

import android.view.View;

import com.yy.only.utils.DownloadCallback;

final class TypefaceListItemSync implements DownloadCallback {
    final TypefaceListView listView;

    TypefaceListItemSync(TypefaceListView view) {
        this.listView = view;
    }

    @Override
    public final void onComplete(int index) {
        // Only the first matching row is marked downloaded, and then the scan stops.
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            View view = this.listView.getChildAt(i);

            // The instanceof test skips the footer and anything else that is not a typeface row.
            if (view != null && view instanceof TypefaceListItemView) {
                TypefaceListViewHolder holder =
                        (TypefaceListViewHolder) view.getTag();

                if (holder != null && holder.index == index) {
                    ((TypefaceListItemView) view).setDownloaded(true);
                    break;
                }
            }
        }
    }

    @Override
    public final void onProgress(int index, int progress) {
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            View view = this.listView.getChildAt(i);

            if (view != null && view instanceof TypefaceListItemView) {
                TypefaceListViewHolder holder = (TypefaceListViewHolder) view.getTag();

                if (holder != null && holder.index == index) {
                    // The progress shown is read again from the callback, not taken from the
                    // argument. Every matching row is updated.
                    progress = listView.getControlPanelCallback().getProgress(index);
                    ((TypefaceListItemView) view).setProgress(progress);
                }
            }
        }
    }

    @Override
    public final void onError(int index) {
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            View view = this.listView.getChildAt(i);

            if (view != null && view instanceof TypefaceListItemView) {
                TypefaceListViewHolder holder = (TypefaceListViewHolder) view.getTag();

                // On failure each matching row is unselected. Its download and progress state are
                // left as they were.
                if (holder != null && holder.index == index) {
                    ((TypefaceListItemView) view).setItemSelected(false);
                }
            }
        }
    }
}
