/*
 * Adapts the result fragment's resultList to a list view. The count comes from that list, and
 * building every row is left to the fragment's getResultView. getItem returns null and every id is
 * 0.
 */
package com.yy.only.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class SearchWithResultAdapter extends BaseAdapter {
	SearchWithResultAdapter(SearchWithResultFragment searchwithresultfragment) {
		fragment = searchwithresultfragment;
	}

	public final int getCount() {
		return fragment.resultList.size();
	}

	public final Object getItem(int i) {
		return null;
	}

	public final long getItemId(int i) {
		return 0L;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		return fragment.getResultView(i, view);
	}

	final SearchWithResultFragment fragment;
}
