/*
 * Passes the request queue to its superclass constructor and adds no behavior of its own.
 */
package com.yy.only.utils;

final class NetworkImageLoader extends com.duowan.mobile.netroid.toolbox.d {
    
    NetworkImageLoader(com.duowan.mobile.netroid.x queue) {
        super(queue);
    }
}
