/*
 * This is a slide-up control panel on the lock screen. It is hidden below the screen with a
 * negative bottom margin equal to its own measured height, and it can be dragged or flung up to
 * show it. Once shown, a quick change area inside it can be expanded to fill the screen.
 * handleTouch turns raw touches into drags and into settle animations that snap the panel fully
 * open or closed. showQuickChange and hideQuickChange run a separate 0 to 100 animation. The
 * helper listener classes read and write this object's package-private fields: panelParams,
 * expandAnimator, quickChange, quickChangeContainer, tools, slideListener, expanded and
 * secondScreenShown.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.LockScreenManager;
import com.yy.only.utils.ScreenUtils;

/**
 * A control panel that can be slid to show or hide
 */
public final class SecondScreenPanel implements OnThemeSelectedListener {
    // expanded state margins
    private int expandedMargin = 0;

    // collapsed state margins
    private int collapsedMargin;

    /**
     * These are raw screen Y coordinates of the last down, up and move events. canDrag and the UP
     * logic depend on downY.
     */
    private float downY;

    private float upY;

    private float moveY;

    /**
     * These are the panel's own layout params. Drags, settle animations and collapsePanel all edit
     * the bottomMargin of this single object.
     */
    RelativeLayout.LayoutParams panelParams;

    private Context context;

    private int screenHeight;

    // drag threshold
    private static final int SLOP_DISTANCE = ScreenUtils.dpToPx(20);

    // height of the bottom area where a drag may start
    private static final int FLING_DISTANCE = ScreenUtils.dpToPx(40);

    // default tools panel height
    private int defaultPanelHeight = 0;

    // quick change container height
    private int quickChangeHeight = 0;

    /**
     * This is the view being slid. Its measured height sets collapsedMargin.
     */
    private ToolPanel panel;

    private ImageView arrow;

    QuickChangeView quickChange;

    RelativeLayout quickChangeContainer;

    RelativeLayout tools;

    private GestureDetector gestureDetector;

    private PanelGestureListener gestureListener;

    PanelSlideListener slideListener;

    boolean secondScreenShown;

    boolean expanded;

    /**
     * This animator is shared with the expand and collapse updaters, which read its value each
     * frame. Each show or hide replaces it.
     */
    ValueAnimator expandAnimator;

    private ValueAnimator settleAnimator;

    private VelocityTracker velocityTracker;

    /**
     * True only when a move has gone more than SLOP_DISTANCE while the panel was hidden. Every
     * down and up event clears it.
     */
    private boolean scrolled;

    /**
     * The panel's layout params must already be RelativeLayout.LayoutParams, or the cast below
     * fails.
     */
    SecondScreenPanel(Context context, ToolPanel panel) {

        this.panel = panel;
        this.context = context;

        screenHeight = ScreenUtils.getRealHeight();

        // measure control panel
        this.panel.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The collapsed margin is the panel height made negative. For example, a panel 600px tall
        // rests at bottomMargin -600, just below the screen.
        collapsedMargin = -this.panel.getMeasuredHeight();
        expandedMargin = 0;
        // collapsePanel and setExpanded run before arrow and quickChange are assigned, which is
        // why both check for null.
        panelParams = (RelativeLayout.LayoutParams) this.panel.getLayoutParams();

        // collapse panel
        collapsePanel();

        // set panel initial state
        setExpanded(false);

        // set collapsed panel expand button
        arrow = (ImageView) panel.findViewById(R.id.arrow);
        arrow.setRotation(180);
        // 180 degrees is the collapsed arrow rotation. showQuickChange sets it to 0.
        arrow.setOnClickListener(new ArrowClickListener(this));

        // quick change container
        quickChange = (QuickChangeView) panel.findViewById(R.id.quick_change);
        quickChange.setActive(false);
        quickChange.setOnThemeSelectedListener(this);
        quickChangeContainer = (RelativeLayout) panel.findViewById(R.id.quick_change_container);

        // tools container
        tools = (RelativeLayout) panel.findViewById(R.id.tools);

        defaultPanelHeight =
                context.getResources().getDimensionPixelSize(R.dimen.tool_panel_default_height);
        quickChangeHeight =
                context.getResources().getDimensionPixelSize(
                        R.dimen.quick_change_container_default_height);

        // consume touch events on the tools container
        tools.setOnTouchListener(new PanelTouchListener(this));

        // create event detector
        gestureListener = new PanelGestureListener(this);
        // This detector receives every event in handleTouch and feeds flings to
        // PanelGestureListener.
        gestureDetector = new GestureDetector(this.context, gestureListener);
    }

