/*
 * Row of two app shortcuts added in code after inflation, each an equal-width icon that starts its
 * intent through LaunchAppClickListener. Icons are looked up through the package manager once and
 * kept in a static map keyed by intent action. Every instance shares that map until
 * releaseResources empties it.
 */
package com.yy.only.lockscreen.secondscreen.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.only.tokyoghoul6.R;

import java.util.HashMap;

/**
 * The second tool row: shortcuts to the camera and the dialer, opened through the lock screen's
 * unlock. The apps' icons are kept across lock screens until releaseResources.
 */
public final class ToolLineTwo extends LinearLayout {
    /**
     * Static, so icons outlive each lock screen view; keyed by action, so two intents with the
     * same action share one icon.
     */
    private static final HashMap<String, Drawable> icons = new HashMap<String, Drawable>();

    public ToolLineTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addShortcut(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
        addShortcut(new Intent(Intent.ACTION_DIAL));
    }

    private void addShortcut(Intent intent) {
        ImageView view = new ImageView(getContext());
        view.setImageDrawable(loadIcon(intent));
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setOnClickListener(new LaunchAppClickListener(intent));
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        addView(view, params);
    }

    private Drawable loadIcon(Intent intent) {
        String key = intent.getAction();
        Drawable icon = icons.get(key);
        if (icon == null) {
            PackageManager pm = getContext().getPackageManager();
            // Null when no app handles the intent, which falls back to the bundled default icon.
            ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null) {
                icon = info.loadIcon(pm);
            } else {
                icon = getResources().getDrawable(R.drawable.tool_app_default);
            }
            // The fallback is cached too, so an app installed later shows its own icon only after
            // releaseResources.
            icons.put(key, icon);
        }
        return icon;
    }

    public static void releaseResources() {
        icons.clear();
    }
}
