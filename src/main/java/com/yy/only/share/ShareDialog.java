/*
 * Concrete share dialog built from one inflated layout holding four panels: share buttons, an
 * upload form, upload progress and upload complete. showUploadForm, startUpload,
 * showUploadComplete and ShareDialogShowListener each make one panel visible and hide the other
 * three. The main and complete panels carry the same share buttons, wired to the same handlers. An
 * upload runs ThemeUploadTask, whose listeners post progress through handler and set or clear
 * uploadRequest. ShareDialogDismissListener reads uploadRequest and empties the form fields on
 * close.
 */
package com.yy.only.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.mobile.netroid.Request;
import com.yy.only.account.AccountManager;
import com.yy.only.account.contact.Contact;
import com.yy.only.account.session.AccountSession;
import com.yy.only.diy.model.ThemePackageModel;
import com.yy.only.report.ReportManager;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.LanguageUtils;
import com.yy.only.utils.ScreenUtils;

public final class ShareDialog extends BaseShareDialog {

    View mainLayout;
    View uploadLayout;
    View progressLayout;
    View completeLayout;
    private View uploadButton;
    private View closeButton;
    EditText authorInput;
    EditText contactInput;
    EditText titleInput;
    /**
     * Set by ThemeUploadTask.onPostExecute; cleared by UploadResponseListener.b and by
     * ShareDialogDismissListener.
     */
    Request<?> uploadRequest;
    /**
     * Highest percentage shown for the current upload. startUpload resets it to 0, and
     * UploadProgressUpdater only ever raises it.
     */
    int uploadProgress = 0;
    /**
     * Bound to the looper of the thread that builds the dialog; progress updates are posted
     * through it to reach the views there.
     */
    Handler handler = new Handler();

    final void showUploadForm() {
        uploadLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        completeLayout.setVisibility(View.GONE);

        // Fills in the nickname only when logged in and a contact exists; otherwise the field
        // keeps its current text.
        if (AccountSession.getInstance().isLoggedIn()) {
            Contact contact = AccountManager.getInstance().getContact();
            if (contact != null) {
                authorInput.setText(contact.getNickName());
            }
        }
        // Focus goes first so the soft keyboard opens for the author field.
        authorInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(authorInput, 0);

        ((TextView) uploadLayout.findViewById(R.id.upload)).setOnClickListener(new UploadClickListener(this));
    }

    /**
     * The keyboard is hidden through uploadLayout's window token because the form fields live in
     * that panel.
     */
    void showUploadComplete() {
        mainLayout.setVisibility(View.GONE);
        uploadLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        completeLayout.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(uploadLayout.getWindowToken(), 0);
    }

    /**
     * Used by both the form's upload button and the retry button. It shows 0% and hides the action
     * container holding cancel and retry until a failure shows it again.
     */
    void startUpload() {
        mainLayout.setVisibility(View.GONE);
        uploadLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        completeLayout.setVisibility(View.GONE);

        ((TextView) progressLayout.findViewById(R.id.sp_title)).setText(R.string.uploading_theme);

        TextView textView = ((TextView) progressLayout.findViewById(R.id.progress));
        textView.setVisibility(View.VISIBLE);
        // Without this reset, Math.max in UploadProgressUpdater would keep a failed attempt's
        // percentage above the new one.
        uploadProgress = 0;
        textView.setText("0%");

        progressLayout.findViewById(R.id.action_container).setVisibility(View.INVISIBLE);

        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(uploadLayout.getWindowToken(), 0);

        // Fields are read as typed; empty fields pass on as empty strings.
        String author = authorInput.getText().toString();
        String contact = contactInput.getText().toString();
        String title = titleInput.getText().toString();

        ReportManager.getInstance().recordShare(context, themeId,
                context.getString(R.string.share_upload));
        // Zips the theme in the background, then starts the server upload on this thread.
        new ThemeUploadTask(this, author, title, contact).execute((Void[]) null);
    }

