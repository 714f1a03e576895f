// Stand-in for the push SDK's JPushInterface (cn.jpush.android.api), written from this app's callers:
// no push service is reached; the tags and opened messages are logged.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /**
     * Only logs here, while the SDK's init starts its push service.
     */
    public static void init(Context context) {
        Log.d("JPushInterface", "init");
    }

    public static void setDebugMode(boolean debug) {
    }

    /** The callback (the app passes none) would hear the service's answer. */
    public static void setTags(Context context, Set<String> tags, Object callback) {
        Log.d("JPushInterface", "tags " + tags);
    }

    public static void reportNotificationOpened(Context context, String msgId) {
        Log.d("JPushInterface", "notification opened " + msgId);
    }
}
