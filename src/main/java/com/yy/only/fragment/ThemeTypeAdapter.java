/*
 * Shows the theme-type list as image rows. Two fixed rows with bundled images come first, followed
 * by one row per ThemeTypeModel in the fragment's themeTypes. Each type row's icon is loaded from
 * its URL into a cache file. Each row is a single FitScaleImageView, reused across positions.
 */
package com.yy.only.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.yy.only.diy.model.ThemeTypeModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.FitScaleImageView;

final class ThemeTypeAdapter extends BaseAdapter {
	ThemeTypeAdapter(ThemeTypeListFragment themetypelistfragment) {
		fragment = themetypelistfragment;
	}

	// The first two rows are the top list and the recent hot entries.
	public final int getCount() {
		return fragment.themeTypes.size() + 2;
	}

	public final Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public final long getItemId(int i) {
		return (long) i;
	}

	public final View getView(int index, View view, ViewGroup viewgroup) {
		FitScaleImageView fitscaleimageview;
		if (view instanceof FitScaleImageView) {
			fitscaleimageview = (FitScaleImageView) view;
		} else {
			fitscaleimageview = null;
		}
		// A recycled view is used as it is. A new one is inflated only when none is given.
		if (view == null) {
			fitscaleimageview = (FitScaleImageView) LayoutInflater.from(fragment.getActivity()).inflate(
							R.layout.theme_type_list_item, null);
			fitscaleimageview.setFitWidth(true);
			// Rows keep a 342:188 shape, sized from their width, full width and wrapping height.
			fitscaleimageview.setAspectRatio(342, 188);
			fitscaleimageview.setScaleType(ImageView.ScaleType.FIT_XY);
			fitscaleimageview.setLayoutParams(new AbsListView.LayoutParams(-1,
					-2));
		}
		if (index == 0)
			fitscaleimageview.setImageResource(R.drawable.top_list);
		else if (index == 1) {
			fitscaleimageview.setImageResource(R.drawable.recent_hot);
		} else {
			// Type rows are offset by the two fixed rows, so position 5 shows item 3 of
			// themeTypes.
			ThemeTypeModel themetypemodel = (ThemeTypeModel) fragment.themeTypes.get(index - 2);
			// A light gray fill hides the recycled row's old image until the icon loads. The cache
			// file is named by the URL's hash under the image cache dir.
			fitscaleimageview.setImageDrawable(new ColorDrawable(Color.parseColor("#f3f3f3")));
			String url = themetypemodel.getTypeIconUrl();
			String path = (new StringBuilder()).append(PathUtils.getImageCacheDir())
					.append(url.hashCode()).toString();
			fragment.themeStore.loadImage(fitscaleimageview, null, url, path, true);
		}
		return fitscaleimageview;
	}

	final ThemeTypeListFragment fragment;
}
