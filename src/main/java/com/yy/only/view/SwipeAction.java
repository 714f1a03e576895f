package com.yy.only.view;

/**
 * Swipe action which can be caused by user swipes.
 *
 */
enum SwipeAction {
    /**
     * Each label equals the constant's name, so toString returns the same text as name().
     */
    ACTION_SWIPING_UP("ACTION_SWIPING_UP"),

    ACTION_SWIPING_DOWN("ACTION_SWIPING_DOWN"),

    ACTION_NONE("ACTION_NONE");

    private String label;

    private SwipeAction(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