    /**
     * 分享对话框
     */
    public ShareDialog(Context context) {
        // context and dialog are set first because every BaseShareDialog method relies on them.
        this.context = context;
        this.dialog = new Dialog(this.context, R.style.style_of_dialog);
        this.dialog.getWindow().setGravity(Gravity.CENTER);
        // Android requires window features to be requested before setContentView, which follows.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setCanceledOnTouchOutside(false);
        // The internal listener stays on the Dialog; outside code registers through
        // setOnDismissListener, which is forwarded to from here.
        this.dialog.setOnDismissListener(new ShareDialogDismissListener(this));
        View popView = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        popView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.dialog.setContentView(popView);
        // The width is the screen width less 50 pixels, for example 1080 gives 1030; the height
        // wraps the content.
        this.dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() - 50,
                LayoutParams.WRAP_CONTENT);
        mainLayout = popView.findViewById(R.id.main_layout);
        uploadLayout = popView.findViewById(R.id.upload_layout);
        progressLayout = popView.findViewById(R.id.upload_progressing_layout);
        completeLayout = popView.findViewById(R.id.upload_complete_layout);
        mainLayout.findViewById(R.id.sp_snapshot_btn).setOnClickListener(
                new SnapshotClickListener(this));
        uploadButton = popView.findViewById(R.id.sp_upload_btn);
        uploadButton.setOnClickListener(new UploadFormClickListener(this));

        // Share buttons are wired on the complete panel too, so sharing is offered again after an
        // upload.
        setupShareButtons(mainLayout);
        setupShareButtons(completeLayout);
        ((TextView) completeLayout.findViewById(R.id.title))
                .setText(R.string.diy_upload_theme_complete_title_to_friend);

        closeButton = popView.findViewById(R.id.close);
        closeButton.setOnClickListener(new CloseClickListener(this));
        // All three inputs are looked up inside uploadLayout, so they must exist in that panel.
        authorInput = (EditText) uploadLayout.findViewById(R.id.author);
        contactInput = (EditText) uploadLayout.findViewById(R.id.contact_qq);
        titleInput = (EditText) uploadLayout.findViewById(R.id.title);

        int highlightColor = this.context.getResources().getColor(R.color.highlight);
        int disableColor = Color.rgb(205, 209, 212);
        authorInput.setBackgroundDrawable(new FocusUnderlineDrawable(highlightColor, disableColor));
        contactInput.setBackgroundDrawable(new FocusUnderlineDrawable(highlightColor, disableColor));
        titleInput.setBackgroundDrawable(new FocusUnderlineDrawable(highlightColor, disableColor));

        // The show listener resets the panels each time the dialog opens.
        dialog.setOnShowListener(new ShareDialogShowListener(this));
    }

    /**
     * Looks up every id under parent, so each panel passed in must contain all five buttons and
     * both language layouts, or findViewById returns null and the call fails.
     */
    private void setupShareButtons(View parent) {
        parent.findViewById(R.id.sp_wechat_timeline_btn).setOnClickListener(
                new WeChatTimelineClickListener(this));
        parent.findViewById(R.id.sp_wechat_btn).setOnClickListener(
                new WeChatFriendClickListener(this));
        parent.findViewById(R.id.sp_qzone_btn).setOnClickListener(
                new QZoneClickListener(this));
        parent.findViewById(R.id.sp_facebook_btn).setOnClickListener(
                new FacebookClickListener(this));
        parent.findViewById(R.id.sp_twitter_btn).setOnClickListener(
                new TwitterShareClickListener(this));
        
        // Only the layout for the current locale is shown, but the buttons are wired in both.
        if (!LanguageUtils.isChineseLocale()) {
            parent.findViewById(R.id.share_layout_zh).setVisibility(View.GONE);
            parent.findViewById(R.id.share_layout_en).setVisibility(View.VISIBLE);
        } else {
            parent.findViewById(R.id.share_layout_zh).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.share_layout_en).setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the base behaviour and also sets the title from ownership, so mainLayout must already
     * be inflated, which the constructor ensures.
     */
    @Override
    public final void setTheme(ThemePackageModel themePackage) {
        super.setTheme(themePackage);
        TextView titleView = (TextView) mainLayout.findViewById(R.id.share_title);
        // Same test the base class stores in isOwned: logged in and the token session has the
        // theme. Owned themes get the login title.
        boolean isOwned = AccountSession.getInstance().isLoggedIn()
                && AccountManager.getInstance().getTokenSession().hasTheme(themeId);
        titleView.setText(isOwned ? context.getString(R.string.share_title_login) : context
                .getString(R.string.share_title));
    }

    /** 隐藏上传按钮 */
    public final void hideUploadButton() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        uploadButton.setVisibility(View.INVISIBLE);
    }

    /** 显示上传按钮 */
    public final void showUploadButton() {
        uploadButton.setVisibility(View.VISIBLE);
    }
}
