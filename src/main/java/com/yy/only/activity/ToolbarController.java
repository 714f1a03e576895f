/*
 * Toolbar variant of the DIY controller. setupLayout inflates five toolbar items into the stage
 * container and wires each to a toggle method. A toggle closes the open menu when its item is
 * highlighted; otherwise it opens that item's menu, the text item first adding a new text element.
 * Highlighting follows menuIndex through selectMenuItem, which runs when a menu is shown and is
 * reset to none when editing finishes. The toolbar view is hidden while a menu is attached and
 * shown again when it is cleared.
 */
package com.yy.only.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yy.only.activity.menu.EditMenu;
import com.yy.only.activity.menu.GalleryMenuView;
import com.yy.only.activity.menu.PluginMenu2;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.TextElementView;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.tokyoghoul6.R;

public final class ToolbarController extends BaseDiyController {

	/**
	 * Used here only to cancel the pending flash tasks below.
	 */
	private Handler handler = new Handler();
	/**
	 * Pending flash tasks for the background and lock items; a toggle that finds one cancels it,
	 * restores the normal image and adds one to a preference counter.
	 */
	private Runnable backgroundFlashTask;
	private Runnable lockFlashTask;

	protected View backgroundMenuItem;
	protected View stickyMenuItem;
	protected View lockMenuItem;
	protected View textMenuItem;
	protected View pluginMenuItem;
	protected ImageView backgroundMenuImage;
	protected ImageView lockMenuImage;

	public ToolbarController(DiyActivity activity) {
		super(activity);
	}

	@Override
	public final void show() {
		super.show();
		for (DiyElement e : getDiyController().getElements()) {
			e.setSelected(false);
		}
		setSelectedElement(null);
	}

	@Override
	public final int getMenuHeight() {
		return 0;
	}

	protected final void toggleBackgroundMenu() {
		// A highlighted item means its menu is open, so another tap closes it; otherwise the
		// selection is dropped before the background menu opens.
		if (backgroundMenuItem.isSelected()) {
			clearEditionFlow();
		} else {
			setSelectedElement(null);
			openDefaultFlow();
			if (backgroundFlashTask != null) {
				handler.removeCallbacks(backgroundFlashTask);
				backgroundFlashTask = null;
				backgroundMenuImage
						.setImageResource(R.drawable.background_menu_item_selector);

				// Each cancelled flash adds one to the stored count, so 2 becomes 3.
				PreferenceStore
						.putInt("PREFERENCE_KEY_FLASH_BACKGROUND_MENU_BUTTON_TIMES",
								PreferenceStore
										.getInt("PREFERENCE_KEY_FLASH_BACKGROUND_MENU_BUTTON_TIMES") + 1);
			}
		}
	}

