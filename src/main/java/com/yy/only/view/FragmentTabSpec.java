/*
 * Immutable record of a tab's fragment class and its argument Bundle.
 */
package com.yy.only.view;

import android.os.Bundle;

final class FragmentTabSpec {
    final Class<?> clazz;
    final Bundle args;

    FragmentTabSpec(Class<?> clazz) {
        // This constructor leaves args null.
        this.clazz = clazz;
        this.args = null;
    }
}
