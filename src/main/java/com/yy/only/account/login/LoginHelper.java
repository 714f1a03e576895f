package com.yy.only.account.login;

import android.content.Context;
import android.content.Intent;

import com.yy.only.activity.LoginActivity;

/**
 * Sends the user to the login screen, e.g. when the server reports the token expired.
 */
public final class LoginHelper {
    private static LoginHelper instance = null;

    public static synchronized LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    public final void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Needed when the context is not an activity, such as the application context; without it,
        // startActivity throws there.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
