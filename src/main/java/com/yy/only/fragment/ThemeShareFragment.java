/*
 * Shows a theme's pager screen for sharing: it inflates the pager layout, decides which action
 * buttons are visible based on whether the theme named in the arguments is the applied one, and
 * hands the theme ID to a pager adapter and a global layout listener along with the two upload
 * flags. The hosting activity is kept as host only when it implements ThemeShareCallback.
 */
package com.yy.only.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;

public class ThemeShareFragment extends Fragment {
	private ViewPager viewPager;
	protected View diyView;
	protected View diyLeftView;
	protected ImageView diyIconView;
	protected View shareView;
	protected View useCenterView;
	protected View resetPasswordView;

	ThemeShareCallback host;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// An activity that does not implement the callback leaves host null rather than failing
		// here.
		if (activity instanceof ThemeShareCallback) {
			host = (ThemeShareCallback) activity;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		host = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.theme_view_pager_layout, container, false);
		viewPager = (ViewPager) content.findViewById(R.id.my_viewpager);
		diyView = content.findViewById(R.id.my_diy);
		diyLeftView = content.findViewById(R.id.my_diy_left);
		diyIconView = (ImageView) content.findViewById(R.id.my_diy_icon);
		shareView = content.findViewById(R.id.my_share);
		useCenterView = content.findViewById(R.id.my_use_center);
		resetPasswordView = content.findViewById(R.id.my_reset_password);

		// Arguments must be set before the view is created, or getArguments() returns null and
		// this throws. A missing theme ID compares unequal to the applied ID, so the buttons for a
		// non-applied theme are shown.
		String resId = getArguments().getString("KEY_THEME_ID");
		boolean uploadedOnly = getArguments().getBoolean("KEY_ENABLE_UPLOAD", false);
		boolean showUpload = getArguments().getBoolean("KEY_SHOW_UPLOAD_FORM", false);
		boolean isCurrentTheme = ThemeManager.getAppliedThemeId().equals(resId);

		shareView.setVisibility(View.VISIBLE);
		// Applied theme: reset-password and diy are shown; otherwise diy-left and use-center take
		// their place. INVISIBLE keeps each slot's layout space.
		if (isCurrentTheme) {
			resetPasswordView.setVisibility(View.VISIBLE);
			diyView.setVisibility(View.VISIBLE);
			diyLeftView.setVisibility(View.INVISIBLE);
			useCenterView.setVisibility(View.INVISIBLE);
		} else {
			resetPasswordView.setVisibility(View.INVISIBLE);
			diyView.setVisibility(View.INVISIBLE);
			diyLeftView.setVisibility(View.VISIBLE);
			useCenterView.setVisibility(View.VISIBLE);
		}

		viewPager.setAdapter(new ThemeShareViewPagerAdapter(this, resId));
		content.getViewTreeObserver().addOnGlobalLayoutListener(new ThemeShareLayoutListener(this, content, resId, uploadedOnly, showUpload));

		return content;
	}
}
