/*
 * Lays out element children around the view's center and, outside mode 0, turns raw touches into
 * selection, click, long-press, drag, pivot, scale and rotate callbacks on a DiyListener. In mode
 * 0 a gesture goes to the first child element, top-most first, whose TouchInterceptor claims its
 * ACTION_DOWN. In edit mode the layout takes every event: ACTION_DOWN hit-tests children through
 * their inverse matrices, later events update per-pointer down and last positions, and the
 * differences become listener calls. Gesture state lives in fields shared across events and is
 * cleared on each down and when returning to mode 0. A Scroller scrolls the content vertically
 * toward a child.
 */
package com.yy.only.diy;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.Arrays;

@TargetApi(11)
public final class DiyLayout extends ViewGroup implements Handler.Callback {
	private float pivotX, pivotY;// pivot point coordinate value for scaling and rotation.
	/**
	 * touchedChild is the interactive child hit on the last down and receives forwarded events;
	 * activeChild is set only when that child is also editable, and it receives the move, scale,
	 * rotate and long-press callbacks.
	 */
	private ElementView touchedChild, activeChild;
	/**
	 * Taken from the child's getTouchState at the local touch point; NONE lets a touch with no
	 * drag count as a click and schedules the long press.
	 */
	private int touchState;
	private int mode = 0;// 0: normal mode, otherwise edit mode.
	private Handler handler;
	private Matrix inverseMatrix = new Matrix();
	private float[] pointBuffer = new float[2];
	/**
	 * moved becomes true once the first pointer travels 5 px from its down point; dispatchEvents
	 * forwards events to touchedChild until then; locked makes the rest of the gesture ignored.
	 */
	private boolean moved, dispatchEvents, locked;
	private int editMode = EditMode.NONE;
	private Scroller scroller;
	/**
	 * Per-pointer positions indexed by pointer id, grown on demand by ensurePointerCapacity; null
	 * until a pointer is first recorded.
	 */
	private float[] downX, downY, lastX, lastY;
	/**
	 * Chosen on a mode-0 ACTION_DOWN and kept for the rest of that gesture.
	 */
	private TouchInterceptor interceptor;
	private DiyListener listener;

	public DiyLayout(Context context, DiyListener listener) {
		super(context);
		this.listener = listener;
		handler = new Handler(this);
	}

	public void setMode(int mode) {
		if (this.mode != mode) {
			this.mode = mode;
			// Going back to mode 0 drops any edit gesture in progress, so the next touch starts
			// with no selection or stale pointers.
			if (mode == 0) {
				reset();
			}
		}
	}

