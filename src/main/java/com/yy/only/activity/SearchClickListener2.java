package com.yy.only.activity;

import android.view.View;

/**
 * Shows the cursor and focuses the search field when it is tapped.
 */
final class SearchClickListener2 implements View.OnClickListener {

    SearchClickListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.searchEditText.setCursorVisible(true);
        activity.searchEditText.requestFocus();
    }

    final SearchActivity activity;
}
