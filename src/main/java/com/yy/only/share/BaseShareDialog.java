/*
 * Holds the state and share actions shared by theme share dialogs: the theme, whether the
 * logged-in account owns it, the wrapped Dialog and a loading spinner. WeChat and QQ shares of an
 * owned theme go through checkAndUnlock, which either starts ThemeUploadTask2 or calls
 * runAfterUnlock. runAfterUnlock either asks ThemeApi for a share code with a
 * ThemeShareCodeCallback or runs pendingAction at once. show registers a broadcast receiver and
 * dismiss unregisters it, so the two are paired. A subclass must set context and dialog before
 * show, dismiss or any share call, and setTheme must run before any share.
 */
package com.yy.only.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.widget.Toast;

import com.yy.only.account.AccountManager;
import com.yy.only.account.session.AccountSession;
import com.yy.only.account.theme.ThemeApi;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.report.ReportManager;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.AppUtils;
import com.yy.only.utils.PathUtils;
import com.yy.only.view.LoadingDialog;

public abstract class BaseShareDialog {
    String themeId;
    /**
     * Set by setTheme: true only when an account is logged in and its token session has themeId;
     * it decides whether WeChat and QQ shares take the unlock path.
     */
    boolean isOwned;
    ThemePackageModel themePackage;
    LoadingDialog loadingDialog;
    /**
     * The share to finish once a share code exists; runAfterUnlock runs it when the code is
     * already cached, and cancelPending clears it.
     */
    protected Runnable pendingAction;
    Context context;
    Dialog dialog;
    /**
     * Null while no receiver is registered; show and dismiss check it so the receiver is
     * registered at most once and unregistered only if registered.
     */
    private TwitterShareReceiver shareReceiver = null;
    DialogInterface.OnDismissListener dismissListener;

    /**
     * Every share and report call reads themeId, so this must be called before any of them.
     */
    public void setTheme(ThemePackageModel themePackage) {
        this.themePackage = themePackage;
        this.themeId = themePackage.getThemeID();
        isOwned = AccountSession.getInstance().isLoggedIn()
                && AccountManager.getInstance().getTokenSession().hasTheme(themeId);
    }
    
    private String getPlayLink() {
        String playLink = context.getString(R.string.app_link_in_play);
        return playLink;
    }
    
    final void shareTwitter() {
        ReportManager.getInstance().recordShare(context, themeId,
                context.getString(R.string.twitter));
        getPlayLink();
        dismiss();
    }

    final void shareFacebook() {
        ReportManager.getInstance().recordShare(context, themeId,
                context.getString(R.string.facebook));
        getPlayLink();
        dismiss();
    }

    /**
     * The cached code may be null, and the share still launches with it. The report label is
     * chosen by scene: SCENE_SESSION gives the friend string, any other value the timeline string.
     */
    final void shareWeChat(int scene) {
        String shareCode = ShareCodeCache.getInstance().getShareCode(themeId);
        WeChatShareLauncher.launchThemeShare(context, scene, themeId, null, shareCode);
        dismiss();
        int nameResId = (scene == WeChatShareLauncher.SCENE_SESSION) ? R.string.share_wechat_friend
                : R.string.share_wechat_timeline;
        String platform = context.getString(nameResId);
        ReportManager.getInstance().recordShare(context, themeId, platform);
    }

    /**
     * Owned themes show the spinner and queue a ShareSceneRunnable holding the scene before
     * unlocking; other themes share at once with whatever code the cache holds.
     */
    final void requestWeChatShare(int scene) {
        if (isOwned) {
            showLoading();
            pendingAction = new ShareSceneRunnable(this, scene);
            checkAndUnlock();
        } else {
            shareWeChat(scene);
        }
    }

    final void shareToQQ() {
        String shareCode = ShareCodeCache.getInstance().getShareCode(themeId);
        QQShareLauncher.launchQQShare(context, themeId, shareCode);
        dismiss();
    }

    /**
     * Same split as requestWeChatShare, but the queued action is a ShareRefreshRunnable, which
     * carries no scene.
     */
    final void requestQQShare() {
        if (isOwned) {
            showLoading();
            pendingAction = new ShareRefreshRunnable(this);
            checkAndUnlock();
        } else {
            shareToQQ();
        }
    }

    /**
     * Exceptions are printed and not rethrown, so SnapshotClickListener still dismisses
     * afterwards; the toast appears only when saveImageToGallery returns true.
     */
    final void saveSnapshot() {
        try {
            Context context = this.context;
            context.getContentResolver();
            // A null theme id becomes the result of nullToEmpty so the snapshot path lookup gets a
            // non-null argument.
            String themeId = PathUtils.nullToEmpty(this.themeId);
            if (AppUtils.saveImageToGallery(PathUtils.getSnapshotPath(themeId), context)) {
                Toast.makeText(context, context.getString(R.string.saved_to_album),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void show() {
        if (shareReceiver == null) {
            shareReceiver = new TwitterShareReceiver(this);
            IntentFilter filter = new IntentFilter("com.yy.only.international.share.ACTION_TWITTER_SHARE_END");
            // On failure the field is reset to null, so dismiss does not try to unregister it and
            // a later show tries again.
            try {
                context.registerReceiver(shareReceiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
                shareReceiver = null;
            }
        }
        dialog.show();
    }

    public final boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Unregisters the receiver, records the dismissal, closes the spinner, then closes the Dialog,
     * which fires whatever OnDismissListener is set on it.
     */
    public final void dismiss() {
        if (shareReceiver != null) {
            try {
                context.unregisterReceiver(shareReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            shareReceiver = null;
        }

        ReportManager.getInstance().recordDismiss(dialog.getContext(), themeId);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        dialog.dismiss();
    }

    /**
     * Only stores the listener; ShareDialogDismissListener forwards each close of the Dialog to
     * it. Passing null stops forwarding.
     */
    public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * With no cached code, this looks up the theme's server id in the token session's server
     * themes; if none matches, packageId stays -1 and is passed on as is. In that branch
     * pendingAction is not run here.
     */
    protected final void runAfterUnlock() {
        String shareCode = ShareCodeCache.getInstance().getShareCode(themeId);
        if (shareCode == null) {
            long packageId = -1;
            for (ThemePackageModel packageModel : AccountManager.getInstance().getTokenSession()
                    .getServerThemes()) {
                if (themeId.equals(packageModel.getThemeID())) {
                    packageId = packageModel.getServerID();
                    break;
                }
            }
            ThemeApi.getShareCode(packageId, new ThemeShareCodeCallback(this));
        } else {
            if (pendingAction != null) {
                pendingAction.run();
            }
        }
    }

    /**
     * A theme the token session does not hold as a server theme goes to ThemeUploadTask2;
     * otherwise the flow goes straight to runAfterUnlock.
     */
    private void checkAndUnlock() {
        boolean isUnlocked = AccountManager.getInstance().getTokenSession().containsServerTheme(themeId);
        if (!isUnlocked) {
            new ThemeUploadTask2(this).execute((Void[]) null);
        } else {
            runAfterUnlock();
        }
    }

    /**
     * One LoadingDialog is created on first use and reused. Being cancelable lets the user close
     * it with back.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }

    /**
     * Hides the spinner and drops the queued action, so a later runAfterUnlock with a cached code
     * runs nothing.
     */
    protected final void cancelPending() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        pendingAction = null;
    }
}
