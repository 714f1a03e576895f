/*
 * Builds the editing menu for one element: a three-tab host for colour, font and icon, whose
 * contents come from factory objects given this menu, plus a row of preview images cut from the
 * battery drawables. attach installs view states and click listeners on the element's image and
 * text views, and detach later clears them, so attach must run first. The tab host is kept in a
 * field after setup and handed to the controller to size the menu. detach ends with the
 * controller's finishEditing call.
 */
package com.yy.only.activity.menu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.diy.DiyElement;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;

/**
 * Battery menu with color, font and icon tabs; tapping the element's icon or text opens the icon or colour tab.
 */
public final class CalendarEditionFlow extends ImageElementMenu {
	/**
	 * Order matters: the index of each drawable here is the index ImageChoiceListener receives
	 * when its preview is tapped.
	 */
	protected static final int[] batteryDrawables = {
			R.drawable.battery_default,
			R.drawable.battery_simple,
			R.drawable.battery_fun,
			R.drawable.battery_bowknot,
			R.drawable.battery_cute,
	};

	/**
	 * Set at the end of attach, so it stays null until the first attach.
	 */
	protected TabHost tabHost;

	public CalendarEditionFlow(BaseDiyController activity) {
		super(activity);
	}

	@Override
	public void attach(DiyElement element, boolean firstSelected) {

		super.attach(element, firstSelected);
		BaseDiyController controller = activity;
		// The layout is inflated without a parent, and setup must be called before any tab is
		// added, as TabHost requires when it is not hosted by a TabActivity.
		TabHost tabHost = (TabHost) View.inflate(controller.getActivity(), R.layout.menu_view_tab_layout, null);
		tabHost.setup();

		TabHost.TabSpec ts = tabHost.newTabSpec(controller.getActivity().getString(R.string.color));
		ts.setIndicator(createTabIndicator(controller.getActivity(), controller.getActivity().getString(R.string.color)));
		ts.setContent(new BatteryColorTabFactory(this));

		TabHost.TabSpec ts2 = tabHost.newTabSpec(controller.getActivity().getString(R.string.font));
		ts2.setIndicator(createTabIndicator(controller.getActivity(), controller.getActivity().getString(R.string.font)));
		ts2.setContent(new TextFontTabFactory(this));

		TabHost.TabSpec ts3 = tabHost.newTabSpec(controller.getActivity().getString(R.string.icon));
		ts3.setIndicator(createTabIndicator(controller.getActivity(), controller.getActivity().getString(R.string.icon)));
		ts3.setContent(new TextTabFactory(this));

		// Tabs are added in colour, font, icon order, so the colour tab is the one shown first.
		tabHost.addTab(ts);
		tabHost.addTab(ts2);
		tabHost.addTab(ts3);
		tabHost.setOnTabChangedListener(new TabChangeListener2(this));
		this.tabHost = tabHost;
		// The menu height handed to the controller is 187 dp converted to pixels.
		controller.adjustForMenu(this.tabHost, ScreenUtils.dpToPx(187), 4);

		// The element is set active with only its text selected; detach resets all of these
		// states and removes the click listeners.
		this.element.getImageView().setActivated(true);
		this.element.getTextView().setActivated(true);
		this.element.getImageView().setSelected(false);
		this.element.getTextView().setSelected(true);
		this.element.getImageView().setOnClickListener(new CalendarTabClickListener(this));
		this.element.getTextView().setOnClickListener(new TabClickListener(this));
	}

	@Override
	public void detach() {
		// The base detach runs before the element's views are reset, and finishEditing is the
		// final step.
		super.detach();
		this.element.getImageView().setActivated(false);
		this.element.getTextView().setActivated(false);
		this.element.getImageView().setSelected(false);
		this.element.getTextView().setSelected(false);
		this.element.getImageView().setOnClickListener(null);
		this.element.getTextView().setOnClickListener(null);
		activity.finishEditing();
	}

	protected View createMenuView() {
		FrameLayout layout = new FrameLayout(activity.getActivity());
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		LinearLayout horizontalLayout = new LinearLayout(activity.getActivity());
		horizontalLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
		horizontalLayout.setBackgroundColor(Color.argb(30, 51, 51, 51));

		// Each of the five drawables becomes one equal-weight image, and a 1 dp divider follows
		// every image but the last, so five images get four dividers.
		for (int i = 0; i < batteryDrawables.length; i++) {
			ImageView imageView = createImageView();

			final Bitmap bitmap = BitmapFactory.decodeResource(activity.getActivity().getResources(), batteryDrawables[i]);
			// Only the left fifth of each drawable is shown: a 500-pixel-wide bitmap yields a
			// 100-pixel crop of full height, and because integer division truncates, a 503-pixel
			// width also gives 100.
			Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() / 5, bitmap.getHeight());
			imageView.setImageBitmap(newBitmap);
			imageView.setOnClickListener(new ImageChoiceListener(this, i));
			// Zero width with weight 1 splits the row evenly among the images, while the dividers
			// keep their fixed 1 dp.
			imageView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
			horizontalLayout.addView(imageView);

			if (i != batteryDrawables.length - 1) {
				View lineView = new View(activity.getActivity());
				lineView.setBackgroundColor(Color.argb(30, 51, 51, 51));
				lineView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dpToPx(1), ViewGroup.LayoutParams.MATCH_PARENT));
				horizontalLayout.addView(lineView);
			}
		}

		layout.addView(horizontalLayout);
		return layout;
	}
}
