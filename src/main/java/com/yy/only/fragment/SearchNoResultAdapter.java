/*
 * Feeds the no-result search fragment's themes to a list or grid. Loaded themes appear as
 * thumbnails. While the themes list is empty, placeholder cells that show a default view appear
 * instead. Each cell is inflated once, keeps a ThemeItemHolder2 as its tag, and is then reused for
 * other positions.
 */
package com.yy.only.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.FitScaleFrameLayout;
import com.yy.only.view.ThemeListItemView;

final class SearchNoResultAdapter extends BaseAdapter {
	private SearchNoResultAdapter(SearchWithNoResultFragment searchwithnoresultfragment) {
		fragment = searchwithnoresultfragment;
	}

	// While nothing is loaded, six placeholder items are shown.
	public final int getCount() {
		return fragment.themes.isEmpty() ? 6 : fragment.themes.size();
	}

	public final Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		ThemePackageModel thumbnail;
		// A null model marks a placeholder cell. The position is used to read themes only when the
		// list holds items.
		if (fragment.themes.isEmpty())
			thumbnail = null;
		else
			thumbnail = (ThemePackageModel) fragment.themes.get(i);
		ThemeItemHolder2 holder;
		if (view == null) {
			FitScaleFrameLayout fitscaleframelayout = (FitScaleFrameLayout) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_iterested_hlist_layout,
							null);
			// Cells keep a 9:16 shape, with the height taken from the width.
			fitscaleframelayout.setAspectRatio(9, 16);
			fitscaleframelayout.setFitWidth(true);
			holder = new ThemeItemHolder2(fragment);
			holder.thumbnail = (ThemeListItemView) fitscaleframelayout.findViewById(R.id.theme_list_item);
			holder.defaultView = fitscaleframelayout.findViewById(R.id.theme_list_item_default);
			fitscaleframelayout.setTag(holder);
			view = fitscaleframelayout;
		} else {
			holder = (ThemeItemHolder2) view.getTag();
		}
		if (thumbnail != null) {
			holder.thumbnail.clearAnimation();
			// A light gray fill stops a reused cell from showing its old image while the small
			// thumbnail loads into the theme's thumb path.
			holder.thumbnail.setImageDrawable(new ColorDrawable(Color.parseColor("#f3f3f3")));
			fragment.imageLoader.loadImage(holder.thumbnail, null, thumbnail.getSmallThumbUrl(), PathUtils.getSmallThumbPath(thumbnail.getThemeID()),
					true);
			// 8 is View.GONE and 0 is View.VISIBLE, so loaded cells hide the default view and
			// placeholder cells show it.
			holder.defaultView.setVisibility(8);
			holder.thumbnail.bindTheme(thumbnail);
		} else {
			holder.thumbnail.setBackgroundResource(R.drawable.btn_wp_more_pressed);
			holder.defaultView.setVisibility(0);
		}
		return view;
	}

	/**
	 * Package-visible route to the private constructor. The byte argument is not read.
	 */
	SearchNoResultAdapter(SearchWithNoResultFragment searchwithnoresultfragment, byte byte0) {
		this(searchwithnoresultfragment);
	}

	final SearchWithNoResultFragment fragment;
}
