/*
 * Lets DiyLayout ask whether an element is focused, excluded from hits, locked, editable or given
 * raw events, and reports clicks, long presses, selection, edit and drag ends, and the move, scale
 * and rotation deltas of each gesture step.
 */
package com.yy.only.diy;

public interface DiyListener {
	public ElementView getFocusedChild();

	public boolean isLocked(ElementView elementView);

	public boolean isExcluded(ElementView elementView);

	public boolean isDispatchable(ElementView elementView);

	public boolean isEditable(ElementView elementView);

	public void onClick(ElementView elementView);

	public void onLongPress(ElementView elementView);

	public void onSelect(ElementView elementView);

	public void onDragEnd(ElementView elementView);

	public void onEditStart(ElementView elementView);

	public void onEditEnd(ElementView elementView);

	public void onMove(ElementView elementView, float dx, float dy);

	public void onScale(ElementView elementView, float sx, float sy);

	public void onRotate(ElementView elementView, float degrees);
}
