package com.yy.only.view;

/**
 * Tag on each typeface row that records which index the row currently shows.
 */
final class TypefaceListViewHolder {
    /**
     * Typeface index shown by the item view
     */
    int index;

    /**
     * TypefaceList that this holder belongs to
     */
    final TypefaceListView listView;

    TypefaceListViewHolder(TypefaceListView view) {
        this.listView = view;
    }
}
