package com.yy.only.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener
implements TextView.OnEditorActionListener {

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean flag = true;
        // 3 is the IME search action
        if (i == 3)
            activity.submitSearch();
        else
            flag = false;
        // Returning false for any other action leaves it to the default editor handling.
        return flag;
    }

    final SearchActivity activity;
}
