/*
 * On any touch of the result view, hides the search host's keyboard. It returns false so the view
 * still handles the touch as usual.
 */
package com.yy.only.fragment;

import android.view.MotionEvent;
import android.view.View;

final class SearchWithResultTouchListener implements View.OnTouchListener {
	SearchWithResultTouchListener(SearchWithResultFragment searchwithresultfragment) {
		fragment = searchwithresultfragment;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		fragment.searchHost.hideKeyboard();
		return false;
	}

	final SearchWithResultFragment fragment;
}
