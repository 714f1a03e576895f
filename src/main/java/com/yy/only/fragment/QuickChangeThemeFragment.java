package com.yy.only.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.yy.only.account.AccountManager;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.storage.ThemeDao;
import com.yy.only.storage.ThemeProvider;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ImageLoader;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.FitScaleImageView;

import java.util.ArrayList;

/**
 * Pages of themes to change to: the themes on the device, or the collected ones
 * (KEY_COLLECTION_TAB). It opens at the theme chosen (KEY_THEME_PACKAGE_MODEL); a tapped page is
 * applied, and each page's icon collects or uncollects its theme (one with a server id).
 */
public class QuickChangeThemeFragment extends Fragment {
	final ArrayList<ThemePackageModel> themes = new ArrayList<ThemePackageModel>();
	private final ImageLoader imageLoader = new ImageLoader();
	private ViewPager viewPager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The pager is built in code, with no layout.
		viewPager = new ViewPager(getActivity());
		// The adapter must be set first, because reloadThemes notifies viewPager.getAdapter().
		viewPager.setAdapter(new ThemePagesAdapter());
		reloadThemes();
		// Arguments may be absent; then the pager opens at the first page.
		ThemePackageModel chosen = getArguments() == null ? null : (ThemePackageModel) getArguments().getSerializable("KEY_THEME_PACKAGE_MODEL");
		// The loop does not break, so with repeated IDs the last match is shown.
		for (int i = 0; chosen != null && i < themes.size(); i++) {
			if (themes.get(i).getThemeID().equals(chosen.getThemeID())) {
				viewPager.setCurrentItem(i);
			}
		}
		return viewPager;
	}

	final boolean isCollectionTab() {
		return getArguments() != null && getArguments().getBoolean("KEY_COLLECTION_TAB", false);
	}

	final void reloadThemes() {
		themes.clear();
		if (isCollectionTab()) {
			themes.addAll(AccountManager.getInstance().getCollectionManager().getCollections());
		} else {
			ArrayList<ThemePackageModel> collected = AccountManager.getInstance().getCollectionManager().getCollections();
			// A theme of the device that is not collected gets a bare model holding only its ID.
			for (String id : ThemeDao.queryThemeIds(getActivity(), ThemeProvider.THEME_URI)) {
				ThemePackageModel theme = new ThemePackageModel();
				theme.setThemeID(id);
				// A collected theme's model holds its server id.
				for (ThemePackageModel model : collected) {
					if (model.getThemeID().equals(id)) {
						theme = model;
					}
				}
				themes.add(theme);
			}
		}
		viewPager.getAdapter().notifyDataSetChanged();
	}

	/**
	 * Applies the theme of the page and goes back.
	 */
	final void onThemeItemClick(View view, int position) {
		String themeId = themes.get(position).getThemeID();
		// A theme that does not load is not applied, and the screen stays open.
		if (ThemeManager.loadTheme(themeId) != null) {
			ThemeManager.setAppliedTheme(themeId);
			Toast.makeText(getActivity(), R.string.start_theme_applied, Toast.LENGTH_SHORT).show();
			getActivity().finish();
		}
	}

	private final class ThemePagesAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return themes.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Every page is built again on notifyDataSetChanged, so after reloadThemes the pages
			// and their stored positions match the new list.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ThemePackageModel theme = themes.get(position);
			ViewGroup page = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.large_view_pager_item, null);
			FitScaleImageView thumbnail = (FitScaleImageView) page.findViewById(R.id.large_thumbnail);
			thumbnail.setAspectRatio(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
			thumbnail.setOnClickListener(new QuickChangeItemClickListener(QuickChangeThemeFragment.this, position));
			// The same file serves as the thumbnail's path and the source of the blurred
			// background.
			String path = PathUtils.getShareImagePath(theme.getThemeID());
			// A theme of the device has no address: its thumbnail is read from its file.
			String url = theme.getThumbUrl() != null ? theme.getThumbUrl() : path;
			imageLoader.loadImage(thumbnail, new BlurBackgroundCallback(QuickChangeThemeFragment.this, thumbnail, path, page), url, path, true);
			ImageView collectIcon = (ImageView) page.findViewById(R.id.remove_btn);
			collectIcon.setImageResource(AccountManager.getInstance().getCollectionManager().isCollected(theme.getThemeID())
					? R.drawable.icon_cancel_collect : R.drawable.icon_collect);
			collectIcon.setOnClickListener(new ThemeCollectClickListener(QuickChangeThemeFragment.this, theme, collectIcon));
			// Favourites are kept by server id: a theme whose server id is not known here is not offered.
			collectIcon.setVisibility(theme.getServerID() > 0 ? View.VISIBLE : View.INVISIBLE);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