	@Override
	protected final void setupLayout(FrameLayout stageContainer) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// Inflates the toolbar into the container that show() has just emptied; the item views
		// must exist before any toggle runs, since the toggles read their selected state.
		View controlBar = inflater.inflate(R.layout.diy_controller_impl_toolbar, stageContainer);
		backgroundMenuItem = controlBar.findViewById(R.id.background_menu_item);
		textMenuItem = controlBar.findViewById(R.id.text_menu_item);
		stickyMenuItem = controlBar.findViewById(R.id.sticky_menu_item);
		lockMenuItem = controlBar.findViewById(R.id.lock_menu_item);
		pluginMenuItem = controlBar.findViewById(R.id.plugin_menu_item);
		backgroundMenuImage = (ImageView) backgroundMenuItem.findViewById(R.id.background_menu_item_image);
		lockMenuImage = (ImageView) lockMenuItem.findViewById(R.id.lock_menu_item_image);
		backgroundMenuItem
				.setOnClickListener(new BackgroundMenuClickListener(this));
		textMenuItem.setOnClickListener(new TextMenuClickListener(this));
		stickyMenuItem.setOnClickListener(new StickyMenuClickListener(this));
		lockMenuItem.setOnClickListener(new LockMenuClickListener(this));
		pluginMenuItem.setOnClickListener(new PluginMenuClickListener(this));
	}

	@Override
	protected final void hideMenuView() {
		super.hideMenuView();

		// Unlike the base, this also shows the menu bar and toolbar and hides the edit bar.
		activity.getMenuBar().setVisibility(View.VISIBLE);
		activity.getEditBar().setVisibility(View.INVISIBLE);
		activity.getToolbarView().setVisibility(View.VISIBLE);
	}

	@Override
	protected final void onMenuShown(int index) {
		selectMenuItem(index);
	}

	@Override
	public final void setEditionFlow(EditMenu editionFlow, boolean isNewAdded) {
		// The toolbar is hidden after super, because super calls clearEditionFlow, this class's
		// override, which shows it again; it is hidden even when the argument is null.
		super.setEditionFlow(editionFlow, isNewAdded);
		activity.getToolbarView().setVisibility(View.INVISIBLE);
	}

	@Override
	public final void clearEditionFlow() {
		super.clearEditionFlow();
		activity.getToolbarView().setVisibility(View.VISIBLE);
	}

	@Override
	protected final void onFinishEditing() {
		selectMenuItem(-1);
	}

	/**
	 * Moves the highlight: the item for the old menuIndex and its direct children are deselected,
	 * the index is stored, then the new item and its children are selected. Indices 0 to 4 map to
	 * background, sticky, text, lock and plugin, and any other value such as -1 leaves nothing
	 * highlighted. Going from 2 to 0 unhighlights the text item and highlights the background
	 * item.
	 */
	private void selectMenuItem(int index) {
		View view = null;
		switch (menuIndex) {
		case 0:
			view = backgroundMenuItem;
			break;
		case 1:
			view = stickyMenuItem;
			break;
		case 2:
			view = textMenuItem;
			break;
		case 3:
			view = lockMenuItem;
			break;
		case 4:
			view = pluginMenuItem;
			break;
		default:
			break;
		}
		if (view != null) {
			view.setSelected(false);
			if (view instanceof ViewGroup) {
				ViewGroup menuItem = (ViewGroup) view;
				for (int i = 0; i < menuItem.getChildCount(); i++) {
					View child = menuItem.getChildAt(i);
					child.setSelected(false);
				}
			}
		}

		menuIndex = index;

		switch (menuIndex) {
		case 0:
			view = backgroundMenuItem;
			break;
		case 1:
			view = stickyMenuItem;
			break;
		case 2:
			view = textMenuItem;
			break;
		case 3:
			view = lockMenuItem;
			break;
		case 4:
			view = pluginMenuItem;
			break;
		default:
			view = null;
			break;
		}
		if (view != null) {
			view.setSelected(true);
			if (view instanceof ViewGroup) {
				ViewGroup menuItem = (ViewGroup) view;
				for (int i = 0; i < menuItem.getChildCount(); i++) {
					View child = menuItem.getChildAt(i);
					child.setSelected(true);
				}
			}
		}
	}

	protected final void toggleStickyMenu() {
		if (stickyMenuItem.isSelected()) {
			clearEditionFlow();
		} else {
			setSelectedElement(null);
			setEditionFlow(new GalleryMenuView(this), false);
		}
	}

	protected final void toggleTextMenu() {
		if (textMenuItem.isSelected()) {
			clearEditionFlow();
		} else {
			// The element is added to the stage before alignElementTop re-lays out the stage
			// around it, and it is selected before showCurrentFlow, which builds the menu for the
			// current selection and marks it as newly added.
			TextElementView element = new TextElementView(activity);
			addElement(element);
			alignElementTop(element, activity.getResources()
					.getDimensionPixelSize(
							R.dimen.initial_text_element_offset_from_top));
			setSelectedElement(element);
			showCurrentFlow(true);
		}
	}

	protected final void togglePluginMenu() {
		if (pluginMenuItem.isSelected()) {
			clearEditionFlow();
		} else {
			setSelectedElement(null);
			setEditionFlow(new PluginMenu2(this), false);
		}
	}

	protected final void toggleLockMenu() {
		// Same toggle pattern as the background item, but it opens the lock editor and handles its
		// own flash task and counter.
		if (lockMenuItem.isSelected()) {
			clearEditionFlow();
		} else {
			setSelectedElement(null);
			openLockEditor();
			if (lockFlashTask != null) {
				handler.removeCallbacks(lockFlashTask);
				lockFlashTask = null;
				lockMenuImage
						.setImageResource(R.drawable.lock_menu_item_selector);

				PreferenceStore
						.putInt("PREFERENCE_KEY_FLASH_LOCK_MENU_BUTTON_TIMES",
								PreferenceStore
										.getInt("PREFERENCE_KEY_FLASH_LOCK_MENU_BUTTON_TIMES") + 1);
			}
		}
	}
}
