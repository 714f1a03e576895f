package com.yy.only.utils;

/**
 * Single-method callback signalled when an operation finishes.
 */
public abstract interface FinishCallback2 {
    public abstract void onFinish();
}
