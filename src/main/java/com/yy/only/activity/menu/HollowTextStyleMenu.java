/*
 * Defines the concrete hollow-text menu with five tabs: colour, font, size, opacity and position.
 * TabHost asks each tab's factory for its content. The font, size and opacity factories store the
 * returned view in typefaceView, sizeView and opacityView. refreshSelectors uses those fields to
 * move the toggles, typeface list and seek bars to the newly chosen layer. Every listener writes
 * through the shared below flag, so the same controls edit whichever layer is selected.
 */
package com.yy.only.activity.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TabHost;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.common.ColorPalette;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.ScreenUtils;
import com.yy.only.view.ColorSelectorBar;
import com.yy.only.view.TypefaceListView;

public final class HollowTextStyleMenu extends HollowTextMenuBase {
	public HollowTextStyleMenu(BaseDiyController host) {
		super(host);
	}

	@Override
	public final View createTabHost() {
		// A fresh TabHost is inflated on each call, and setup() must run before tabs are added
		// because the host is not part of a TabActivity.
		TabHost tabHost = (TabHost) View.inflate(host.getActivity(), R.layout.menu_view_tab_layout, null);
		tabHost.setup();

		{
			// Each tab's tag is its localised label, the same string its indicator shows.
			String tag = host.getActivity().getString(R.string.color);
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
			tabSpec.setIndicator(createTabIndicator(host.getActivity(), host.getActivity().getString(R.string.color)));
			tabSpec.setContent(new ColorTabFactory2(this));
			tabHost.addTab(tabSpec);
		}

		{
			String tag = host.getActivity().getString(R.string.font);
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
			tabSpec.setIndicator(createTabIndicator(host.getActivity(), host.getActivity().getString(R.string.font)));
			tabSpec.setContent(new TypefaceTabFactory2(this));
			tabHost.addTab(tabSpec);
		}

		{
			String tag = host.getActivity().getString(R.string.size);
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
			tabSpec.setIndicator(createTabIndicator(host.getActivity(), host.getActivity().getString(R.string.size)));
			tabSpec.setContent(new SizeTabFactory2(this));
			tabHost.addTab(tabSpec);
		}

		{
			String tag = host.getActivity().getString(R.string.opacity);
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
			tabSpec.setIndicator(createTabIndicator(host.getActivity(), host.getActivity().getString(R.string.opacity)));
			tabSpec.setContent(new OpacityTabFactory(this));
			tabHost.addTab(tabSpec);
		}

		{
			String tag = host.getActivity().getString(R.string.position);
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
			tabSpec.setIndicator(createTabIndicator(host.getActivity(), host.getActivity().getString(R.string.position)));
			tabSpec.setContent(new PositionTabFactory(this));
			tabHost.addTab(tabSpec);
		}

		return tabHost;
	}

	/**
	 * The bar starts on the stored colour of the layer being edited; picks go through
	 * ColorChangeListener2.
	 */
	protected final View createColorTab() {
		final View v = LayoutInflater.from(host.getActivity()).inflate(R.layout.hollow_text_element_color_selector, null);
		final ColorSelectorBar colorSelectorBar = (ColorSelectorBar) v.findViewById(R.id.color_selector_bar);
		colorSelectorBar.setColors(ColorPalette.backgroundColors);
		colorSelectorBar.setOnIndexSelectListener(new ColorChangeListener2(this, colorSelectorBar));
		if (below) {
			colorSelectorBar.setSelectedColor(element.getColorBelow());
		} else {
			colorSelectorBar.setSelectedColor(element.getColorAbove());
		}
		return v;
	}

	protected final View createTypefaceTab() {
		View v = LayoutInflater.from(host.getActivity()).inflate(R.layout.hollow_text_element_typeface_selector, null);
		// The locals below and above are the toggle views and hide the field of the same name,
		// which is why the code below uses this.below.
		View below = v.findViewById(R.id.below);
		View above = v.findViewById(R.id.above);
		below.setOnClickListener(new TypefaceBelowClickListener(this));
		above.setOnClickListener(new TypefaceAboveClickListener(this));
		TypefaceListView list = (TypefaceListView) v.findViewById(R.id.typeface_list_view);
		list.setId(R.id.typeface_list_view);
		list.setOnItemIndexListener(new TypefaceSelectListener(this));
		list.loadTypefaces();
		// Typeface indices are kept per layer; TypefaceSelectListener writes picks back to
		// whichever layer is selected when the pick happens.
		list.setSelectedTypeface(this.below ? element.getTypefaceBelow() : element.getTypefaceAbove());
		if (this.below) {
			below.setSelected(true);
		} else {
			above.setSelected(true);
		}
		return v;
	}

