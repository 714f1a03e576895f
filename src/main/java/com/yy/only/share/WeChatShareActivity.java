/*
 * Short-lived activity that performs one share through an external app's explicit share activity,
 * then finishes. KEY_SHARE_TYPE 0 builds, saves and sends a theme image, with KEY_SCENE choosing
 * the target activity. Type 1 sends a title, description and URL as plain text and broadcasts a
 * result. A missing intent or any other type only finishes. Both branches check that the target
 * component resolves before calling startActivity.
 */
package com.yy.only.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.yy.only.utils.PathUtils;
import com.yy.only.utils.ShareStats;
import com.yy.only.utils.Logger;

import java.io.File;
import java.util.List;

public class WeChatShareActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            switch (getIntent().getIntExtra("KEY_SHARE_TYPE", -1)) {
            case 0://如果是分享主题
                long time = System.currentTimeMillis();
                // Defaults to SCENE_SESSION; only that value picks the friend share activity, and
                // every other value the timeline one.
                int scene = getIntent().getIntExtra("KEY_SCENE",
                        WeChatShareLauncher.SCENE_SESSION);
                String shareCode = getIntent().getStringExtra("KEY_FETCH_CODE");
                String themeId = getIntent().getStringExtra("KEY_THEME_ID");
                // A missing theme id becomes the result of nullToEmpty so the image path lookup
                // gets a non-null argument.
                themeId = PathUtils.nullToEmpty(themeId);
                String imagePath = PathUtils.getShareImagePath(themeId);
                Bitmap shareImage;
                // A null or empty code gives the plain image; any other code is drawn onto it.
                if (TextUtils.isEmpty(shareCode)) {
                    shareImage = ShareImageBuilder.buildShareImage(imagePath, getResources()); //生成分享图片
                } else {
                    shareImage = ShareImageBuilder.buildShareImageWithCode(shareCode, imagePath,
                            getResources());
                }
                Logger.debug("shareCode ->" + shareCode);
                // A null bitmap skips both the send and the timing log; the activity still
                // finishes.
                if (null != shareImage) {
                    String path = ShareImageBuilder.saveShareImage(shareImage); //保存分享图片
                    File file = new File(path);
                    // If the saved file is not there, nothing is sent, but the timing is still
                    // logged.
                    if (file.exists()) {
                        Intent intent = new Intent();
                        String weixinclass = scene == WeChatShareLauncher.SCENE_SESSION ? "com.tencent.mm.ui.tools.ShareImgUI"
                                : "com.tencent.mm.ui.tools.ShareToTimeLineUI";
                        ComponentName cop = new ComponentName("com.tencent.mm", weixinclass);
                        intent.setComponent(cop);
                        intent.setType("image/*");
                        // The query runs first because startActivity on an explicit component that
                        // does not resolve throws ActivityNotFoundException.
                        List<ResolveInfo> info = getPackageManager().queryIntentActivities(intent,
                                0);
                        if (!info.isEmpty()) {
                            intent.setAction(Intent.ACTION_SEND);
                            Uri uri = Uri.fromFile(file);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);

                            startActivity(intent);
                            // Counted right after startActivity returns, before the user completes
                            // anything in the other app.
                            ShareStats.getInstance().recordShare(themeId);
                        } else {
                            Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
                            // Leaves the switch at once, so the timing log is skipped when the app
                            // is missing.
                            break;
                        }
                    }
                    Log.i("WechatShareActivity", "shareThemeImage cost: "
                            + (System.currentTimeMillis() - time));
                }
                break;
            case 1: // a web link: sent as text, and a share made is reported to whoever counts it
                Intent send = new Intent().setType("text/plain").setComponent(new ComponentName("com.tencent.mm",
                        getIntent().getIntExtra("KEY_SCENE", WeChatShareLauncher.SCENE_SESSION) == WeChatShareLauncher.SCENE_SESSION
                                ? "com.tencent.mm.ui.tools.ShareImgUI" : "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
                // Same resolvability check as the image branch, here for the text/plain type; when
                // it fails, no broadcast is sent.
                if (getPackageManager().queryIntentActivities(send, 0).isEmpty()) {
                    Toast.makeText(this, "未安装微信", Toast.LENGTH_SHORT).show();
                    break;
                }
                send.setAction(Intent.ACTION_SEND);
                send.putExtra(Intent.EXTRA_SUBJECT, getIntent().getStringExtra("KEY_SHARE_TITLE"));
                // The text is the description, a space, then the URL; string concatenation turns a
                // missing extra into the text null.
                send.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("KEY_SHARE_DESP") + " " + getIntent().getStringExtra("KEY_SHARE_URL"));
                startActivity(send);
                // Broadcast with result code 0 as soon as startActivity returns, not after the
                // other app reports back.
                sendBroadcast(new Intent("com.yy.only.ACTION_SHARE_RESULT").putExtra("KEY_SHARE_RESULT_CODE", 0));
                break;
            default:
                break;
            }
        }
        // Reached on every path, so this activity never stays on screen.
        finish();
    }
}
