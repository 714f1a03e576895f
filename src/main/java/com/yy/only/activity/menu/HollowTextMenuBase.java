/*
 * Holds the shared editing logic for a hollow-text element that has two text layers, below and
 * above. attach binds the element, registers this menu for the element's edit-text requests,
 * resets editing to the below layer, and hands the controller the panel built by the subclass. A
 * new element opens the text dialog at once. The below flag decides which layer every style
 * control acts on. selectBelow and selectAbove flip that flag and call refreshSelectors so that
 * built tabs show the chosen layer. detach removes the listener and the edit button that attach
 * set up.
 */
package com.yy.only.activity.menu;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.plugin.HollowTextElement;
import com.yy.only.diy.element.plugin.HollowTextElement.OnEditTextContentListener;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.view.ColorSelectorBar;

public abstract class HollowTextMenuBase extends EditMenu implements OnEditTextContentListener {
	BaseDiyController host;

	public HollowTextMenuBase(BaseDiyController host) {
		this.host = host;
	}

	/**
	 * Stays null until attach runs; showTextDialog and every style listener read through it.
	 */
	HollowTextElement element;
	/**
	 * True while the below layer is being edited; the style listeners branch on it.
	 */
	protected boolean below = true;

	/**
	 * The dismiss listener is set before show, so closing by the finish button or by any other
	 * route commits the text. Focus and the always-visible input mode are applied after show, so
	 * the keyboard opens on the below field.
	 */
	private void showTextDialog() {
		final Dialog dialog = new Dialog(host.getActivity(), R.style.style_of_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(host.getActivity()).inflate(R.layout.hollow_text_element_input_dialog, null);
		dialog.setContentView(view);

		final EditText below = (EditText) view.findViewById(R.id.below_text);
		final EditText above = (EditText) view.findViewById(R.id.above_text);
		final View finishInput = view.findViewById(R.id.finish_input);

		finishInput.setOnClickListener(new DismissDialogClickListener(this, dialog));

		below.setText(element.getTextBelow());
		above.setText(element.getTextAbove());

		dialog.setOnDismissListener(new DialogDismissListener(this, below, above));
		dialog.show();

		below.requestFocus();
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	@Override
	public final void attach(DiyElement element, boolean isNew) {
		// The cast throws ClassCastException if an element of another type is attached.
		this.element = (HollowTextElement) element;
		this.element.enableTextContentEditionButton();
		this.element.setOnEditTextContentListener(this);

		// Since the flag starts true, this only calls refreshSelectors when an earlier attach left
		// the above layer selected.
		selectBelow();
		host.adjustForMenu(createTabHost(), getPanelHeight(), 4);

		if (isNew) {
			showTextDialog();
		}
	}

	@Override
	public final void detach() {
		// Unhooks what attach registered, so the element no longer calls back into this menu.
		host.finishEditing();
		this.element.setOnEditTextContentListener(null);
		this.element.disableTextContentEditionButton();
	}

	/**
	 * Refreshes only when the layer actually changes, so clicking the current layer again does
	 * nothing.
	 */
	protected final void selectBelow() {
		if (!below) {
			below = true;
			refreshSelectors();
		}
	}

	protected final void selectAbove() {
		if (below) {
			below = false;
			refreshSelectors();
		}
	}

	/**
	 * The base version updates only the colour bar, and only once colorView is non-null.
	 */
	protected void refreshSelectors() {
		if (colorView != null) {
			ColorSelectorBar bar = (ColorSelectorBar) colorView.findViewById(R.id.color_selector_bar);
			bar.setSelectedColor(below ? element.getColorBelow() : element.getColorAbove());
		}
	}

	View colorView;

	@Override
	public void onEditTextContent() {
		showTextDialog();
	}

	protected abstract View createTabHost();

	protected abstract int getPanelHeight();
}