	protected final View createSizeTab() {
		View v = LayoutInflater.from(host.getActivity()).inflate(R.layout.hollow_text_element_size_selector, null);
		View below = v.findViewById(R.id.below);
		View above = v.findViewById(R.id.above);
		below.setOnClickListener(new SizeBelowClickListener(this));
		above.setOnClickListener(new SizeAboveClickListener(this));
		SeekBar sizeSeekBar = (SeekBar) v.findViewById(R.id.size_seek_bar);
		// The listener is attached before setProgress and ignores fromUser, so the setProgress
		// below also writes the mapped size back to the element.
		sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener2(this));
		if (this.below) {
			below.setSelected(true);
			// Below sizes span 0.0625 to 0.25, so progress = (size - 0.0625) * 100 / 0.1875; a
			// size of 0.15625 gives 50. The int cast truncates any fraction.
			sizeSeekBar
					.setProgress((int) ((element.getSizeBelow() - 0.0625F) * 100.0F / 0.1875F));
		} else {
			above.setSelected(true);
			// Above sizes span 0.020833334 to 0.083333334; a size of 0.052083334 gives 0.03125 *
			// 100 / 0.0625 = 50.
			sizeSeekBar
					.setProgress((int) ((element.getSizeAbove() - 0.020833334F) * 100.0F / 0.0625F));
		}
		return v;
	}

	protected final View createOpacityTab() {
		View v = LayoutInflater.from(host.getActivity()).inflate(R.layout.hollow_text_element_opacity_selector, null);
		View below = v.findViewById(R.id.below);
		View above = v.findViewById(R.id.above);
		below.setOnClickListener(new OpacityBelowClickListener(this));
		above.setOnClickListener(new OpacityAboveClickListener(this));
		SeekBar opacitySeekBar = (SeekBar) v.findViewById(R.id.opacity_seek_bar);
		opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
		if (this.below) {
			below.setSelected(true);
			// Opacity from 0 to 1 becomes progress by multiplying by 100, so 0.5 gives 50;
			// OpacitySeekListener divides by 100 on the way back.
			opacitySeekBar.setProgress((int) (element.getOpacityBelow() * 100));
		} else {
			above.setSelected(true);
			opacitySeekBar.setProgress((int) (element.getOpacityAbove() * 100));
		}
		return v;
	}

	@Override
	public final int getPanelHeight() {
		// Returns the pixel height for 187 dp, which attach passes to the controller.
		return ScreenUtils.dpToPx(187.0F);
	}

	/**
	 * These views are set by the tab factories and stay null until that tab's content is created,
	 * which is why refreshSelectors checks each one.
	 */
	View typefaceView;
	View sizeView;
	View opacityView;

	@Override
	protected final void refreshSelectors() {
		// The base version refreshes the colour bar.
		super.refreshSelectors();
		if (typefaceView != null) {
			// Exactly one of the two toggles ends up selected, matching the new layer.
			typefaceView.findViewById(R.id.above).setSelected(!below);
			typefaceView.findViewById(R.id.below).setSelected(below);
			TypefaceListView hListView = (TypefaceListView) typefaceView.findViewById(R.id.typeface_list_view);
			hListView.setSelectedTypeface(below ? element.getTypefaceBelow() : element.getTypefaceAbove());
		}
		if (sizeView != null) {
			sizeView.findViewById(R.id.above).setSelected(!below);
			sizeView.findViewById(R.id.below).setSelected(below);
			SeekBar sizeSeekBar = (SeekBar) sizeView.findViewById(R.id.size_seek_bar);
			// Uses the same per-layer size mapping as createSizeTab, chosen by the new value of
			// below.
			sizeSeekBar.setProgress((int) (below ? (element.getSizeBelow() - 0.0625F) * 100.0F / 0.1875F
					: (element.getSizeAbove() - 0.020833334F) * 100.0F / 0.0625F));
		}
		if (opacityView != null) {
			opacityView.findViewById(R.id.above).setSelected(!below);
			opacityView.findViewById(R.id.below).setSelected(below);
			SeekBar opacitySeekBar = (SeekBar) opacityView.findViewById(R.id.opacity_seek_bar);
			// Opacity uses the same times-100 mapping as createOpacityTab.
			opacitySeekBar.setProgress((int) (below ? 100 * element.getOpacityBelow() : 100 * element.getOpacityAbove()));
		}
	}
}
