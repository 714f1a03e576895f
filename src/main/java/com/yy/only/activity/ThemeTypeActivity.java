/*
 * Shows one list fragment, chosen by EXTRA_KEY_TYPE, and on demand a pager fragment in a second
 * container. The pager takes its adapter, page change listener and pager listener from the list
 * fragment through the getters here, so list and pager share one data set, which reloadPages
 * refreshes. A non-null pagerFragment means the pager is showing; onBackPressed removes it and
 * sets the field back to null.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.yy.only.fragment.CategoryThemeListFragment;
import com.yy.only.fragment.OnlineThemeGridListFragment;
import com.yy.only.fragment.ThemeViewPagerAdapter;
import com.yy.only.fragment.ThemeViewPagerFragment;
import com.yy.only.fragment.ThemeViewPagerHost;
import com.yy.only.fragment.ThemeViewPagerListener;
import com.yy.only.fragment.ThemeViewPagerOwner;
import com.yy.only.fragment.TopThemeListFragment;
import com.yy.only.tokyoghoul6.R;

/**
 * The themes of a category tile (EXTRA_KEY_TYPE 0 the top list, 1 the recently hot, 2 the category
 * of EXTRA_KEY_CATEGORY_CODE titled EXTRA_KEY_CATEGORY_TITLE). A tapped theme opens over the list
 * in the theme pager. A theme the editor applied goes back to the main screen (result KEY_THEME_ID).
 */
public class ThemeTypeActivity extends BasicActivity implements ThemeViewPagerOwner, ThemeViewPagerHost {
	private OnlineThemeGridListFragment listFragment;
	private ThemeViewPagerFragment pagerFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_theme_type_activity);
		// Every type other than 0 and 1, not only 2, takes the category path below.
		int type = getIntent().getIntExtra("EXTRA_KEY_TYPE", 0);
		TextView title = (TextView) findViewById(R.id.store_title);
		if (type == 0) {
			title.setText(R.string.store_top_list);
			listFragment = new TopThemeListFragment();
		} else {
			listFragment = new CategoryThemeListFragment();
			Bundle args = new Bundle();
			if (type == 1) {
				title.setText(R.string.store_recent_hot);
				args.putInt("EXTRA_KEY_CATEGORY_CODE", 1);
			} else {
				title.setText(getIntent().getStringExtra("EXTRA_KEY_CATEGORY_TITLE"));
				// Example: type 2 with code 7 loads category 7; without the extra it falls back to
				// 1, the same list as recently hot.
				args.putInt("EXTRA_KEY_CATEGORY_CODE", getIntent().getIntExtra("EXTRA_KEY_CATEGORY_CODE", 1));
			}
			listFragment.setArguments(args);
		}
		getSupportFragmentManager().beginTransaction().add(R.id.store_list_container, listFragment).commit();
		// commit only queues the add, so pending transactions are run now to attach the fragment
		// before refresh is called.
		getSupportFragmentManager().executePendingTransactions();
		// The category list loads itself; the top list is asked once it is attached.
		if (type == 0) {
			listFragment.refresh();
		}
	}

	@Override
	public void setCurrentPage(int i) {
		// When no pager exists, one is built at position i and its container is shown; later calls
		// only move the existing pager.
		if (pagerFragment == null) {
			pagerFragment = new ThemeViewPagerFragment();
			pagerFragment.setCurrentPosition(i);
			findViewById(R.id.store_pager_container).setVisibility(View.VISIBLE);
			getSupportFragmentManager().beginTransaction().add(R.id.store_pager_container, pagerFragment).commit();
		} else {
			pagerFragment.getViewPager().setCurrentItem(i);
		}
	}

	@Override
	public void reloadPages() {
		listFragment.getPagerAdapter().notifyDataSetChanged();
	}

	@Override
	public boolean isPagerShowing() {
		return pagerFragment != null;
	}

	@Override
	public ThemeViewPagerFragment getPagerFragment() {
		return pagerFragment;
	}

	@Override
	public ThemeViewPagerAdapter getPagerAdapter() {
		return listFragment.getPagerAdapter();
	}

	@Override
	public ViewPager.OnPageChangeListener getPageChangeListener() {
		return listFragment.getPageChangeListener();
	}

	@Override
	public ThemeViewPagerListener getPagerListener() {
		return listFragment;
	}

	/**
	 * Back closes the pager first.
	 */
	@Override
	public void onBackPressed() {
		if (pagerFragment != null) {
			// The reference is cleared and the container hidden, so the next setCurrentPage builds
			// a fresh pager.
			getSupportFragmentManager().beginTransaction().remove(pagerFragment).commit();
			pagerFragment = null;
			findViewById(R.id.store_pager_container).setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 with an OK result and non-null data is passed on, as this activity's
		// result before it closes; any other result leaves the list open.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}
}
