package com.yy.only.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab bar: a scrollable row of tab views with an indicator under the selected one. Each tab
 * shows its fragment in the content container given to setup; fragments are made by
 * FragmentTabAdapter and kept detached while their tab is not shown. At most four tabs share the
 * bar's width.
 */
public class YFragmentTabHost extends HorizontalScrollView {
    /**
     * Parallel to tabViews: index i of both lists belongs to the same tab.
     */
    final ArrayList<FragmentTabSpec> tabSpecs = new ArrayList<FragmentTabSpec>();
    final ArrayList<View> tabViews = new ArrayList<View>();
    int tabWidth;
    View indicatorView;
    private FrameLayout container;
    private FragmentTabAdapter adapter;
    private TabSelectionListener selectionListener;
    private Object currentFragment;
    /**
     * -1 means nothing is shown yet, so the first setCurrentTab(0) is not skipped as a repeat.
     */
    private int currentTab = -1;

    public YFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to at least the bar's width when it is narrower.
        setFillViewport(true);
    }

    /**
     * Must run before any tab is selected, because setCurrentTab uses both fields.
     */
    public final void setup(FragmentManager fm, FrameLayout container) {
        this.container = container;
        adapter = new FragmentTabAdapter(this, fm);
    }

    /**
     * Tabs must be added before prepareTabs; later ones never reach the bar.
     */
    public final void addTab(View tabView, Class<?> clazz) {
        tabViews.add(tabView);
        tabSpecs.add(new FragmentTabSpec(clazz));
    }

    /**
     * Puts the tab views and the indicator into the bar, each tab a quarter of the screen wide
     * (or its share when there are fewer).
     */
    public final void prepareTabs() {
        FrameLayout frame = new FrameLayout(getContext());
        LinearLayout tabStrip = new LinearLayout(getContext());
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Needs at least one tab, because with none the divisor is 0 and the division throws.
        // Example: a 1080 px screen with 3 tabs gives 360 px each; with 6 tabs each gets 270 px
        // and the row scrolls.
        tabWidth = screenWidth / Math.min(4, tabViews.size());
        for (int i = 0; i < tabViews.size(); i++) {
            View tabView = tabViews.get(i);
            tabView.setOnClickListener(new TabClickListener(this, i));
            tabStrip.addView(tabView, new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        frame.addView(tabStrip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorView = new View(getContext());
        indicatorView.setBackgroundColor(0xFF3F7FBF);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(tabWidth,
                (int) (3 * getResources().getDisplayMetrics().density), android.view.Gravity.BOTTOM);
        frame.addView(indicatorView, params);
        // WRAP_CONTENT lets the row grow past the screen width and scroll.
        addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void setTabSelectionListener(TabSelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * Shows the first tab.
     */
    public final void initTabs() {
        setCurrentTab(0);
    }

    public final Object getCurrentFragment() {
        return currentFragment;
    }

    public final int getCurrentTab() {
        return currentTab;
    }

    public final List<View> getTabViews() {
        return tabViews;
    }

    /**
     * A tap on a tab: brings the tab into view and shows it.
     */
    final void selectTab(int index) {
        // The scroll is posted to run later on the UI thread, while the content switch below
        // happens immediately.
        post(new TabScrollRunnable(this, index));
        setCurrentTab(index);
    }

    /**
     * Shows the tab's fragment in place of the current one, moves the indicator under the tab and
     * tells the listener. Selecting the current tab again does nothing.
     */
    public final void setCurrentTab(int index) {
        // Selecting the current tab again neither reloads the fragment nor calls the listener.
        if (index == currentTab) {
            return;
        }
        // Calls follow the begin, remove old, add new, mark primary, finish order used for pager
        // adapters. The old fragment leaves before the new one is added.
        adapter.startUpdate(container);
        if (currentFragment != null) {
            adapter.destroyItem(container, currentTab, currentFragment);
        }
        currentFragment = adapter.instantiateItem(container, index);
        adapter.setPrimaryItem(container, index, currentFragment);
        adapter.finishUpdate(container);
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == index);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicatorView.getLayoutParams();
        // Slides from the indicator's present margin to tabWidth × index, for example 720 px for
        // tab 2 at 360 px per tab.
        ValueAnimator animator = ValueAnimator.ofInt(params.leftMargin, tabWidth * index);
        animator.addUpdateListener(new TabIndicatorAnimator(this, params));
        animator.start();
        // Updated only after destroyItem, which still needed the old index.
        currentTab = index;
        if (selectionListener != null) {
            selectionListener.onTabSelected(index);
        }
    }
}
