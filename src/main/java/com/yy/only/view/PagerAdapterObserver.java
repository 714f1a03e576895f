/*
 * Keeps a page indicator in step with a ViewPager's adapter whenever its data set changes.
 */
package com.yy.only.view;

import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;

final class PagerAdapterObserver extends DataSetObserver {
    final ViewPagerIndicator indicator;
    final ViewPager pager;

    PagerAdapterObserver(ViewPagerIndicator indicator, ViewPager pager) {
        this.indicator = indicator;
        this.pager = pager;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        // The count is updated before the current page is set again, so the page is applied
        // against the new number of pages. The pager must have an adapter.
        this.indicator.setPageCount(this.pager.getAdapter().getCount());
        indicator.setCurrentPage(indicator.currentPage);
    }
}
