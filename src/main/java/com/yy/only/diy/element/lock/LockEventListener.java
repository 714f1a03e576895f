/*
 * Empty interface declaring no methods, shared within this lock package.
 */
package com.yy.only.diy.element.lock;

public interface LockEventListener {
}
