/*
 * Marker interface for view state callbacks; it declares no methods.
 */
package com.yy.only.view;

public interface ViewStateCallback {
}