	private void reset() {
		editMode = EditMode.NONE;
		touchedChild = null;
		activeChild = null;
		touchState = TouchState.NONE;
		moved = locked = dispatchEvents = false;
		clearPointers();
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			layoutChild(getChild(i));
		}
	}

	/**
	 * Places the child so its anchor point sits at the layout's center, shifted by its offset.
	 * Example: a 400x800 layout, anchor (50,20) and offset (10,-30) give left 200-50+10=160 and
	 * top 400-20-30=350.
	 */
	public void layoutChild(ElementView child) {
		int centerX = getWidth() / 2, centerY = getHeight() / 2;
		if (child == null || child.getVisibility() == GONE) {
			return;
		}
		int childWidth = child.getMeasuredWidth();
		int childHeight = child.getMeasuredHeight();
		int x = child.getOffsetX();
		int y = child.getOffsetY();
		child.layout(centerX - child.getAnchorX() + x, centerY - child.getAnchorY() + y,
				centerX - child.getAnchorX() + childWidth + x, centerY - child.getAnchorY()
						+ childHeight + y);
	}

	/**
	 * A fixed size gives that size EXACTLY, MATCH_PARENT gives the parent size EXACTLY, and any
	 * other value such as WRAP_CONTENT lets the child choose with UNSPECIFIED.
	 */
	private static int measureSpec(int size, int layoutParam) {
		int spec;
		if (layoutParam >= 0) {
			spec = MeasureSpec.makeMeasureSpec(layoutParam,
					MeasureSpec.EXACTLY);
		} else if (layoutParam == LayoutParams.MATCH_PARENT) {
			spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		} else {
			spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		return spec;
	}

	/**
	 * Measures one child against the current laid-out size; before the first layout that size is
	 * 0, so a MATCH_PARENT child then measures to 0.
	 */
	public void measureChildToParent(ElementView child) {
		measureChildSpec(child, getWidth(), getHeight());
	}

	private static void measureChildSpec(ElementView child, int parentWidth,
			int parentHeight) {
		LayoutParams lp = child.getLayoutParams();
		int width = measureSpec(parentWidth, lp.width);
		int height = measureSpec(parentHeight, lp.height);
		child.measure(width, height);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the offered size whatever the spec mode, and measures each child that is not GONE
		// against it.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int count = getChildCount();
		for (int i = 0; i < count; ++i) {
			ElementView child = getChild(i);
			if (child == null || child.getVisibility() == GONE) {
				continue;
			}
			measureChildSpec(child, width, height);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public void computeScroll() {
		// Each frame advances the scroller; invalidate keeps frames coming while it runs, and
		// scrollTo still applies the final position once it has finished.
		if (scroller != null) {
			if (scroller.computeScrollOffset()) {
				invalidate();
			}
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
		}
	}

	/**
	 * Adds the scroll, subtracts the child's position and applies the inverse of its matrix, so a
	 * rotated or scaled child is hit only inside its transformed area. On a hit the local point is
	 * copied into point for getTouchState.
	 */
	private boolean hitTestChild(float screenX, float screenY,
			ElementView child, float[] point) {
		pointBuffer[0] = (float) getScrollX() + screenX - (float) child.getLeft();
		pointBuffer[1] = (float) getScrollY() + screenY - (float) child.getTop();
		// inverse map the screen point to the child local coordinate.
		child.getMatrix().invert(inverseMatrix);
		inverseMatrix.mapPoints(pointBuffer);
		if (pointBuffer[0] >= 0 && pointBuffer[0] < child.getWidth()
				&& pointBuffer[1] >= 0 && pointBuffer[1] < child.getHeight()) {
			point[0] = pointBuffer[0];
			point[1] = pointBuffer[1];
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		boolean intercepted = false;
		// On ACTION_DOWN each child's element is asked, top-most first, and the first to return
		// true captures the whole gesture; in edit mode every event is taken from the children.
		if (mode == 0) {
			// find the child view to handle the touch events.
			if (action == MotionEvent.ACTION_DOWN) {
				interceptor = null;
				for (int i = getChildCount() - 1; i >= 0; --i) {
					TouchInterceptor temp = getChild(i).getElement()
							.getTouchEventHandler();
					if (temp != null && temp.onInterceptTouchEvent(event)) {
						interceptor = temp;
						break;
					}
				}
			}
			// On later events the choice made at the down stays in force.
			intercepted = interceptor != null;
		} else {
			intercepted = true;
		}
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mode == 0) {
			// The chosen interceptor keeps receiving events here through its onInterceptTouchEvent
			// method.
			return interceptor != null ? interceptor.onInterceptTouchEvent(event) : false;
		} else {
			int action = event.getActionMasked();
			int index = event.getActionIndex();
			int id = event.getPointerId(index);
			float x = event.getX(index);
			float y = event.getY(index);
			int count = event.getPointerCount();
			// These hold pointer ids of the first two pointers, used to index the down and last
			// arrays.
			int index0 = event.getPointerId(0);
			int index1 = count > 1 ? event.getPointerId(1) : -1;
			switch (action) {
			case MotionEvent.ACTION_DOWN: {
				reset();
				float[] point = { 0, 0 };
				int count2 = getChildCount();
				// The focused child is tried first so it wins over children stacked above it; only
				// when it misses are the others searched top-most first.
				ElementView touchedChild = listener.getFocusedChild();
				if (touchedChild == null || touchedChild.getVisibility() != VISIBLE || !hitTestChild(x, y, touchedChild, point)) {
					// the focused child is skipped while searching the other children.
					ElementView focusedChild = touchedChild;
					touchedChild = null;
					for (int i = count2 - 1; i >= 0; --i) {
						ElementView child = getChild(i);
						if (child != focusedChild && child.getVisibility() == VISIBLE && !listener.isExcluded(child) && hitTestChild(x, y, child, point)) {
							touchedChild = child;
							break;
						}
					}
				}
				// A hit child that is not interactive counts as no hit.
				if (touchedChild != null && touchedChild.isInteractive()) {
					this.touchedChild = touchedChild;
				} else {
					this.touchedChild = null;
				}
				// isLocked is asked even when no child was hit, with null.
				locked = listener.isLocked(this.touchedChild);
				if (!locked && this.touchedChild != null) {
					touchState = this.touchedChild.getTouchState(
							point[0], point[1]);
					if (listener.isEditable(this.touchedChild)) {
						activeChild = this.touchedChild;
						listener.onSelect(activeChild);
						if (touchState == TouchState.PIVOT) {
							editMode = EditMode.PIVOT;
							listener.onEditStart(activeChild);
							// The anchor is mapped through the child's matrix and moved by its
							// position minus the scroll, giving a fixed pivot in layout
							// coordinates for later single-finger moves.
							float[] p = { activeChild.getAnchorX(), activeChild.getAnchorY() };
							ElementView child = activeChild;
							child.getMatrix().mapPoints(p);
							p[0] += child.getLeft() - getScrollX();
							p[1] += child.getTop() - getScrollY();
							pivotX = p[0];
							pivotY = p[1];
						} else if (touchState == TouchState.NONE) {
							// Message 1 becomes a long press in handleMessage after 800 ms unless
							// a move past the threshold, an up or a cancel removes it first.
							handler.sendMessageDelayed(
									Message.obtain(handler, 1),
									800L);
						}
					}

					setPointerDown(x, y, id);
					// Events are forwarded to the child when a handle zone was hit or the listener
					// allows it.
					dispatchEvents = (touchState != TouchState.NONE || listener.isDispatchable(this.touchedChild));
				}
				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN:
				if (!locked) {
					setPointerDown(x, y, id);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!locked) {
					if (touchedChild != null && editMode == EditMode.NONE
							&& !moved) {
						float dx = x - downX[index0];
						float dy = y - downY[index0];
						// Squared distance against 25, so 5 px: dx=3, dy=4 gives 25 and starts the
						// drag. The last positions are then reset to the down points so the first
						// delta includes the travel made before the threshold.
						if (dx * dx + dy * dy >= 25f) {
							moved = true;
							setPointerMove(downX[index0], downY[index0], index0);
							if (count == 2) {
								setPointerMove(downX[index1], downY[index1], index1);
							}
							handler.removeMessages(1);
						}
					}
					if (activeChild != null) {
						if (editMode == EditMode.PIVOT) {
							if (count == 1) {
								// The pivot acts as a fixed second finger: the finger-to-pivot
								// vector is compared with the previous one to get scale and
								// rotation.
								applyGesture(x, y, pivotX, pivotY, lastX[index0], lastY[index0], pivotX, pivotY);
							}
						} else {
							if (moved) {
								this.activeChild.setDragging(true);
								if (count == 1) {
									float lastX = this.lastX[index0];
									float lastY = this.lastY[index0];
									// Reports the delta since the previous move, not since the
									// down.
									if (activeChild != null && activeChild.isTranslatable()) {
										float dx = x - lastX;
										float dy = y - lastY;
										if (listener != null) {
											listener.onMove(activeChild, dx, dy);
										}
									}
								} else if (count == 2) {
									applyGesture(event.getX(0), event.getY(0), event.getX(1), event.getY(1), lastX[index0], lastY[index0], lastX[index1], lastY[index1]);
									// Both pointers' last positions are refreshed straight away so
									// the next move measures only its own change.
									setPointerMove(event.getX(0), event.getY(0), index0);
									setPointerMove(event.getX(1), event.getY(1), index1);
								}
							}
						}
						// Stores this event's pointer as the baseline for the next move.
						setPointerMove(x, y, id);
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The arrays may be shorter than id, or still null, when the pointers went down
				// during a locked gesture, since locked downs never grow them.
				if (downX != null && downX.length > id) {
					downX[id] = 0;
					downY[id] = 0;
					lastX[id] = 0;
					lastY[id] = 0;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (activeChild != null) {
					this.activeChild.setDragging(false);
				}
				handler.removeMessages(1);
				clearPointers();
				break;
			case MotionEvent.ACTION_UP:
				if (!locked) {
					if (editMode == EditMode.PIVOT) {
						if (activeChild != null) {
							listener.onEditEnd(activeChild);
						}
					} else {
						if (!moved && touchState == TouchState.NONE) {
							// Reported even when touchedChild is null, so a tap on empty space
							// reaches the listener.
							listener.onClick(touchedChild);
						}
						if (activeChild != null && moved) {
							listener.onDragEnd(activeChild);
						}
					}
					if (activeChild != null) {
						activeChild.setDragging(false);
					}
					handler.removeMessages(1);
					clearPointers();
				}
				break;
			}
			// Until a drag starts, a copy of the event is moved into the touched child's local
			// coordinates, first by scroll and position, then by the inverse matrix, and
			// dispatched to it; the copy is recycled afterwards.
			if (!locked && dispatchEvents && !moved) {
				MotionEvent ee = MotionEvent.obtain(event);
				ee.offsetLocation(getScrollX() - touchedChild.getLeft(), getScrollY() - touchedChild.getTop());
				if (!touchedChild.getMatrix().isIdentity()) {
					touchedChild.getMatrix().invert(inverseMatrix);
					ee.transform(inverseMatrix);
				}
				touchedChild.dispatchTouchEvent(ee);
				ee.recycle();
			}
			return true;
		}
	}

	/**
	 * Grows all four arrays together to id + 1, keeping the old values; new slots start at 0.
	 */
	private void ensurePointerCapacity(int id) {
		if (lastX == null || lastX.length <= id) {
			float[] newDownX = new float[id + 1];
			float[] newDownY = new float[id + 1];
			float[] newLastX = new float[id + 1];
			float[] newLastY = new float[id + 1];
			if (lastX != null) {
				System.arraycopy(downX, 0, newDownX, 0, lastX.length);
				System.arraycopy(downY, 0, newDownY, 0, lastY.length);
				System.arraycopy(lastX, 0, newLastX, 0, lastX.length);
				System.arraycopy(lastY, 0, newLastY, 0, lastY.length);
			}
			downX = newDownX;
			downY = newDownY;
			lastX = newLastX;
			lastY = newLastY;
		}
	}

	private void clearPointers() {
		if (downX != null) {
			Arrays.fill(downX, 0);
			Arrays.fill(downY, 0);
			Arrays.fill(lastX, 0);
			Arrays.fill(lastY, 0);
		}
	}

	private void setPointerDown(float x, float y, int id) {
		ensurePointerCapacity(id);
		downX[id] = x;
		downY[id] = y;
		lastX[id] = x;
		lastY[id] = y;
	}

	private void setPointerMove(float x, float y, int id) {
		ensurePointerCapacity(id);
		lastX[id] = x;
		lastY[id] = y;
	}

	/**
	 * Compares the vector between the two old points with the one between the two new points, so
	 * each report is an increment since the last move. Scale is the ratio of lengths: old (100,0)
	 * and new (150,0) give 1.5. Rotation takes the cross product over the product of lengths, the
	 * sine of the turned angle, so asin limits each report to -90..90 degrees.
	 */
	private void applyGesture(float newX1, float newY1, float newX2, float newY2, float oldX1, float oldY1, float oldX2, float oldY2) {
		if (activeChild == null) {
			return;
		}
		float oldX = oldX1 - oldX2;
		float oldY = oldY1 - oldY2;
		float newX = newX1 - newX2;
		float newY = newY1 - newY2;
		if (activeChild.isScalable()) {
			float scale = (float) Math.sqrt((newX * newX + newY * newY) / (oldX * oldX + oldY * oldY));
			if (listener != null) {
				listener.onScale(activeChild, scale, scale);
			}
		}
		if (activeChild.isRotatable()) {
			float sin = (float) ((oldX * newY - oldY * newX) / Math.sqrt((oldX * oldX + oldY * oldY) * (newX * newX + newY * newY)));
			float radians = (float) Math.asin(sin);
			if (listener != null) {
				listener.onRotate(activeChild, (float) Math.toDegrees(radians));
			}
		}
	}

	private ElementView getChild(int index) {
		return (ElementView) getChildAt(index);
	}

	/**
	 * The child's axis-aligned box after its matrix, in layout content coordinates, rounded
	 * outward to whole pixels.
	 */
	public static Rect getChildBounds(ElementView child) {
		RectF bounds = new RectF();
		bounds.left = 0;
		bounds.right = bounds.left + child.getWidth();
		bounds.top = 0;
		bounds.bottom = bounds.top + child.getHeight();
		child.getMatrix().mapRect(bounds);
		bounds.offset(child.getLeft(), child.getTop());
		Rect rect = new Rect();
		bounds.roundOut(rect);
		return rect;
	}

	/**
	 * Animates back to (0,0); it does nothing until scrollToChild has created the scroller.
	 */
	public void resetScroll() {
		if (scroller != null) {
			scroller.startScroll(getScrollX(), getScrollY(), -getScrollX(), -getScrollY());
			invalidate();
		}
	}

	/**
	 * Scrolls vertically so the child's visible bounds end at areaHeight. Example: bounds 300..700
	 * with areaHeight 500 give offset -200; bounds 100..700 would then put the top at -100, so
	 * offset becomes 250-400=-150 to center them. When the bounds already end above areaHeight,
	 * offset stays 0.
	 */
	public void scrollToChild(ElementView child, int areaHeight) {
		Rect rect = getChildBounds(child);
		// get the visible part of the bounds.
		rect.top = Math.max(0, rect.top);
		rect.bottom = Math.min(getHeight(), rect.bottom);

		float offset = 0;
		if (rect.bottom > areaHeight) {
			// scroll so that the bottom of rect lies at areaHeight.
			offset = areaHeight - rect.bottom;
			if (rect.top + offset < 0) {
				// rect is bigger than the visible part, scroll to show the
				// center of rect on the center of the visible part.
				offset = areaHeight / 2 - rect.centerY();
			}
		}
		if (scroller == null) {
			scroller = new Scroller(getContext());
		}
		// The target scroll y is -offset, so offset 0 scrolls back to the top.
		scroller.startScroll(getScrollX(), getScrollY(), 0, -(int) offset - getScrollY());
		invalidate();
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean success = true;
		switch (msg.what) {
		case 1:
			// handle long click
			ElementView child = activeChild;
			listener.onLongPress(child);
			break;
		default:
			success = false;
			break;
		}
		return success;
	}
}