    /**
     * @return Returns true when control panel is animating.
     */
    final boolean isAnimating() {
        // Both the quick change animation and the settle animation count. animatePanel,
        // showQuickChange and hideQuickChange do nothing while either is running.
        return (expandAnimator != null && expandAnimator.isRunning())
                || (settleAnimator != null && settleAnimator.isRunning());
    }

    /**
     * show quick change panel
     */
    final void showQuickChange() {
        // Only one expansion can start, and it cannot overlap any other panel animation.
        if (!expanded && !isAnimating()) {
            arrow.setRotation(0);

            RelativeLayout.LayoutParams containerLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            RelativeLayout.LayoutParams toolsLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            context.getResources().getDimensionPixelSize(
                                    R.dimen.tool_panel_default_height));
            toolsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            // The container's bottom margin ends at the simple panel height, leaving that strip
            // for the tools.
            int containerHeightStart =
                    context.getResources().getDimensionPixelSize(
                            R.dimen.tool_panel_simple_height);
            int containerHeightEnd =
                    context.getResources().getDimensionPixelSize(
                            R.dimen.tool_panel_simple_height);

            // The container starts with its top at the top edge of its default-height slot above
            // the screen bottom and grows to the screen's top.
            int topMarginStart =
                    screenHeight
                            - context.getResources().getDimensionPixelSize(
                                    R.dimen.quick_change_container_default_height);
            // The tools' top margin moves from the top of their default height to the top of the
            // simple-height strip. For example, on a 1920px screen with 300px default and 200px
            // simple heights, it moves from 1620 to 1720.
            int toolsHeightStart = screenHeight - toolsLayoutParams.height;
            int toolsHeightEnd = screenHeight - containerHeightEnd;

            int margin = ScreenUtils.dpToPx(10);

            expandAnimator = ValueAnimator.ofInt(0, 100);
            expandAnimator.setDuration(400);
            expandAnimator.addUpdateListener(new ExpandAnimatorUpdater(this, containerLayoutParams,
                    margin, topMarginStart, containerHeightStart, toolsLayoutParams,
                    toolsHeightStart, toolsHeightEnd));
            expandAnimator.addListener(new ExpandAnimatorListener(this));
            expandAnimator.start();
        }
    }

    /**
     * hide quick change panel
     */
    final void hideQuickChange() {
        if (expanded && !isAnimating()) {
            arrow.setRotation(180);

            RelativeLayout.LayoutParams containerLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            RelativeLayout.LayoutParams toolsLayoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            context.getResources().getDimensionPixelSize(
                                    R.dimen.tool_panel_default_height));
            toolsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            // In the collapse this value is the top margin's end, not its start: the container's
            // top slides from 0 down to the screen bottom.
            int topMarginStart = screenHeight;

            int containerHeight =
                    context.getResources().getDimensionPixelSize(
                            R.dimen.tool_panel_simple_height);

            // The tools go from the simple-height strip to a top margin equal to the screen
            // height, which is off the visible area.
            int toolsHeightStart = screenHeight - containerHeight;
            int toolsHeightEnd = screenHeight;

            int margin = ScreenUtils.dpToPx(10);

            expandAnimator = ValueAnimator.ofInt(0, 100);
            expandAnimator.setDuration(400);
            expandAnimator.addUpdateListener(new CollapseAnimatorUpdater(this, containerLayoutParams,
                    margin, topMarginStart, containerHeight, toolsLayoutParams, toolsHeightStart,
                    toolsHeightEnd));
            expandAnimator.addListener(new CollapseAnimatorListener(this));
            expandAnimator.start();
        }
    }

    /**
     * Reset control panel layout state
     */
    public final void resetLayout() {
        // stop panel animation
        if (expandAnimator != null) {
            // Android fires the expand listener's end callback on cancel, and that sets expanded
            // true. The steps below run after it and set it back to false.
            expandAnimator.cancel();
        }

        quickChange.setActive(false);

        // set initial state
        setExpanded(false);

        // quick change layout reset
        RelativeLayout.LayoutParams containerParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        context.getResources().getDimensionPixelSize(
                                R.dimen.quick_change_container_default_height));
        // The container sits at the bottom with 10dp side margins. This matches the start values
        // that showQuickChange animates from.
        containerParams.leftMargin = ScreenUtils.dpToPx(10);
        containerParams.rightMargin = containerParams.leftMargin;
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        quickChangeContainer.setLayoutParams(containerParams);

        RelativeLayout.LayoutParams toolsParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        context.getResources().getDimensionPixelSize(R.dimen.tool_panel_default_height));
        toolsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tools.setLayoutParams(toolsParams);

        // collapse panel
        collapsePanel();
    }

    /**
     * Collapse control panel.
     */
    private void collapsePanel() {
        // stop settle animation
        if (settleAnimator != null) {
            // A cancelled settle animation still reports its end, and that sets secondScreenShown.
            // Cancelling first lets the line below have the final word.
            settleAnimator.cancel();
        }

        // layout
        panelParams.bottomMargin = collapsedMargin;
        // Passing false skips the analytics event and the panel callback, which fire only when
        // shown.
        setSecondScreenShown(false);

        // reset arrow
        if (arrow != null) {
            arrow.setRotation(180);
        }

        // apply layout parameters
        applyLayout(panelParams);
    }

    /**
     * handle touch event
     */
    public final boolean handleTouch(MotionEvent event) {
        // The returned value is true when this panel consumed the event.
        boolean handled = false;

        // The gesture detector sees every event first, so flings work even when canDrag refuses
        // the touch.
        gestureDetector.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrolled = false;

                // downY must be set before canDrag, because canDrag checks where the touch
                // started.
                downY = event.getRawY();
                if (canDrag()) {
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(event);
                    handled = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (canDrag()) {
                    moveY = event.getRawY();

                    // deltaY is positive when the finger moves up.
                    int deltaY = (int) (downY - moveY);
                    if (secondScreenShown) {
                        panelParams.bottomMargin = deltaY;
                    } else {
                        // When hidden, the drag starts from the collapsed margin. For example,
                        // with collapsedMargin -600 and a finger moved up 200, the margin is -400.
                        panelParams.bottomMargin = collapsedMargin + deltaY;
                    }

                    // check margin range
                    if (panelParams.bottomMargin < collapsedMargin) {
                        panelParams.bottomMargin = collapsedMargin;
                    } else if (panelParams.bottomMargin > expandedMargin) {
                        panelParams.bottomMargin = expandedMargin;
                    }

                    // apply control panel layout parameters
                    applyLayout(panelParams);

                    // mark scrolled
                    if (!secondScreenShown && Math.abs(deltaY) > SLOP_DISTANCE) {
                        scrolled = true;
                    }

                    handled = true;
                }

                break;
            case MotionEvent.ACTION_UP:
                scrolled = false;

                if (canDrag()) {
                    upY = event.getRawY();

                    // check drag trigger range
                    if ((secondScreenShown && downY > screenHeight - defaultPanelHeight)
                            || (!secondScreenShown && downY < screenHeight - FLING_DISTANCE)) {
                        break;
                    }

                    if (secondScreenShown) {
                        // A touch that both starts and ends in the band between the quick change
                        // top and the tools strip is treated as a tap on the quick change area.
                        boolean downInQuickChangeRect =
                                (downY >= screenHeight - quickChangeHeight)
                                        && (downY <= screenHeight - defaultPanelHeight);
                        boolean upInQuickChangeRect =
                                (upY >= screenHeight - quickChangeHeight)
                                        && (upY <= screenHeight - defaultPanelHeight);

                        if (downInQuickChangeRect && upInQuickChangeRect) {
                            showQuickChange();

                            handled = true;

                            break;
                        }
                    }

                    boolean topScroll;
                    boolean bottomScroll;

                    // This branch applies while the panel is shown, when the finger moved down or
                    // moved less than 30px.
                    topScroll = (upY - downY >= 0) || (Math.abs(upY - downY) < 30);
                    topScroll = topScroll && secondScreenShown;

                    if (topScroll) {
                        // The panel closes on a downward drag longer than a fifth of its height, a
                        // fast horizontal movement (over 200 px/s), or a tap. For example, with a
                        // 600px panel, a 100px drag down re-expands it and a 150px drag collapses
                        // it.
                        boolean closeSecond =
                                (upY - downY > -collapsedMargin / 5)
                                        || getHorizontalSpeed() > 200
                                        || (Math.abs(upY - downY) < 30);
                        if (!closeSecond) {
                            // animate panel to expand state
                            animatePanel(true);

                            handled = true;

                            break;
                        }
                    } else {
                        bottomScroll = (upY - downY < 0) && !secondScreenShown;
                        if (bottomScroll) {
                            // A hidden panel opens if lifted more than a third of its height,
                            // 200px for a 600px panel, or on a fast horizontal movement. Otherwise
                            // it falls back.
                            boolean openSecond =
                                    (downY - upY > -collapsedMargin / 3)
                                            || getHorizontalSpeed() > 200;

                            // animate panel to expand/collapse state
                            if (openSecond) {
                                animatePanel(true);
                            } else {
                                animatePanel(false);
                            }

                            if (velocityTracker != null) {
                                velocityTracker.recycle();
                                velocityTracker = null;
                            }

                            handled = true;

                            break;
                        }
                    }

                    // animate panel to collapse state
                    animatePanel(false);

                    handled = true;
                }
                break;
            default:
                break;
        }

        return handled;
    }

    /**
     * animate control panel
     *
     * @param expand true if expand, false if collapse
     */
    private void animatePanel(boolean expand) {
        // A settle is not started while any animation is running. The panel then stays wherever
        // the drag left it.
        if (!isAnimating()) {
            int start = panelParams.bottomMargin;
            int end = expand ? expandedMargin : collapsedMargin;

            settleAnimator = ValueAnimator.ofInt(start, end);

            // Speed is set so that a full-height move takes 0.4 seconds, and duration scales with
            // distance. For example, a 600px panel gives 1500 px/s, so going from -150 to 0 takes
            // 150 * 1000 / 1500 = 100 ms.
            float speed = Math.abs(collapsedMargin) / 0.4f;
            // calculate animation duration
            int duration = Math.abs(start - end) * 1000 / (int) speed;
            settleAnimator.setDuration(duration);
            settleAnimator.addUpdateListener(new DragAnimatorUpdater(this));
            // update second screen state when done
            settleAnimator.addListener(new SettleAnimatorListener(this, expand));
            settleAnimator.start();
        }
    }

    public final void collapse() {
        // animate panel to collapse state
        animatePanel(false);
    }

    public final void setSlideListener(PanelSlideListener listener) {
        this.slideListener = listener;
    }

    /**
     * A downward fling goes here. It hides quick change first if expanded, otherwise it collapses
     * the shown panel.
     */
    public final void onSwipe() {
        if (expanded) {
            hideQuickChange();
        } else if (secondScreenShown) {
            // animate panel to collapse state
            animatePanel(false);
        }
    }

    /**
     * @return Returns true if scroll inside control panel is enabled.
     */
    private boolean canDrag() {
        // Dragging is off while quick change is expanded. When shown, a drag must start above the
        // tools strip. When hidden, it must start within the bottom FLING_DISTANCE strip.
        return !expanded
                && ((secondScreenShown && downY < screenHeight - defaultPanelHeight)
                        || (!secondScreenShown && downY > screenHeight - FLING_DISTANCE));
    }

    public final boolean isExpanded() {
        return expanded;
    }

    /**
     * set control panel expanded state
     *
     * @param expanded true if expanded state
     */
    final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        panel.setExpanded(expanded);

        if (expanded) {
            // The analytics event is logged on every call that passes true, including repeats.
            MobclickAgent.onEvent(OnlyApplication.getInstance(), "show_quick_change_view");
        }

        if (quickChange != null) {
            quickChange.setExpanded(expanded);
        }
    }

    public final boolean isSecondScreenShown() {
        return secondScreenShown;
    }

    /**
     * @return Returns horizontal scroll speed.
     */
    private int getHorizontalSpeed() {
        if (velocityTracker == null) {
            return 0;
        }

        // Units of 1000 give pixels per second. The speed comes from the movements added to the
        // tracker.
        velocityTracker.computeCurrentVelocity(1000);
        int speed = Math.abs((int) velocityTracker.getXVelocity());

        return speed;
    }

    /**
     * Set control panel layout parameters.
     *
     * @param params Layout parameters.
     */
    void applyLayout(RelativeLayout.LayoutParams params) {
        panel.setLayoutParams(params);

        if (slideListener != null) {
            // Since collapsedMargin is negative, progress is 100 when fully hidden and 0 when
            // fully shown. For example, a margin of -150 on a 600px panel gives 25.
            int progress = Math.abs(params.bottomMargin * 100 / collapsedMargin);
            slideListener.onSlide(progress);
        }
    }

    @Override
    public final void onThemeSelected(ThemePackageModel tp) {
        // The layout is reset before the theme is applied, so the panel closes and the quick
        // change area is rebuilt at rest.
        resetLayout();
        LockScreenManager.getInstance().applyTheme(tp);
    }

    final void setSecondScreenShown(boolean shown) {
        this.secondScreenShown = shown;
        if (shown) {
            MobclickAgent.onEvent(OnlyApplication.getInstance(), "show_second_screen");
            panel.onSecondScreenShown();
        }
    }

    public final boolean isScrolled() {
        return scrolled;
    }
}
