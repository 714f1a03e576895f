package com.yy.only.lockscreen.secondscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.only.storage.PreferenceStore;
import com.yy.only.tokyoghoul6.R;

/**
 * The second screen: a panel at the bottom of the lock screen that slides up over a darkening
 * mask. It holds the two tool rows and the quick change view, and leaves the sliding to its
 * SecondScreenPanel.
 */
public final class ToolPanel extends RelativeLayout implements PanelSlideListener {
    private SecondScreenPanel secondScreenPanel;

    private View maskView;

    private View guideView;

    private View quickChangeGuideView;

    ToolLineOne toolLineOne;

    ToolLineTwo toolLineTwo;

    QuickChangeView quickChange;

    public ToolPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setMaskView(View mask) {
        this.maskView = mask;
    }

    public final void setGuideView(View guide) {
        this.guideView = guide;
    }

    public final void setQuickChangeGuideView(View guide) {
        this.quickChangeGuideView = guide;
    }

    /**
     * Called once the panel is in the root view: pins it to the bottom, adds the tool rows and
     * builds the sliding logic, which starts collapsed.
     */
    public final void init() {
        // Replaces whatever params the layout gave; the parent must be a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(params);

        ViewGroup tools = (ViewGroup) findViewById(R.id.tools);
        // Attached to tools; the inflated layout must hold both row ids.
        LayoutInflater.from(getContext()).inflate(R.layout.tool_lines, tools);
        toolLineOne = (ToolLineOne) tools.findViewById(R.id.tool_line_one);
        toolLineTwo = (ToolLineTwo) tools.findViewById(R.id.tool_line_two);
        quickChange = (QuickChangeView) findViewById(R.id.quick_change);

        // Every method below except the setters uses secondScreenPanel, so init must run before
        // them.
        secondScreenPanel = new SecondScreenPanel(getContext(), this);
        secondScreenPanel.setSlideListener(this);
    }

    /**
     * The lock screen is shown again: the panel starts collapsed and the toggles show the current
     * states.
     */
    public final void onShow() {
        secondScreenPanel.resetLayout();
        // Wifi, data or ringer may have changed while the lock screen was hidden.
        toolLineOne.refresh();
    }

    final void onSecondScreenShown() {
        toolLineOne.refresh();
        // Removed for good the first time the second screen shows; the guide must have a parent.
        if (guideView != null) {
            ((ViewGroup) guideView.getParent()).removeView(guideView);
            guideView = null;
        }
        if (quickChangeGuideView != null) {
            // Shown here and hidden again in onSlide once the panel is fully down.
            quickChangeGuideView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The quick change guide is shown until the quick change view has once been expanded.
     */
    final void setExpanded(boolean expanded) {
        // Collapsing does nothing; the flag is stored only the first time the view expands.
        if (expanded && quickChangeGuideView != null) {
            ((ViewGroup) quickChangeGuideView.getParent()).removeView(quickChangeGuideView);
            quickChangeGuideView = null;
            PreferenceStore.putBoolean("PREFERENCE_KEY_HAS_SHOW_QUICK_CHANGE_GUIDE", true);
        }
    }

    /**
     * The mask darkens as the panel comes up: fully hidden panel (100) gives a clear mask.
     */
    @Override
    public final void onSlide(int progress) {
        if (maskView != null) {
            // Example: progress 0 gives alpha 0.6, the darkest; 50 gives 0.3; 100 hides the mask.
            maskView.setVisibility(progress < 100 ? View.VISIBLE : View.INVISIBLE);
            maskView.setAlpha((100 - progress) * 0.6f / 100);
        }
        // Hidden, not removed, so the next opening shows it again.
        if (progress >= 100 && quickChangeGuideView != null) {
            quickChangeGuideView.setVisibility(View.INVISIBLE);
        }
    }

    public final boolean isOpened() {
        return secondScreenPanel.isSecondScreenShown();
    }

    public final boolean isAnimating() {
        return secondScreenPanel.isAnimating();
    }

    public final boolean handleTouch(MotionEvent ev) {
        return secondScreenPanel.handleTouch(ev);
    }

    /**
     * True once the touch has dragged the panel, so the stage below must not get it.
     */
    public final boolean isTouchConsumed() {
        // A stage element that takes the touch should call cancelTouch.
        return secondScreenPanel.isScrolled();
    }

    /**
     * An element of the stage took the touch: a drag begun on the panel snaps back.
     */
    public final void cancelTouch() {
        if (secondScreenPanel.isScrolled()) {
            // Only a drag that moved the panel is undone; resetLayout leaves it collapsed.
            secondScreenPanel.resetLayout();
        }
    }

    public final void close() {
        secondScreenPanel.collapse();
    }
}
