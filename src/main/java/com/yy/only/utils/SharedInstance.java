/*
 * Lazily creates and returns one shared instance; the class holds no other state.
 */
package com.yy.only.utils;

public final class SharedInstance {

    private static SharedInstance instance;

    public static SharedInstance getInstance() {
        if (instance == null) {
            instance = new SharedInstance();
        }
        return instance;
    }

}
