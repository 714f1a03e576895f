/*
 * Adapts the online fragment's themes list into grid cells with a 9:16 aspect ratio. Recycled
 * cells are reused through a ThemeItemHolder stored as the view tag. getView rebinds a cell
 * through bindGridItem only when the cell holds a different theme id or its enabled flag is set.
 * It calls bindTheme on every pass with a non-null theme.
 */
package com.yy.only.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.FitScaleFrameLayout;
import com.yy.only.view.ThemeListItemView;

final class OnlineThemeGridAdapter extends BaseAdapter {

	final OnlineThemeGridListFragment fragment;

	OnlineThemeGridAdapter(OnlineThemeGridListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final Object getItem(int position) {
		// getItem returns null, so callers read fragment.themes directly; the item id is just the
		// position.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getCount() {
		return fragment.themes.size();
	}

	@SuppressLint("InflateParams")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ThemeItemHolder itemHolder = null;
		if (convertView == null) {
			FitScaleFrameLayout layout = (FitScaleFrameLayout) LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.theme_list_item_layout, null);
			layout.setAutoFit(false);
			layout.setAspectRatio(9, 16);
			itemHolder = new ThemeItemHolder();
			itemHolder.themeItemView = (ThemeListItemView) layout.findViewById(R.id.image);
			itemHolder.themeItemView.setTag(new ThemeItemInfo());
			itemHolder.contentView = layout.findViewById(R.id.my_default_image);
			layout.setTag(itemHolder);
			convertView = layout;
		} else {
			itemHolder = (ThemeItemHolder) convertView.getTag();
		}
		ThemePackageModel theme = fragment.themes.get(position);
		if (theme != null) {
			// For example, a cell recycled from theme A to theme B fails the compareTo test and is
			// rebound, while drawing A again into the same cell skips bindGridItem.
			if (itemHolder.tag.compareTo(theme.getThemeID()) != 0 || itemHolder.enabled) {
				itemHolder.tag = theme.getThemeID();
				itemHolder.enabled = false;
				OnlineThemeGridListFragment.bindGridItem(fragment, itemHolder, position, theme);
			}
			itemHolder.themeItemView.bindTheme(theme);
		}
		return convertView;
	}
}
