/*
 * Coordinates the lock screen from one shared instance. lock() shows a LockScreenWindow and starts
 * LockScreenActivity, and dismissLockScreen() tears both down, runs any queued unlock action and
 * requests details for a stored account. The locked flag drives a suppressed flag that switches
 * the notification controllers off while locked. applyTheme and launchWithUnlock queue work behind
 * an unlock. When a password is set, launchWithUnlock unlocks with "DELAY_UNLOCK", which leaves
 * notifications suppressed, and posts a ForegroundCheckRunnable that relocks once the launched app
 * leaves the foreground. Unlock events from the window arrive through LockScreenManagerCallback.
 */
package com.yy.only.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.yy.only.lol.LolAccount;
import com.yy.only.activity.LockScreenActivity;
import com.yy.only.common.OnlyApplication;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.notification.LockScreenNotificationController;
import com.yy.only.notification.NotificationController;
import com.yy.only.notification.ThemeNotificationController;
import com.yy.only.remote.ServerApi;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.theme.ThemeManager;
import com.yy.only.tokyoghoul6.R;

import java.util.ArrayList;
import java.util.List;

public final class LockScreenManager {

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static LockScreenManager instance;

    /**
     * Built in lock() with the theme applied at that moment, then reused until releaseController()
     * drops it; onScreenChanged restarts it in place.
     */
    private LockScreenWindow controller = null;
    private LockScreenActivity lockScreenActivity;

    private boolean locked = false;
    /**
     * True while the notification controllers are disabled; it can stay true after an unlock whose
     * code was DELAY_UNLOCK.
     */
    private boolean suppressed = false;
    /**
     * Incremented on each successful lock; the same value is sent with the activity launch and
     * with the finish broadcast, tying the broadcast to the latest launch.
     */
    private int sequence = 0;
    /**
     * Work to run after the next dismiss; lock() clears it when starting a new session, and
     * dismissLockScreen clears it after running it once.
     */
    private Runnable unlockAction;
    private String pendingThemeId;

    public static LockScreenManager getInstance() {
        if (instance == null) {
            instance = new LockScreenManager();
        }
        return instance;
    }

    private LockScreenManager() {

    }

    public final void setLockScreenActivity(LockScreenActivity activity) {
        this.lockScreenActivity = activity;
    }

    public final void releaseController() {
        if (controller != null) {
            controller.release();
            controller = null;
        }
    }

    public final boolean isLocked() {
        return locked;
    }

    /**
     * Acts only on a real change, so repeated calls don't toggle the controllers again;
     * suppressing also clears the theme notifications, and unsuppressing does not bring them back.
     */
    private void setSuppressed(boolean suppressed) {
        if (this.suppressed != suppressed) {
            this.suppressed = suppressed;
            if (suppressed) {
                NotificationController.getInstance().setEnabled(false);
                LockScreenNotificationController.getInstance().setEnabled(false);
                ThemeNotificationController.getInstance().clear();
            } else {
                NotificationController.getInstance().setEnabled(true);
                LockScreenNotificationController.getInstance().setEnabled(true);
            }
        }
    }

    /**
     * Locking always suppresses notifications, while unlocking lifts suppression for every code
     * except DELAY_UNLOCK. For example, launchWithUnlock with a password leaves notifications off
     * until a later unlock with another code.
     */
    private void setLocked(boolean locked, String code) {
        if (this.locked != locked) {
            this.locked = locked;
            if (!suppressed && locked) {
                setSuppressed(true);
            }

            if (!locked && !"DELAY_UNLOCK".equals(code)) {
                setSuppressed(false);
            }
        }
    }

