package com.yy.only.utils;

/**
 * A value a callee fills in for its caller, as an out parameter.
 */
public final class ValueHolder<T> {
    /**
     * Public and mutable so that the callee can overwrite it.
     */
    public T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
