/*
 * Source of a header count and an item count.
 */
package com.yy.only.view;

public interface ItemCountSource {
    int getHeaderCount();

    int getItemCount();
}
