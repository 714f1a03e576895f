/*
 * Runs the simple editing mode, where elements cannot be moved, rotated, scaled or removed and
 * only DIY-enabled elements can be selected. show records each element's movement and remove flags
 * in maps keyed by its view and then locks them. release writes those flags back and restores the
 * toolbar background, so show must be called before release. Tapping an element opens a menu
 * chosen by its type code, and tapping empty space opens the background menu or closes the open
 * one. The menu bar is hidden while a menu is open, and touching the tips panel highlights every
 * editable element.
 */
package com.yy.only.activity.menu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.activity.DiyActivity;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.Stage;
import com.yy.only.diy.StickerElement;
import com.yy.only.diy.TextElementView;
import com.yy.only.diy.element.lock.TextSlideLockElement;
import com.yy.only.tokyoghoul6.R;

import java.util.HashMap;

public final class SimpleDiyController extends BaseDiyController {

	/**
	 * The frame given to setupLayout, which also carries the tips touch listener.
	 */
	private View container;
	/**
	 * The saved maps are keyed by element view and filled in show, so release must not run before
	 * show or they are still null.
	 */
	private HashMap<View, Boolean> savedRotatable;
	private HashMap<View, Boolean> savedScalable;
	private HashMap<View, Boolean> savedHorizontalTranslatable;
	private HashMap<View, Boolean> savedVerticalTranslatable;
	private HashMap<View, Boolean> savedRemovable;
	private View nameView;

	public SimpleDiyController(DiyActivity activity) {
		super(activity);
	}

	@Override
	protected int getDiyMode() {
		return 0;
	}

	@Override
	protected void setupLayout(FrameLayout layout) {
		// With a non-null root, LayoutInflater.inflate adds the layout to that root and returns
		// the root itself, so the touch listener lands on the same frame that is kept in
		// container.
		View tipsPanel = LayoutInflater.from(getActivity()).inflate(R.layout.simple_diy_select_element_tips, layout);
		TextView tipsText = (TextView) tipsPanel.findViewById(R.id.simple_diy_tips_text);
		tipsPanel.setOnTouchListener(new TipsTouchListener(this, tipsText));
		this.container = layout;
	}

	/**
	 * Clears the highlight on every element, and does nothing if no stage exists yet.
	 */
	void clearFocus() {
		Stage controller = getDiyController();
		if (controller != null) {
			for (DiyElement element : controller.getElements()) {
				element.setFocus(false);
			}
		}
	}

	// Highlights every element that can be edited in simple mode.
	void focusEnabledElements() {
		Stage controller = getDiyController();
		if (controller != null) {
			for (DiyElement element : controller.getElements()) {
				if (element.isDiyEnabled()) {
					element.setFocus(true);
				}
			}
		}
	}

	@Override
	protected int getMenuContainerId() {
		return R.id.simple_menu_view_container;
	}

	@Override
	public int getMenuHeight() {
		return 0;
	}

