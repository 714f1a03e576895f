/*
 * Hosts the theme pager and its action buttons for a host activity: the adapter and pager listener
 * come from the ThemeViewPagerHost, the visible buttons follow whether the current page's theme is
 * applied, and the host can drive a download progress view and lock paging. Button clicks are
 * forwarded to the host's pager listener with the current page index.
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

import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ProgressView;
import com.yy.only.view.ScrollableViewPager;

public class ThemeViewPagerFragment extends Fragment {
	private ScrollableViewPager viewPager;
	protected View diyView;
	protected View diyLeftView;
	protected ImageView diyIconView;
	protected View shareView;
	protected View useCenterView;
	protected View resetPasswordView;
	protected ProgressView progressView;

	private ThemeViewPagerAdapter adapter;

	/**
	 * Set only when the attached activity implements ThemeViewPagerHost, and cleared on detach.
	 */
	ThemeViewPagerHost host;

	private int currentPosition;

	public final ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * Only takes effect if called before onCreateView, where it is applied with setCurrentItem.
	 */
	public final void setCurrentPosition(int position) {
		this.currentPosition = position;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof ThemeViewPagerHost) {
			host = (ThemeViewPagerHost) activity;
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
		viewPager = (ScrollableViewPager) content.findViewById(R.id.my_viewpager);
		diyView = content.findViewById(R.id.my_diy);
		diyLeftView = content.findViewById(R.id.my_diy_left);
		diyIconView = (ImageView) content.findViewById(R.id.my_diy_icon);
		shareView = content.findViewById(R.id.my_share);
		useCenterView = content.findViewById(R.id.my_use_center);
		resetPasswordView = content.findViewById(R.id.my_reset_password);
		progressView = (ProgressView) content.findViewById(R.id.theme_download_progress);

		useCenterView.setOnClickListener(new PagerPlayClickListener(this));

		diyView.setOnClickListener(new PagerBackClickListener(this));

		diyLeftView.setOnClickListener(new PagerBackClickListener(this));

		shareView.setOnClickListener(new PagerNextClickListener(this));

		resetPasswordView.setOnClickListener(new PagerShareClickListener(this));

		// Requires a host: an activity that does not implement ThemeViewPagerHost leaves host null
		// and this line throws.
		adapter = host.getPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ThemeViewPagerPageListener(this));
		viewPager.setCurrentItem(currentPosition);

		// Buttons follow the page actually selected, which can differ from currentPosition because
		// ViewPager clamps it to the adapter's page range.
		updateButtons(viewPager.getCurrentItem());

		return content;
	}

	final void updateButtons(int position) {
		// Applied theme shows reset-password and diy; otherwise diy-left and use-center. Share is
		// set visible in both cases, and nothing changes while the adapter is null.
		if (adapter != null) {
			boolean isCurrentTheme = adapter.isCurrentTheme(position);
			adapter.hasExtraInfo(position);

			shareView.setVisibility(View.VISIBLE);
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
		}
	}

	protected final void onDiyClick() {
		// These forwarders do nothing once detached or when the host has no pager listener.
		if (host != null && host.getPagerListener() != null) {
			host.getPagerListener().onDiyClick(viewPager.getCurrentItem());
		}
	}

	protected final void onShareClick() {
		if (host != null && host.getPagerListener() != null) {
			host.getPagerListener().onShareClick(viewPager.getCurrentItem());
		}
	}

	protected final void onResetPasswordClick() {
		if (host != null && host.getPagerListener() != null) {
			host.getPagerListener().onResetPasswordClick(viewPager.getCurrentItem());
		}
	}

	protected final void onUseCenterClick() {
		if (host != null && host.getPagerListener() != null) {
			host.getPagerListener().onUseCenterClick(viewPager.getCurrentItem());
		}
	}

	public final void setProgress(int progress) {
		// The progress methods are null-guarded so the host may call them before the view exists;
		// they then do nothing.
		if (progressView != null) {
			progressView.setProgress(progress);
		}
	}

	public final void hideProgress() {
		if (progressView != null) {
			progressView.stop();
		}
	}

	public final void enableScroll() {
		// Sets both the custom scroll flag and the view's enabled state; disableScroll clears
		// both.
		if (viewPager != null) {
			viewPager.setScrollEnabled(true);
			viewPager.setEnabled(true);
		}
	}

	public final void disableScroll() {
		if (viewPager != null) {
			viewPager.setScrollEnabled(false);
			viewPager.setEnabled(false);
		}
	}

	public final void showProgress() {
		// Shows the progress view and starts it from reset; hideProgress stops it without changing
		// visibility, and resetProgress resets without showing it.
		if (progressView != null) {
			progressView.setVisibility(View.VISIBLE);
			progressView.reset();
		}
	}

	public final void resetProgress() {
		if (progressView != null) {
			progressView.reset();
		}
	}
}
