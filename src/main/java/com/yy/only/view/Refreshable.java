/*
 * Contract for objects that can reload their content on request.
 */
package com.yy.only.view;

public interface Refreshable {
    void refresh();
}
