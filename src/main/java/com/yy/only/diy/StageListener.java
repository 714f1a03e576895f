/*
 * Callback interface through which Stage reports element events and asks about selection and
 * per-element permissions; each element argument is null when the view behind the event was null.
 */
package com.yy.only.diy;

/**
 * Get Events from Stage
 */
public interface StageListener {

    /**
     * Stage.getFocusedChild returns this element's view.
     */
    public DiyElement getSelectedElement();

    public void onElementSelected(DiyElement rhs);

    public void onElementRemoved(DiyElement rhs);

    public void onStageChanged();

    public void onElementClicked(DiyElement rhs);

    public void onElementEditEnded(final DiyElement rhs);

    public void onElementEditStarted(final DiyElement rhs);

    public void onElementLongPressed(DiyElement rhs);

    public void onElementDragEnded(DiyElement rhs);

    public boolean isDraggable(DiyElement rhs);

    public boolean isElementEditable(final DiyElement rhs);

    public boolean isElementLocked(DiyElement rhs);

    public boolean isElementExcluded(final DiyElement rhs);
}
