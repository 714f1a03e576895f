/*
 * Manages in-place editing of a text element. attach starts the element's edition flow, enables
 * its edit button, routes edit requests to beginTextEdit and shows the menu, starting the editor
 * at once when asked. beginTextEdit saves the element's movement flags and rotation, locks and
 * straightens it, and opens the keyboard. endTextEdit puts back the saved state, copies the editor
 * text into the element and hides the keyboard. detach ends editing before the controller finishes
 * and the edition flow closes.
 */
package com.yy.only.activity.menu;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.OnEditRequestListener;
import com.yy.only.diy.TextElementView;

import org.apache.http.util.TextUtils;

public abstract class ElementEditMenu2 extends EditMenu {
   protected BaseDiyController activity;
   /**
    * Only 1, the menu mode, is ever assigned, so showMenu builds the menu once per instance.
    */
   private int currentMode = -1;
   /**
    * True when no rotation is waiting to be restored; beginTextEdit clears it and endTextEdit sets
    * it again.
    */
   private boolean rotationSaved = true;
   private float savedRotation = 0.0F;
   /**
    * The saved flags default to true, so calling endTextEdit before any beginTextEdit sets every
    * flag on the element to true.
    */
   private boolean savedElementFlag = true;
   private boolean savedRotatable = true;
   private boolean savedScalable = true;
   private boolean savedVerticalTranslatable = true;
   private boolean savedHorizontalTranslatable = true;
   private boolean editing = false;
   protected TextElementView element;

   public ElementEditMenu2(BaseDiyController activity) {
      this.activity = activity;
   }

   @Override
   public final void attach(DiyElement element, boolean addNow) {
      this.element = (TextElementView)element;
      this.element.startEditionFlow();
      this.element.enableEditButton();
      this.element.setEditListener(new EditionCallback(this));
      showMenu();
      if(addNow) {
         // Passing true opens the editor right after the menu appears, for example when a new
         // element is added.
         this.beginTextEdit();
      }

   }

   @Override
   public final void detach() {
      // Ending the edit first restores the flags and syncs the text before the controller and
      // element finish editing.
      this.endTextEdit();
      this.activity.finishEditing();
      this.element.setEditListener((OnEditRequestListener)null);
      this.element.disableEditButton();
      this.element.finishEditionFlow();
      // The text is read after endTextEdit has synced it from the editor.
      if(TextUtils.isEmpty(this.element.getText())) {
         this.activity.addTextElement(this.element);
      }

   }

   protected abstract View createMenuView();

   protected abstract int getMenuHeight();

   @Override
   public final boolean isHandlingBack() {
      boolean flag;
      // Back is consumed only to close a focused editor; otherwise the caller handles it.
      if(this.element.isEditorFocused()) {
         this.endTextEdit();
         flag = true;
      } else {
         flag = false;
      }

      return flag;
   }

   protected final void showMenu() {
      if(this.currentMode != 1) {
         this.currentMode = 1;
         switch(this.currentMode) {
         case 1:
            this.endTextEdit();
            // An element with no text gets no menu; the controller clears the edition flow
            // instead.
            if(android.text.TextUtils.isEmpty(this.element.getText())) {
               this.activity.clearEditionFlow();
            } else {
               // Otherwise the menu built by the subclass is shown at the height the subclass
               // gives.
               this.activity.adjustForMenu(this.createMenuView(), this.getMenuHeight(), 2);
            }
         default:
         }
      }
   }

   // Locks the element in place, straightens it and opens the keyboard on its editor.
   protected void beginTextEdit() {
      // The editing guard stops a second call from saving already-locked flags over the real ones.
      if(!this.editing) {
         this.editing = true;
         this.savedRotatable = this.element.isRotatable();
         this.savedScalable = this.element.isScalable();
         this.savedElementFlag = this.element.getElementView().isControlsEnabled();
         this.savedVerticalTranslatable = this.element.isVerticalTranslatable();
         this.savedHorizontalTranslatable = this.element.isHorizontalTranslatable();
         this.element.setRotatable(false);
         this.element.setScalable(false);
         this.element.getElementView().setControlsEnabled(false);
         this.element.setHorizontalTranslatable(false);
         this.element.setVerticalTranslatable(false);
         this.element.disableEditButton();
         // Marks the rotation as saved, so endTextEdit restores it exactly once.
         this.rotationSaved = false;
         this.savedRotation = this.element.getElementView().getRotation();
         // The element stays level while its text is typed.
         this.element.getElementView().setRotation(0.0F);
         EditText editor = this.element.getEditText();
         // The editor takes focus before the keyboard is shown for it; flag 2 is
         // InputMethodManager.SHOW_FORCED.
         editor.requestFocus();
         ((InputMethodManager)this.activity.getActivity().getSystemService("input_method")).showSoftInput(editor, 2);
      }

   }

   protected void endTextEdit() {
      this.element.setRotatable(this.savedRotatable);
      this.element.setScalable(this.savedScalable);
      this.element.getElementView().setControlsEnabled(this.savedElementFlag);
      this.element.setHorizontalTranslatable(this.savedHorizontalTranslatable);
      this.element.setVerticalTranslatable(this.savedVerticalTranslatable);
      this.element.enableEditButton();
      // Rotation is restored only when a beginTextEdit saved one, so repeated endTextEdit calls
      // keep the current angle.
      if(!this.rotationSaved) {
         this.rotationSaved = true;
         this.element.getElementView().setRotation(this.savedRotation);
      }

      // Copies what was typed into the element before the keyboard closes.
      this.element.syncTextFromEditor();
      ((InputMethodManager)this.activity.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.activity.getActivity().getWindow().getDecorView().getWindowToken(), 0);
      this.editing = false;
   }
}
