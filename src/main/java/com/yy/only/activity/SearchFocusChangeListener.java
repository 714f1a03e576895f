package com.yy.only.activity;

import android.view.View;

/**
 * Notifies the activity only when the search field loses focus; gaining focus is ignored.
 */
final class SearchFocusChangeListener
implements View.OnFocusChangeListener {

    SearchFocusChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus)
            activity.onSearchFocusLost();
    }

    final SearchActivity activity;
}
