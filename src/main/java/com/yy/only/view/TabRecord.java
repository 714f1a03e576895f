/*
 * Mutable record of a tab's tag, fragment class, arguments and fragment.
 */
package com.yy.only.view;

import android.app.Fragment;
import android.os.Bundle;

final class TabRecord {
    String tag;
    Class<?> clazz;
    Bundle args;
    Fragment fragment;
}
