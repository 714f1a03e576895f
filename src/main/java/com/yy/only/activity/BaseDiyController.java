/*
 * Drives element selection and edit menus for the DIY stage. As the stage's listener it receives
 * clicks, drags, long presses and removals, keeps one selected element and at most one attached
 * EditMenu, and decides which elements may be dragged, edited or locked. setSelectedElement is the
 * single place the selection changes, and changing it closes any open menu; setEditionFlow and
 * clearEditionFlow keep the activity's menu bar hidden while a menu is attached. show() must run
 * first to register the listener and rebuild the stage container, release() detaches the menu and
 * drops the activity, and saveState/restoreState carry the selection index and the open menu's
 * class across recreation.
 */
package com.yy.only.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import com.yy.only.activity.menu.BackgroundMenu;
import com.yy.only.activity.menu.CalendarEditionFlow;
import com.yy.only.activity.menu.DateEditMenu;
import com.yy.only.activity.menu.DiyTabMenu;
import com.yy.only.activity.menu.EditMenu;
import com.yy.only.activity.menu.StickerEditMenu;
import com.yy.only.activity.menu.HollowTextStyleMenu;
import com.yy.only.activity.menu.LockMenuPage;
import com.yy.only.activity.menu.LockTabMenu;
import com.yy.only.activity.menu.LolMenuPage;
import com.yy.only.activity.menu.PluginMenu;
import com.yy.only.activity.menu.StickyEditMenu;
import com.yy.only.activity.menu.StickyMenu;
import com.yy.only.activity.menu.StickyMenuPage;
import com.yy.only.activity.menu.TextMenuView;
import com.yy.only.activity.menu.WeatherEditMenu;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.FlagUtils;
import com.yy.only.diy.Stage;
import com.yy.only.diy.StageListener;
import com.yy.only.diy.TextElementView;
import com.yy.only.diy.element.lock.FreeLockElement;
import com.yy.only.diy.element.lock.TextSlideLockElement;
import com.yy.only.report.ReportManager;
import com.yy.only.tokyoghoul6.R;

import java.lang.reflect.InvocationTargetException;

public class BaseDiyController implements StageListener {

	/**
	 * Index of the highlighted toolbar item, -1 for none; the base class only reads it, and
	 * ToolbarController updates it.
	 */
	protected int menuIndex = -1;
	/**
	 * Set by the first element selection recorded in shared preferences, then consumed by the next
	 * selection, which shows the hint overlay.
	 */
	protected boolean showingHint = false;
	/**
	 * Saved to and restored from the bundle and sent by reportDiyCount, which overwrites it with
	 * -2 when getDiyMode() returns 1.
	 */
	protected int diyCount = 0;

	/**
	 * The attached edit menu, or null; while it is set the activity's menu bar stays invisible.
	 */
	public EditMenu editionFlow;
	/**
	 * Changed only in setSelectedElement, which also keeps each element's own selected flag in
	 * step with this field.
	 */
	protected DiyElement selectedElement;
	/**
	 * Reset to null by setSelectedElement whenever the element being selected differs from it.
	 */
	protected DiyElement candidateElement;

	/**
	 * Set to null by release(); the methods that check it then skip their activity work.
	 */
	protected DiyActivity activity;

	public BaseDiyController(DiyActivity activity) {
		this.activity = activity;
	}

	public final Activity getActivity() {
		return activity;
	}

	/**
	 * Null once release() has dropped the activity.
	 */
	public final Stage getDiyController() {
		return activity != null ? activity.getStage() : null;
	}

	@Override
	public final DiyElement getSelectedElement() {
		return selectedElement;
	}

	public final String getDiyName() {
		return activity.getDiyName();
	}

	/**
	 * Order matters: the listener is registered first, the container is emptied before the
	 * setupLayout hook fills it, and the menu container is handed to the activity before the
	 * hideMenuView hook adjusts visibility.
	 */
	public void show() {
		getDiyController().setListener(this);

		FrameLayout stageContainer = activity.getStageContainer();
		stageContainer.removeAllViews();
		setupLayout(stageContainer);

		if (activity.getEditMenuContainer() != null) {
			activity.getEditMenuContainer().removeAllViews();
			activity.getEditMenuContainer().setVisibility(View.INVISIBLE);
		}

		FrameLayout menuView = (FrameLayout) activity
				.findViewById(getMenuContainerId());
		menuView.setVisibility(View.VISIBLE);
		activity.setMenuView(menuView);

		hideMenuView();
	}

	/**
	 * Base height comes from a dimension resource; ToolbarController overrides this to return 0.
	 */
	public int getMenuHeight() {
		return activity.getResources().getDimensionPixelSize(
				R.dimen.diy_main_menu_height);
	}

