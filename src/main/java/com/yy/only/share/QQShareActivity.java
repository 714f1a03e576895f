/*
 * Short-lived activity that builds a theme share image, saves it and sends it to a fixed external
 * component with ACTION_SEND, then finishes. It acts only when KEY_SHARE_TYPE is 0. A missing
 * intent or any other type goes straight to finish. The KEY_FETCH_CODE extra decides whether the
 * share code is drawn on the image.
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

public class QQShareActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            switch (getIntent().getIntExtra("KEY_SHARE_TYPE", -1)) {
            case 0://如果是分享主题
                long time = System.currentTimeMillis();
                getIntent().getIntExtra("KEY_SCENE", WeChatShareLauncher.SCENE_SESSION);
                final String shareCode = getIntent().getStringExtra("KEY_FETCH_CODE");
                String themeId = getIntent().getStringExtra("KEY_THEME_ID");
                // A missing theme id becomes the result of nullToEmpty so getShareImagePath gets a
                // non-null argument.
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
                    // If the saved file is not there, no intent is sent, but the timing is still
                    // logged.
                    if (file.exists()) {
                        Intent intent = new Intent();
                        ComponentName cop = new ComponentName("com.tencent.mobileqq",
                                "com.tencent.mobileqq.activity.JumpActivity");
                        intent.setComponent(cop);
                        intent.setType("image/*");
                        // The query runs first because startActivity on an explicit component with
                        // no matching activity throws ActivityNotFoundException.
                        List<ResolveInfo> info = getPackageManager().queryIntentActivities(intent,
                                0);
                        if (!info.isEmpty()) {
                            intent.setAction(Intent.ACTION_SEND);
                            Uri uri = Uri.fromFile(file);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);

                            startActivity(intent);
                            // Counted right after startActivity returns, not when the user
                            // finishes the share in the other app.
                            ShareStats.getInstance().recordShare(themeId);
                        } else {
                            Toast.makeText(this, "未安装QQ", Toast.LENGTH_SHORT).show();
                            // Leaves the switch at once, so the timing log is skipped when the
                            // target is missing.
                            break;
                        }
                    }
                    Log.i("WechatShareActivity", "shareThemeImage cost: "
                            + (System.currentTimeMillis() - time));
                }
                break;
            }
        }
        // Reached on every path, so this activity never stays on screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
