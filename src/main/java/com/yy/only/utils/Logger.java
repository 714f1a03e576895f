/*
 * Static logging front end under the tag "Only" that stays silent until enabled, either through
 * setEnabled or through the background config read that loadDebugConfig starts. It also times
 * named events: startEvent records a start time, and endEvent logs and returns the elapsed
 * milliseconds.
 */
package com.yy.only.utils;

import android.util.Log;

import java.util.HashMap;

import org.apache.http.util.TextUtils;

public final class Logger {
    /**
     * Start times by event name; endEvent removes the entry, so each start can be ended only once.
     */
    private static HashMap<String, Long> eventStartTimes = new HashMap<String, Long>();

    private static boolean enabled = false;

    public static void info(String str) {
        if (enabled) {
            // Null or empty messages are logged as an empty string.
            if (TextUtils.isEmpty(str))
                str = "";
            Log.i("Only", str);
        }
    }

    public static void error(String str) {
        if (enabled) {
            if (TextUtils.isEmpty(str))
                str = "";
            Log.e("Only", str);
        }
    }

    public static void warn(String str) {
        if (enabled) {
            if (TextUtils.isEmpty(str))
                str = "";
            Log.w("Only", str);
        }
    }

    public static void debug(String str) {
        if (enabled) {
            if (TextUtils.isEmpty(str))
                str = "";
            Log.d("Only", str);
        }
    }

    public static void startEvent(String event) {
        eventStartTimes.put(event, System.currentTimeMillis());
    }

    /**
     * Returns 0 and warns if the event was never started or was already ended; startEvent at
     * t=1000 followed by endEvent at t=1250 returns 250.
     */
    public static long endEvent(String event) {
        long cost = 0;
        long now = System.currentTimeMillis();
        Long time = eventStartTimes.get(event);
        eventStartTimes.remove(event);
        if (time != null) {
            cost = now - time;
            StringBuffer sb = new StringBuffer();
            sb.append("Event:" + event + ",");
            sb.append("Used time:" + cost + "ms");
            Logger.info(sb.toString());
        } else {
            Logger.warn("No such Event Logged Before.");
        }
        return cost;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void loadDebugConfig() {
        new Thread(new DebugConfigLoader()).start();
    }

}
