package com.yy.only.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.tokyoghoul6.R;

final class SplashNavigateRunnable implements Runnable {

    SplashNavigateRunnable(SplashLaunchThread splashlaunchthread) {
        parent = splashlaunchthread;
    }

    @Override
    public final void run() {
        SplashActivity splashactivity = parent.activity;
        Intent intent = new Intent(splashactivity, MyActivity.class);
        intent.addFlags(0x20000);
        Intent intent1 = splashactivity.getIntent();
        // extras are forwarded only when not relaunched from the recent apps list
        if (intent1 != null && (intent1.getFlags() & 0x100000) == 0) {
            String s = intent1.getAction();
            if (s != null && s.equals("com.yy.only.action.DIY"))
                intent.setAction("com.yy.only.action.DIY");
            int i = intent1.getIntExtra("KEY_ACTION_CODE", -1);
            // A missing code reads as -1, and 0 is dropped as well; only positive codes are passed
            // on.
            if (i > 0)
                intent.putExtra("KEY_ACTION_CODE", i);
            String s1 = intent1.getStringExtra("KEY_PUSH_MESSAGE");
            if (!TextUtils.isEmpty(s1))
                intent.putExtra("KEY_PUSH_MESSAGE", s1);
            String s2 = intent1.getStringExtra(JPushInterface.EXTRA_MSG_ID);
            // Null or empty strings are not copied, so the target sees the extra as absent rather
            // than blank.
            if (!org.apache.http.util.TextUtils.isEmpty(s2))
                intent.putExtra(JPushInterface.EXTRA_MSG_ID, s2);
            ThemePackageModel themepackagemodel = (ThemePackageModel) intent1.getSerializableExtra("KEY_THEME_PACKAGE_MODEL");
            if (themepackagemodel != null)
                intent.putExtra("KEY_THEME_PACKAGE_MODEL", themepackagemodel);
        }
        splashactivity.startActivity(intent);
        // This must follow startActivity directly for the fade to replace the default transition.
        splashactivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        parent.activity.finish();
    }

    final SplashLaunchThread parent;
}
