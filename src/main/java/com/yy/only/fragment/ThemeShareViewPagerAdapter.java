/*
 * Pager adapter for the share screen that always shows one page: the snapshot saved for imagePath.
 * The page shows the snapshot scaled down in a background blur image and at full size in a
 * screen-shaped thumbnail. The page view itself is the pager's key object.
 */
package com.yy.only.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.theme.ThemeManager;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.utils.SharedInstance;
import com.yy.only.view.FitScaleImageView;

final class ThemeShareViewPagerAdapter extends ThemeViewPagerAdapter {
	ThemeShareViewPagerAdapter(ThemeShareFragment themesharefragment, String s) {
		fragment = themesharefragment;
		imagePath = s;
	}

	public final int getCount() {
		return 1;
	}

	public final boolean isViewFromObject(View view, Object obj) {
		// Matches the page view against the key object that instantiateItem returns.
		return view == obj;
	}

	public final Object instantiateItem(ViewGroup viewgroup, int i) {
		Object obj = null;
		// Positions past the single page get no view, and null is returned for them.
		if (i < getCount()) {
			ViewGroup viewgroup1 = (ViewGroup) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.large_view_pager_item,
							null);
			Bitmap bitmap = BitmapFactory.decodeFile(PathUtils.getSnapshotPath(imagePath));
			if (bitmap != null) {
				SharedInstance.getInstance();
				// The factor brings the height to 320, so a 1280-pixel-high snapshot gives 0.25.
				Bitmap bitmap1 = BitmapUtils.scaleBitmap(bitmap,
						320.0F / (float) bitmap.getHeight());
				((ImageView) viewgroup1.findViewById(R.id.blur_image)).setImageBitmap(bitmap1);
			}
			FitScaleImageView fitscaleimageview = (FitScaleImageView) viewgroup1.findViewById(R.id.large_thumbnail);
			fitscaleimageview.resetScale();
			// The thumbnail takes the screen's width-to-height proportions.
			fitscaleimageview.setAspectRatio(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
			BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
			bitmapdrawable.setFilterBitmap(true);
			fitscaleimageview.setImageDrawable(bitmapdrawable);
			// The share view never offers removal.
			viewgroup1.findViewById(R.id.remove_btn).setVisibility(4);
			viewgroup.addView(viewgroup1);
			obj = viewgroup1;
		}
		return obj;
	}

	public final void destroyItem(ViewGroup viewgroup, int i, Object obj) {
		if (obj != null)
			viewgroup.removeView((View) obj);
	}

	public final int getItemPosition(Object obj) {
		// -2 is PagerAdapter.POSITION_NONE, so the pager rebuilds the page on every data change.
		return -2;
	}

	@Override
	public final boolean isCurrentTheme(int i) {
		// True only when the applied theme id equals imagePath. The position is not read.
		return ThemeManager.getAppliedThemeId().equals(imagePath);
	}

	@Override
	public final boolean hasExtraInfo(int i) {
		return false;
	}

	final ThemeShareFragment fragment;
	final String imagePath;
}