	protected int getMenuContainerId() {
		return R.id.menu_view_container;
	}

	/**
	 * Hook that receives the freshly emptied stage container; the base adds nothing.
	 */
	protected void setupLayout(FrameLayout stageContainer) {

	}

	protected void hideMenuView() {
		activity.getEditMenuContainer().setVisibility(View.INVISIBLE);
	}

	/**
	 * The base returns 1, which makes reportDiyCount send -2.
	 */
	protected int getDiyMode() {
		return 1;
	}

	/**
	 * Offsets are measured from the stage centre, so a distance dy from the top becomes dy -
	 * height/2 plus half the element height; with height 1000, dy 120 and a measured element
	 * height 200 the offset is -280.
	 */
	public final void alignElementTop(DiyElement element, int dy) {
		View stageLayout = getDiyController().getStageLayout();
		int height = stageLayout.getHeight();
		element.getElementView().setOffsetY(dy - height / 2 + element.getElementView().getMeasuredHeight() / 2);
		// Forces a synchronous measure and layout at the stage's current exact size, so child
		// positions are recomputed now rather than on a later pass.
		stageLayout.measure(
				MeasureSpec.makeMeasureSpec(stageLayout.getWidth(),
						MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(stageLayout.getHeight(),
						MeasureSpec.EXACTLY));
		stageLayout.layout(stageLayout.getLeft(), stageLayout.getTop(),
				stageLayout.getRight(), stageLayout.getBottom());
	}

	/**
	 * Mirror of alignElementTop measured from the bottom: with height 1000, dy 120 and element
	 * height 200 the offset is 500 - 120 - 100 = 280.
	 */
	public final void alignElementBottom(DiyElement element, int dy) {
		View stageLayout = getDiyController().getStageLayout();
		int height = stageLayout.getHeight();
		element.getElementView().setOffsetY(height / 2 - dy - element.getElementView().getMeasuredHeight() / 2);
		stageLayout.measure(
				MeasureSpec.makeMeasureSpec(stageLayout.getWidth(),
						MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(stageLayout.getHeight(),
						MeasureSpec.EXACTLY));
		stageLayout.layout(stageLayout.getLeft(), stageLayout.getTop(),
				stageLayout.getRight(), stageLayout.getBottom());
	}

	public final void showCurrentFlow(boolean isNewAdded) {
		setEditionFlow(createSelectedFlow(), isNewAdded);
	}

	/**
	 * Any existing menu is detached first. A null argument leaves no menu open and the menu bar
	 * visible. The field is set before attach, so code run from attach already sees the new menu
	 * as current.
	 */
	public void setEditionFlow(EditMenu editionFlow, boolean isNewAdded) {
		if (this.editionFlow != null) {
			clearEditionFlow();
		}

		if (editionFlow != null) {
			this.editionFlow = editionFlow;
			activity.getMenuBar().setVisibility(View.INVISIBLE);
			this.editionFlow.attach(selectedElement, isNewAdded);
		}
	}

	/**
	 * The field is nulled before detach, so a call back into this method from detach finds no menu
	 * and cannot detach twice; the menu bar is made visible even when no menu was open.
	 */
	public void clearEditionFlow() {
		if (editionFlow != null) {
			EditMenu oldFlow = editionFlow;
			editionFlow = null;
			oldFlow.detach();
		}
		activity.getMenuBar().setVisibility(View.VISIBLE);
	}

	/**
	 * Returns true only when a menu was open and has now been closed.
	 */
	public boolean dismissFlow() {
		if (editionFlow != null) {
			clearEditionFlow();
			return true;
		}
		return false;
	}

	protected void openDefaultFlow() {
		setEditionFlow(new BackgroundMenu(this), false);
	}

	protected final void openLockEditor() {
		setEditionFlow(new LockMenuPage(this), false);
	}

	protected void onMenuShown(int index) {
	}

	/**
	 * The hook runs first so subclasses can mark the item, then the activity shows the menu, then
	 * the selected element is moved into the stage height still visible above the menu.
	 */
	public final void adjustForMenu(View menuView, int menuHeight,
			int menuIndex) {
		onMenuShown(menuIndex);
		if (activity != null) {
			activity.showMenuView(menuView, menuHeight);
		}

		if (selectedElement != null) {
			getDiyController().moveElementTo(selectedElement,
					findVisibleHeightAboveMenuView(selectedElement, menuHeight));
		}
	}

	/**
	 * Works out how many pixels of the stage bottom the menu covers. Stage top 100 and height 1000
	 * give bottom 1100; container bottom 1200 minus menu 300 puts the menu top at 900; hidden =
	 * max(1100 - 900, 0) = 200, so 800 is returned.
	 */
	private int findVisibleHeightAboveMenuView(DiyElement selectedElement,
			int menuHeight) {
		int[] location = new int[] { 0, 0 };
		View stageLayout = getDiyController().getStageLayout();
		stageLayout.getLocationInWindow(location);
		final int top = location[1];
		int bottom = top + stageLayout.getHeight();
		activity.getStageContainer().getLocationInWindow(location);
		location[1] += activity.getStageContainer().getHeight();
		final int hidden = Math.max(bottom - (location[1] - menuHeight), 0);
		return getDiyController().getStageLayout().getHeight() - hidden;
	}

	@Override
	public final boolean isDraggable(DiyElement element) {
		// Only the currently selected element can be dragged; null never can.
		return element != null && selectedElement == element;
	}

	@Override
	public void onElementClicked(DiyElement element) {
		if (selectedElement == element) {
			if (selectedElement == null)
			{
				clearEditionFlow();
			}
			
			if (selectedElement != null && editionFlow == null) {
				setEditionFlow(createSelectedFlow(), false);
			}
		} else {
			setSelectedElement(element);
			if (selectedElement != null) {
				SharedPreferences prefs = activity.getSharedPreferences(
						"DiyActivity", Context.MODE_PRIVATE);
				// The first selection only arms the hint; it is shown on the next one.
				if (prefs.getBoolean("first_select_element", true)) {
					showingHint = true;
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("first_select_element", false);
					editor.commit();
				} else if (showingHint) {
					showingHint = false;
					ViewGroup overlay = (ViewGroup) activity.getWindow()
							.getDecorView();
					ViewGroup hintView = (ViewGroup) LayoutInflater.from(
							activity)
							.inflate(R.layout.mask_layout, null);
					View hintIcon = hintView.findViewById(R.id.hint);
					if (selectedElement != null) {
						View target = selectedElement.getElementView();
						// Centre of the element's bounds in stage layout coordinates. Bounds 100
						// to 300 by 400 to 500 give (200, 450), so a 120 by 120 circle spans
						// 140,390 to 260,510 before conversion.
						int cx = (target.getLeft() + target.getRight()) / 2;
						int cy = (target.getTop() + target.getBottom()) / 2;
						Rect targetRect = new Rect();
						Bitmap circleBitmap = BitmapFactory.decodeResource(
								activity.getResources(),
								R.drawable.wg_handdrawn_page_circle);
						targetRect.set(cx - circleBitmap.getWidth() / 2, cy
								- circleBitmap.getHeight() / 2, cx
								+ circleBitmap.getWidth() / 2, cy
								+ circleBitmap.getHeight() / 2);
						// Converts the circle rectangle from stage layout coordinates into the
						// decor view's, so the margins below put the circle over the element on
						// screen.
						overlay.offsetDescendantRectToMyCoords(
								getDiyController().getStageLayout(),
								targetRect);
						ImageView circle = new ImageView(activity);
						circle.setImageBitmap(circleBitmap);
						circle.setScaleType(ScaleType.CENTER);
						FrameLayout.LayoutParams circleLp = new FrameLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						circleLp.gravity = Gravity.TOP | Gravity.LEFT;
						circleLp.leftMargin = targetRect.left;
						circleLp.topMargin = targetRect.top;
						hintView.addView(circle, circleLp);
					}
					((ImageView) hintIcon)
							.setImageBitmap(BitmapFactory
									.decodeResource(
											activity.getResources(),
											R.drawable.wg_handdrawn_page_element_edition));

					// The edit hint icon is raised above the circle and anchored bottom centre,
					// menu height plus 20 px from the bottom so it clears the menu.
					hintView.bringChildToFront(hintIcon);
					FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) hintIcon
							.getLayoutParams();
					lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
					lp.bottomMargin = activity
							.getResources()
							.getDimensionPixelSize(R.dimen.diy_main_menu_height) + 20;
					// Any touch down on the overlay removes it again.
					hintView.setOnTouchListener(new HintTouchListener(this,
							hintView));
					hintView.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
					overlay.addView(hintView);
				}
			}
		}
	}

	@Override
	public final void onElementRemoved(DiyElement element) {
		if (element == selectedElement) {
			setSelectedElement(null);
		}
	}

	@Override
	public void onElementLongPressed(DiyElement element) {
		// Only elements whose type FlagUtils does not flag are reordered.
		if (element != null && !FlagUtils.isFlagSet(element.getElementType())) {
			getDiyController().reorderElement(element);
		}
	}

	@Override
	public final void onElementSelected(DiyElement element) {
		if (element != null && selectedElement != element) {
			setSelectedElement(null);
		}
	}

	@Override
	public final void onElementEditEnded(DiyElement element) {
		if (element != null) {
			element.setOnRotateEvent(false);
		}
	}

	@Override
	public final void onElementEditStarted(DiyElement element) {
		if (element != null) {
			element.setOnRotateEvent(true);
		}
	}

	@Override
	public boolean isElementEditable(DiyElement element) {
		return element != null
				&& element.isSelectable()
				&& (editionFlow == null || selectedElement == element);
	}

	@Override
	public final void onElementDragEnded(DiyElement element) {
		if (element != null)
			setSelectedElement(element);
	}

	@Override
	public final boolean isElementLocked(DiyElement element) {
		return selectedElement != element && editionFlow != null ? editionFlow
				.isHandlingBack() : false;
	}

	/**
	 * isElementLocked(null) is false whenever nothing is selected or no menu is open, so the selection is
	 * cleared then; with a selection and a menu open it is kept only while the menu reports it is
	 * handling back.
	 */
	public final void clearSelection() {
		if (!isElementLocked(null)) {
			clearEditionFlow();
			setSelectedElement(null);
		}
	}

	protected static int getMaskColor() {
		// White with alpha 0xB2, 178 of 255, about 70% opaque.
		return Color.argb(0xB2, 255, 255, 255);
	}

	@Override
	public final void onStageChanged() {
		activity.setMaskColor(getMaskColor());
	}

	@Override
	public boolean isElementExcluded(DiyElement element) {
		return element == null;
	}

	protected void onFinishEditing() {
	}

	/**
	 * The subclass hook runs before the activity is told and before the stage layout is cleared.
	 */
	public final void finishEditing() {
		onFinishEditing();
		if (activity != null) {
			activity.onEditingFinished();
		}
		getDiyController().clearStageLayout();
	}

	/**
	 * Returning false makes setSelectedElement change nothing and return false.
	 */
	protected boolean isSelectionAllowed(DiyElement candidate) {
		return true;
	}

	public final void selectElement(DiyElement element) {
		selectAndShowFlow(element, false);
	}

	/**
	 * The menu opens only when the selection is accepted; if the element turned out unselectable,
	 * the selection is null and no menu is created.
	 */
	public final void selectAndShowFlow(DiyElement element, boolean isNewAdded) {
		if (element != null && setSelectedElement(element)) {
			showCurrentFlow(isNewAdded);
		}
	}

	/**
	 * Returns true whenever selection is allowed, even if the element was replaced by null for
	 * being unselectable. Selecting a different element always closes the current menu; selecting
	 * the same one leaves it open.
	 */
	protected boolean setSelectedElement(DiyElement element) {
		if (!isSelectionAllowed(element)) {
			return false;
		}

		if (element != null && !element.isSelectable()) {
			element = null;
		}

		if (candidateElement != element) {
			candidateElement = null;
		}

		if (element != selectedElement) {
			if (selectedElement != null) {
				selectedElement.setSelected(false);
			}

			clearEditionFlow();
			selectedElement = element;
			if (selectedElement != null) {
				selectedElement.setSelected(true);
			}
		}

		return true;
	}

	/**
	 * For a non-null argument the menu is picked by the type code of the current selection; any
	 * code not listed yields null, so setEditionFlow opens nothing.
	 */
	protected EditMenu createEditionFlow(DiyElement element) {
		EditMenu flow = null;
		if (element != null) {
			switch (selectedElement.getElementType()) {
			case 2:
				flow = new TextMenuView(this);
				break;
			case 16:
				flow = new StickerEditMenu(this);
				break;
			case 32:
				flow = new StickyMenuPage(this);
				break;
			case 34:
				flow = new DiyTabMenu(this);
				break;
			case 36:
				flow = new LockTabMenu(this);
				break;
			case 37:
				flow = new StickyMenu(this);
				break;
			case 38:
				flow = new StickyEditMenu(this);
				break;
			case 128:
				flow = new WeatherEditMenu(this);
				break;
			case 129:
				flow = new DateEditMenu(this);
				break;
			case 130:
				flow = new CalendarEditionFlow(this);
				break;
			case 131:
				flow = new HollowTextStyleMenu(this);
				break;
			case 133:
				flow = new PluginMenu(this);
				break;
			case 134:
				flow = new LolMenuPage(this);
				break;
			default:
				break;
			}
		}
		return flow;
	}

	protected EditMenu createSelectedFlow() {
		return createEditionFlow(selectedElement);
	}

	/**
	 * With no scalable element on the stage it shows a toast, opens the lock editor and returns
	 * true; otherwise it returns false and does nothing.
	 */
	public final boolean requireLock() {
		boolean hasFixedLock = getDiyController()
				.getFirstScalableElement() != null;
		if (!hasFixedLock) {
			Toast.makeText(activity,
					activity.getString(R.string.add_lock_tips),
					Toast.LENGTH_SHORT).show();
			openLockEditor();
			return true;
		}
		return false;
	}

	/**
	 * In the base mode 1 the stored count is replaced by -2 before reporting; only a subclass
	 * returning another mode reports the stored count.
	 */
	public final void reportDiyCount() {
		if (getDiyMode() == 1) {
			diyCount = -2;
		}

		ReportManager.getInstance().reportDiyCount(activity, activity.getDiyName(), diyCount);
	}

	/**
	 * Adds a FreeLockElement when the stage has no scalable element, then closes the menu, clears
	 * the selection and clears every element's selected flag.
	 */
	public void resetEditing() {
		if (getDiyController().getFirstScalableElement() == null) {
			getDiyController().addElementAt(new FreeLockElement(activity), -1);
		}

		clearEditionFlow();
		setSelectedElement(null);
		for (DiyElement element : getDiyController().getElements()) {
			element.setSelected(false);
		}
	}

	public final void addElement(DiyElement element) {
		getDiyController().addElementAt(element, -1);
	}

	/**
	 * Removes the given element from the stage.
	 */
	public void addTextElement(TextElementView e) {
		getDiyController().removeElement(e);
	}

	/**
	 * Removes the given element from the stage.
	 */
	public void addLockElement(TextSlideLockElement e) {
		getDiyController().removeElement(e);
	}

	public final void startActivityForResult(int requestCode, Intent intent) {
		if (activity != null) {
			activity.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * Only an open menu gets the result; with none it returns false.
	 */
	public final boolean dispatchActivityResult(int requestCode,
			int resultCode, Intent data) {
		boolean handled = false;
		if (editionFlow != null) {
			handled = editionFlow.onActivityResult(requestCode, resultCode,
					data);
		}
		return handled;
	}

	/**
	 * The menu is closed before the activity is dropped, because clearEditionFlow reaches the menu
	 * bar through the activity.
	 */
	public void release() {
		clearEditionFlow();
		activity = null;
	}

	/**
	 * The selection is stored by stage index, and the menu as its class name plus a bundle it
	 * fills itself.
	 */
	public void saveState(Bundle savedState) {
		savedState.putInt("BUNDLE_KEY_DIY_COUNT", diyCount);
		if (selectedElement != null && getDiyController() != null) {
			int selectedIndex = getDiyController().indexOfElement(
					selectedElement);
			savedState.putInt("BUNDLE_KEY_SELECTED_ELEMENT_INDEX",
					selectedIndex);
		}
		if (editionFlow != null) {
			savedState.putString("BUNLDE_KEY_ELEMENT_EDITION_FLOW_CLASS",
					editionFlow.getClass().getName());
			Bundle flowState = new Bundle();
			editionFlow.saveState(flowState);
			savedState.putBundle("BUNDLE_KEY_ELEMENT_EDITION_FLOW", flowState);
		}
	}

	/**
	 * The selection is restored before the menu, because setSelectedElement closes any menu and
	 * setEditionFlow attaches to the current selection. Recreating the menu needs a public
	 * constructor taking exactly BaseDiyController; on a reflection failure the stack trace is
	 * printed and no menu opens.
	 */
	public void restoreState(Bundle savedState) {
		diyCount = savedState.getInt("BUNDLE_KEY_DIY_COUNT", 0);
		if (getDiyController() != null) {
			int selectedIndex = savedState.getInt(
					"BUNDLE_KEY_SELECTED_ELEMENT_INDEX", -1);
			if (selectedIndex != -1) {
				setSelectedElement(getDiyController().getElementAt(
						selectedIndex));
			}
		}
		String strFlowClass = savedState
				.getString("BUNLDE_KEY_ELEMENT_EDITION_FLOW_CLASS");
		if (!TextUtils.isEmpty(strFlowClass)) {
			try {
				Class<?> clsEditionFlow = getClass().getClassLoader()
						.loadClass(strFlowClass);
				EditMenu menu = (EditMenu) clsEditionFlow.getConstructor(
						BaseDiyController.class).newInstance(this);
				menu.restoreState(savedState
						.getBundle("BUNDLE_KEY_ELEMENT_EDITION_FLOW"));
				setEditionFlow(menu, false);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

}