    public final void lock() {
        // 检查是否有其他主题生效
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yy.only.intent.action.ONLY_LOCK_SCREEN_THEME_APPLIED");
        // With a null receiver this only returns the last sticky broadcast for the action and
        // registers nothing.
        Intent intent = OnlyApplication.getInstance().registerReceiver(null, filter);
        if (intent != null) {
            Log.i("LockScreenManager", "sticky broadcast intent: " + intent.toString());
            String sender = intent.getStringExtra("EXTRA_SENDER_PACKAGE");
            if (sender == null) {
                sender = "";
            }
            // 如果由本应用发出，则不作检查
            if (!sender.equals(OnlyApplication.getInstance().getPackageName())) {
                String themeId = intent.getStringExtra("EXTRA_APPLIED_THEME_ID");
                boolean hasAppliedTheme = !TextUtils.isEmpty(themeId) && !"NO_THEME_ID".equals(themeId)
                        && !"NEW_THEME_ID".equals(themeId);
                if (hasAppliedTheme) {
                    long receivedTime = intent.getLongExtra("EXTRA_APPLIED_THEME_TIME", 0L);
                    long storedTime = PreferenceStore.getLong("PREFERENCE_KEY_APPLIED_THEME_TIME", 0L);
                    // Another app's theme wins only if it was applied later than the time stored
                    // here: a received 2000 against a stored 1500 aborts the lock. A missing
                    // received time reads as 0 and cannot beat a stored time of 0 or more.
                    boolean conflict = receivedTime > storedTime;
                    if (conflict) {
                        Log.i("LockScreenManager", "theme conflict");
                        return;
                    }
                }
            }
        }

        if (!locked) {
            // A new session drops any action queued by an earlier one.
            unlockAction = null;

            final Context context = OnlyApplication.getInstance();
            if (controller == null) {
                controller = new LockScreenWindow(context, ThemeManager.getAppliedThemeId(),
                        new LockScreenManagerCallback(this));
            }

            // Nothing is shown until the window's stage has loaded; the window is kept, so a later
            // lock() call tries again.
            if (controller.isStageLoaded() && !controller.isShowing()) {
                setLocked(true, null);
                controller.show();

                if (pendingThemeId != null) {
                    showUnlockHint(pendingThemeId);
                    pendingThemeId = null;
                }

                // For example, the third lock sends 3, and dismissLockScreen later broadcasts that
                // same 3.
                sequence++;
                intent = new Intent(context, LockScreenActivity.class);
                intent.putExtra("KEY_LOCK_SCREEN_SEQ", sequence);
                // Required because the activity is started from the application context, not from
                // an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Does nothing unless locked. It finishes the activity directly when one registered itself,
     * and also by a broadcast carrying the current sequence. It then hides the window, updates the
     * lock state with the code and runs the queued action once.
     */
    public final void dismissLockScreen(final String code) {
        Log.i("LockScreenManager", "dismissLockScreen");

        if (locked) {
            if (lockScreenActivity != null) {
                lockScreenActivity.finishLockScreen();
                lockScreenActivity = null;
            }

            Intent intent = new Intent("com.yy.only.ACTION_REUQEST_FINISH_LOCK_SCREEN_ACTIVITY");
            intent.putExtra("KEY_LOCK_SCREEN_SEQ", sequence);
            OnlyApplication.getInstance().sendBroadcast(intent);

            if (controller != null && controller.isShowing()) {
                controller.dismiss(code);
            }
            setLocked(false, code);

            if (unlockAction != null) {
                unlockAction.run();
                unlockAction = null;
            }

            // A saved account string whose parsed form has both a server and a player name
            // triggers a detail request; a failed parse or a blank name skips it.
            final String playerInfo = PreferenceStore.getString("KEY_OF_LOL_ACCOUNT", "");
            if (!TextUtils.isEmpty(playerInfo)) {
                final LolAccount lolAccount = ServerApi.parsePlayerInfo(playerInfo);
                if (lolAccount != null && !TextUtils.isEmpty(lolAccount.getServerName())
                        && !TextUtils.isEmpty(lolAccount.getPlayerName())) {
                    ServerApi.getPlayerDetail(lolAccount.getServerName(), lolAccount.getPlayerName(),
                            new LolAccountCallback(lolAccount));
                }
            }
        }
    }

    public final void onScreenChanged() {
        if (controller != null) {
            controller.restart();
        }
    }

    /**
     * Queues the theme launch as the unlock action. Without a password it unlocks at once and the
     * action runs inside dismissLockScreen; otherwise it shows a hint and waits for the user to
     * unlock. It needs a controller, so lock() must have run since the last release.
     */
    public final void applyTheme(ThemePackageModel model) {
        unlockAction = new ThemeApplyRunnable(this, model);
        if (!controller.hasPassword()) {
            dismissLockScreen("NORMAL_UNLOCK");
        } else {
            showUnlockHint(OnlyApplication.getInstance().getString(R.string.unlock_to_change_theme));
        }
    }

    private void showUnlockHint(String message) {
        if (controller != null) {
            controller.showToast(message);
        }
    }

    /**
     * Starts the target activity first and then unlocks. With a password, the unlock uses
     * DELAY_UNLOCK and a foreground watch is set on the package that resolves the intent.
     */
    public final void launchWithUnlock(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        OnlyApplication.getInstance().startActivity(intent);

        boolean isDelayUnlock = controller.hasPassword();
        dismissLockScreen(isDelayUnlock ? "DELAY_UNLOCK" : "NORMAL_UNLOCK");

        if (isDelayUnlock) {
            // 目标应用离开前台后重新锁屏
            try {
                // Only the package of the first resolved activity is watched; if any exception
                // occurs here, it is logged, no watch is set and the screen stays unlocked.
                ArrayList<ResolveInfo> list = (ArrayList<ResolveInfo>) OnlyApplication.getInstance()
                        .getPackageManager().queryIntentActivities(intent,
                                PackageManager.MATCH_DEFAULT_ONLY);
                if (list != null && list.size() > 0) {
                    ResolveInfo info = list.get(0);
                    String pName = info.activityInfo.packageName;
                    if (!TextUtils.isEmpty(pName)) {
                        LockScreenManager mgr = LockScreenManager.getInstance();
                        // Cancels any earlier watch so that only one poll chain runs; the first
                        // check fires after one second.
                        mgr.cancelDelayedCheck();
                        mgr.delayedCheckTask = new ForegroundCheckRunnable(mgr, pName);
                        mgr.handler.postDelayed(mgr.delayedCheckTask, 1000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bound to the Looper of the thread that created the manager; the foreground checks are posted
     * to it and cancelled through it.
     */
    Handler handler = new Handler();
    private Runnable delayedCheckTask;

    /**
     * Returns the top package, or "" on any failure. Before Lollipop it reads the top running
     * task; from Lollipop on it takes the first package of the first process marked foreground. An
     * empty result never equals a package name, so ForegroundCheckRunnable treats it as the app
     * having left and relocks.
     */
    static String getForegroundPackage() {
        String packageName = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                ActivityManager am = (ActivityManager) OnlyApplication.getInstance()
                        .getSystemService(Context.ACTIVITY_SERVICE);
                List<RunningTaskInfo> list = am.getRunningTasks(1);
                RunningTaskInfo topActivity = list.get(0);
                packageName = topActivity.topActivity.getPackageName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                ActivityManager am = (ActivityManager) OnlyApplication.getInstance()
                        .getSystemService(Context.ACTIVITY_SERVICE);
                List<RunningAppProcessInfo> appList = am.getRunningAppProcesses();
                for (RunningAppProcessInfo info : appList) {
                    if (info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        packageName = info.pkgList[0];
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return packageName;
    }

    /**
     * Removes pending posts of the current task but leaves the field set, so a later call removes
     * that same task again.
     */
    public final void cancelDelayedCheck() {
        if (delayedCheckTask != null) {
            handler.removeCallbacks(delayedCheckTask);
        }
    }
}
