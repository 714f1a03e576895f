/*
 * Adapts MyFragment's themeList into a grid and pads short lists with placeholder cells and spacer
 * rows. getCount and getItemViewType together decide which positions are real themes, placeholders
 * or spacers. getView builds or reuses a view for each type. For theme cells it rebinds content
 * through MyFragment helpers, using the ThemeItemHolder3 tag.
 */
package com.yy.only.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.view.FitScaleImageView;

final class ThemeGridAdapter extends BaseAdapter {

	final int itemHeight;

	final MyFragment fragment;

	final int columns;

	ThemeGridAdapter(MyFragment fragment, int column, int itemHeight) {
		this.fragment = fragment;
		columns = column;
		this.itemHeight = itemHeight;
	}

	@Override
	public final int getViewTypeCount() {
		return 3;
	}

	// 0: theme item, 1: empty placeholder cell, 2: spacer row of fixed height
	@Override
	public final int getItemViewType(int position) {
		// With 3 columns and 4 themes, positions 0-3 are themes, 4-8 are placeholders because they
		// are below 9, and 9-11 are spacers; an empty list gives no items at all.
		if (!fragment.themeList.isEmpty() && position >= fragment.themeList.size()) {
			if (position < columns * 3) {
				return 1;
			}
			return 2;
		}
		return 0;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getCount() {
		int count = 0;
		if (!fragment.themeList.isEmpty()) {
			count = fragment.themeList.size();
			// Lists of up to columns*3 themes are padded to (columns+1)*3 cells, which is
			// columns*3 plus three more; longer lists get exactly one cell per theme.
			if (count <= columns * 3) {
				count = (columns + 1) * 3;
			}
		}
		return count;
	}

	@Override
	@SuppressLint("InflateParams")
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 1) {
			View view = convertView;
			if (view == null) {
				FitScaleImageView image = new FitScaleImageView(fragment.getActivity());
				image.setAspectRatio(9, 16);
				image.setAutoFit(false);
				view = image;
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
			}
			convertView = view;
		} else if (getItemViewType(position) == 2) {
			View view = convertView;
			if (view == null) {
				view = new View(fragment.getActivity());
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
			}
			convertView = view;
		} else {
			View view = convertView;
			if (view == null) {
				view = MyFragment.createItemView(fragment);
			}
			ThemeItemHolder3 holder = (ThemeItemHolder3) view.getTag();
			ThemePackageModel themePackage = (ThemePackageModel) fragment.themeList.get(position);
			if (themePackage != null) {
				String themeId = themePackage.getThemeID();
				// Content is rebound only when the holder shows a different theme id or is marked
				// dirty, but updateThemeState runs on every pass with a non-null theme.
				if (holder.boundThemeId.compareTo(themeId) != 0 || holder.dirty) {
					holder.boundThemeId = themeId;
					holder.dirty = false;
					MyFragment.bindThemeContent(fragment, holder, themePackage);
				}
				MyFragment.updateThemeState(fragment, holder, themePackage);
			}

			convertView = view;
		}
		return convertView;
	}
}