	@Override
	public void show() {
		super.show();
		// Maps are rebuilt on each show, so the flags recorded are the ones in force just before
		// this simple session began.
		savedRotatable = new HashMap<View, Boolean>();
		savedScalable = new HashMap<View, Boolean>();
		savedHorizontalTranslatable = new HashMap<View, Boolean>();
		savedVerticalTranslatable = new HashMap<View, Boolean>();
		savedRemovable = new HashMap<View, Boolean>();

		// For each element the current flag is stored before it is switched off, and then simple
		// mode starts on that element.
		for (DiyElement element : getDiyController().getElements()) {
			savedRotatable.put(element.getElementView(), element.getElementView().isRotatable());
			savedScalable.put(element.getElementView(), element.getElementView().isScalable());
			savedVerticalTranslatable.put(element.getElementView(), element.getElementView().isVerticalTranslatable());
			savedHorizontalTranslatable.put(element.getElementView(), element.getElementView().isHorizontalTranslatable());
			savedRemovable.put(element.getElementView(), element.isRemovable());
			element.getElementView().setRotatable(false);
			element.getElementView().setScalable(false);
			element.getElementView().setVerticalTranslatable(false);
			element.getElementView().setHorizontalTranslatable(false);
			element.setRemovable(false);
			element.startSimpleDiy();
		}

		nameView = activity.getNameView();
		// The frame is made transparent for the session, and release sets the toolbar background
		// back.
		container.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public void release() {
		for (DiyElement element : getDiyController().getElements()) {

			// Flags are looked up by element view, the same key that show used.
			Boolean bRotatable = savedRotatable.get(element.getElementView());
			Boolean bScalable = savedScalable.get(element.getElementView());
			Boolean bVerticalTranslatable = savedVerticalTranslatable.get(element.getElementView());
			Boolean bHorizontalTranslatable = savedHorizontalTranslatable.get(element.getElementView());

			// A view with no saved entry falls back to true, so an element added after show ends
			// up fully movable.
			element.getElementView().setRotatable(bRotatable != null ? bRotatable : true);
			element.getElementView().setScalable(bScalable != null ? bScalable : true);
			element.getElementView().setVerticalTranslatable(bVerticalTranslatable != null ? bVerticalTranslatable : true);
			element.getElementView().setHorizontalTranslatable(bHorizontalTranslatable != null ? bHorizontalTranslatable : true);
			// Unlike the other flags, an element missing from savedRemovable keeps its current
			// removable flag.
			Boolean bRemovable = savedRemovable.get(element.getElementView());
			element.setRemovable(bRemovable != null ? bRemovable : element.isRemovable());
			element.finishSimpleDiy();
		}

		savedRotatable.clear();
		savedScalable.clear();
		savedVerticalTranslatable.clear();
		savedHorizontalTranslatable.clear();
		container.setBackgroundResource(R.drawable.diy_toolbar_bg);
		clearFocus();
		// Drops the tips touch listener set in setupLayout, since container is the frame that
		// received it.
		container.setOnTouchListener(null);
		super.release();
	}

	@Override
	protected void hideMenuView() {
		super.hideMenuView();
		// When a menu is hidden, the toolbar and menu bar become visible again.
		activity.getToolbarView().setVisibility(View.VISIBLE);
		activity.getMenuBar().setVisibility(View.VISIBLE);
	}

	@Override
	public boolean isElementEditable(DiyElement element) {
		// An element is editable only if it is selectable and DIY-enabled, and while a menu is
		// open only the selected element qualifies. For example, with a menu open for A, the test
		// on B returns false.
		return element != null && element.isSelectable() && element.isDiyEnabled() && (editionFlow == null || selectedElement == element);
	}

	@Override
	public boolean setSelectedElement(DiyElement element) {
		// Deselecting closes the open menu first, and selecting an element removes the tips
		// highlight.
		if (element == null) {
			clearEditionFlow();
		} else {
			clearFocus();
		}

		return super.setSelectedElement(element);
	}

	@Override
	protected boolean isSelectionAllowed(DiyElement element) {
		// Null is always allowed, so deselection is never blocked.
		return element == null ? true : element.isDiyEnabled();
	}

	@Override
	public void resetEditing() {
		super.resetEditing();
		clearFocus();
	}

	@Override
	public void addTextElement(TextElementView element) {
		// Only sets the text to four spaces; the base method is not called.
		element.setText("    ");
	}

	@Override
	public void addLockElement(TextSlideLockElement lockElement) {
		lockElement.setText("    ");
	}

	@Override
	protected void openDefaultFlow() {
		setEditionFlow(new BackgroundMenu(this), false);
	}

	@Override
	public void onFinishEditing() {

	}

	@Override
	public void onElementClicked(DiyElement element) {

		// For a tap on empty space with no menu open, the background is selected and its menu
		// opened, but only if the background is DIY-enabled. With a menu open, the tap just
		// deselects, which closes the menu.
		if (element == null) {
			if (editionFlow == null) {
				if (getDiyController().getBackgroundElement().isDiyEnabled()) {
					setSelectedElement(getDiyController().getBackgroundElement());
					openDefaultFlow();
				}
			} else {
				setSelectedElement(null);
			}
		} else {
			// Reselecting the current element is skipped, and a menu is created only when none is
			// open, so tapping an element while a menu is open does not replace that menu here.
			if (selectedElement != element) {
				setSelectedElement(element);
			}
			if (editionFlow == null) {
				setEditionFlow(createSelectedFlow(), false);
			}
		}
	}

	@Override
	public void onElementLongPressed(DiyElement element) {

	}

	@Override
	public void setEditionFlow(EditMenu flow, boolean animation) {
		super.setEditionFlow(flow, animation);
		// INVISIBLE keeps the menu bar's space in the layout while a menu is open.
		activity.getMenuBar().setVisibility(View.INVISIBLE);
	}

	@Override
	public void clearEditionFlow() {
		super.clearEditionFlow();
		activity.getMenuBar().setVisibility(View.VISIBLE);
	}

	@Override
	protected void onMenuShown(int menuHeight) {

	}

	@Override
	public void saveState(Bundle out) {
		super.saveState(out);
	}

	@Override
	public void restoreState(Bundle in) {
		super.restoreState(in);
	}

	@Override
	public boolean isElementExcluded(DiyElement element) {
		// Elements that are null or not DIY-enabled are excluded.
		return element == null || !element.isDiyEnabled();
	}

	@Override
	protected EditMenu createEditionFlow(DiyElement element) {
		// Stays null for a null element or a type code with no case, so callers can receive no
		// menu.
		EditMenu flow = null;
		if (element != null) {
			switch (selectedElement.getElementType()) {
				case 2:
					flow = new TextMenuView(this);
					break;
				case 16:
					// Type 16 depends on the sticker: isMono true gives StickyPagerMenu and false
					// gives TabbedPhotoMenu.
					flow = ((StickerElement)element).isMono() ? new StickyPagerMenu(this) : new TabbedPhotoMenu(this);
					break;
				case 32:
					flow = new StickyTabsMenu(this);
					break;
				case 34:
					flow = new ColorPaletteMenu(this);
					break;
				case 36:
					flow = new LockColorMenu(this);
					break;
				case 37:
					flow = new ShapeElementMenu(this);
					break;
				case 38:
					flow = new ShapeTabMenu(this);
					break;
				case 129:
					flow = new DateMenu(this);
					break;
				case 128:
					flow = new WeatherColorMenu(this);
					break;
				case 133:
					flow = new PluginMenu(this);
					break;
				case 131:
					flow = new HollowColorSelectorMenu(this);
					break;
				case 134:
					flow = new LolMenuPage(this);
					break;
				case 130:
					flow = new ColorMenu(this);
					break;
				default:
					break;
			}
		}
		return flow;
	}

	@Override
	protected EditMenu createSelectedFlow() {
		return createEditionFlow(selectedElement);
	}

	@Override
	public boolean dismissFlow() {
		if (editionFlow != null) {
			// Closing goes through deselection, which clears the menu. The result is true when a
			// menu was open and false when there was nothing to dismiss.
			setSelectedElement(null);
			return true;
		}
		return false;
	}

}
