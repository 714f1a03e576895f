package com.yy.only.diy;

/**
 * Get Events from Stage
 */
public interface StageListener {

    /**
     * Its view is reported to the layout as the focused child. Return null when nothing is
     * selected.
     */
    public DiyElement getSelectedElement();

    public void onElementAdded(DiyElement rhs);

    public void onElementRemoved(DiyElement rhs);

    public void onStageChanged();

    public void onElementTouched(DiyElement rhs);

    public void onElementRotated(final DiyElement rhs);

    public void onElementScaled(final DiyElement rhs);

    public void onElementMoved(DiyElement rhs);

    public void onElementTapped(DiyElement rhs);

    /**
     * Stage answers isDispatchable with this.
     */
    public boolean isDraggable(DiyElement rhs);

    public boolean canRotate(final DiyElement rhs);

    public boolean canScale(DiyElement rhs);

    public boolean canTranslate(final DiyElement rhs);
}
