/*
 * Composes share posters as bitmaps. Each starts with a theme screenshot forced to 576x1024 on a
 * light background. Below it come two centered promo text lines and a row with a QR code beside a
 * hand image, each square 576/2 - 45 = 243 pixels. buildShareImageWithCode also puts a header
 * above the screenshot with a logo, the user's round avatar, a designer line, the fetch code and a
 * hint. saveShareImage writes a finished bitmap to share.png in the share directory and returns
 * its absolute path.
 */
package com.yy.only.share;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.Log;

import com.yy.only.account.AccountManager;
import com.yy.only.account.contact.Contact;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.Logger;
import com.yy.only.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;

public final class ShareImageBuilder {
	/**
	 * Returns null if imagePath does not decode. The canvas height is 1024 + 243 + 200 = 1467,
	 * which leaves room under the screenshot for the two text lines and the icon row.
	 */
	public static Bitmap buildShareImage(String imagePath, Resources res) {
		Bitmap bitmap = null;
		Bitmap bt = BitmapFactory.decodeFile(imagePath);
		if (bt != null) {
			// Forcing 576x1024 fixes every layout number below, whatever the source size or aspect
			// ratio.
			bt = Bitmap.createScaledBitmap(bt, 576, 1024, false);
			Bitmap qrcodeBitmap = BitmapFactory.decodeResource(res, R.drawable.share_qr_code);
			Bitmap handBitmap = BitmapFactory.decodeResource(res, R.drawable.share_hand_weixin);
			int len = bt.getWidth() / 2 - 45;
			qrcodeBitmap = Bitmap.createScaledBitmap(qrcodeBitmap, len, len, false);
			handBitmap = Bitmap.createScaledBitmap(handBitmap, len, len, false);

			int height = (int) Math.ceil(bt.getHeight() + qrcodeBitmap.getHeight() + 200);
			bitmap = Bitmap.createBitmap(bt.getWidth(), height, bt.getConfig());
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.parseColor("#f9f9f6"));
			Matrix matrix = new Matrix();
			canvas.drawBitmap(bitmap, matrix, null);
			canvas.drawBitmap(bt, 0, 0, null);

			// Baselines sit at 1024 + 60 = 1084 and 50 lower at 1134. The icons start 25 lower at
			// 1159 and end at 1402, inside the 1467 height.
			int y = bt.getHeight() + 60;
			String textOne = res.getString(R.string.lock_share_text_row_one);
			String textTwo = res.getString(R.string.lock_share_text_row_two);
			Paint paint = new Paint();
			paint.setColor(Color.parseColor("#52b7ff"));
			paint.setTextSize(32);
			// Centering uses (width - measured width) / 2, so the text size must be set before
			// measuring.
			int start = (bt.getWidth() - (int) paint.measureText(textOne)) / 2;
			canvas.drawText(textOne, start, y, paint);

			paint.setColor(Color.parseColor("#5f6569"));
			paint.setTextSize(25);
			y += 50;
			start = (bt.getWidth() - (int) paint.measureText(textTwo)) / 2;
			canvas.drawText(textTwo, start, y, paint);

			y += 25;
			// Each icon is centered in its half of the width: x = (288 - 243) / 2 = 22 for the QR
			// code and 22 + 288 = 310 for the hand image.
			canvas.drawBitmap(qrcodeBitmap, (bt.getWidth() / 2 - len) / 2, y, null);
			canvas.drawBitmap(handBitmap, (bt.getWidth() / 2 - len) / 2 + bt.getWidth() / 2, y, null);
			saveDebugImage(bitmap);
		}
		return bitmap;
	}

	/**
	 * Returns null when the image does not decode or fetchCode is null. The extra 580 in height
	 * makes room for the header: 1024 + 243 + 580 = 1847.
	 */
	public static Bitmap buildShareImageWithCode(String fetchCode, String imagePath, Resources res) {
		Bitmap bitmap = null;
		Bitmap bt = BitmapFactory.decodeFile(imagePath);

		if (bt != null && fetchCode != null) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			bt = Bitmap.createScaledBitmap(bt, 576, 1024, false);
			Bitmap qrcodeBitmap = BitmapFactory.decodeResource(res, R.drawable.share_qr_code);
			Bitmap handBitmap = BitmapFactory.decodeResource(res, R.drawable.share_hand_weixin);
			int len = bt.getWidth() / 2 - 45;
			qrcodeBitmap = Bitmap.createScaledBitmap(qrcodeBitmap, len, len, false);
			handBitmap = Bitmap.createScaledBitmap(handBitmap, len, len, false);

			int height = (int) Math.ceil(bt.getHeight() + qrcodeBitmap.getHeight() + 580);
			bitmap = Bitmap.createBitmap(bt.getWidth(), height, bt.getConfig());
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.parseColor("#f9f9f6"));
			Matrix matrix = new Matrix();
			canvas.drawBitmap(bitmap, matrix, null);

			Bitmap head = BitmapFactory.decodeResource(res, R.drawable.share_head_bg);
			Bitmap shareLogo = BitmapFactory.decodeResource(res, R.drawable.share_image_logo);
			Bitmap authorHead = BitmapFactory.decodeResource(res, R.drawable.share_first_publish);

			Rect src = new Rect(0, 0, head.getWidth(), head.getHeight());
			// The header background is stretched into a 576x170 band at the top.
			Rect dst = new Rect(0, 0, bt.getWidth(), 170);
			canvas.drawBitmap(head, src, dst, paint);

			// logo行
			canvas.drawBitmap(shareLogo, 24, 14, paint);

			// The nickname falls back to "Locker" when there is no contact.
			Contact contact = AccountManager.getInstance().getContact();
			String nickname = "Locker";
			if (contact != null) {
				nickname = contact.getNickName();
			}
			String fl = String.format(res.getString(R.string.freelance_designer), nickname);
			String code = String.format(res.getString(R.string.fetch_theme_code), fetchCode);
			String tip = res.getString(R.string.fetch_theme_with_code);
			
			// The avatar is decoded from the path stored under PREFS_KEY_OF_PHOTO_HEAD_PATH. If
			// that fails, the bundled default head is used instead; either image is then rounded
			// and scaled to 126x126.
			Bitmap saveHeadBm = BitmapFactory.decodeFile(PreferenceStore.getString("PREFS_KEY_OF_PHOTO_HEAD_PATH", ""));
			if(saveHeadBm == null){
				saveHeadBm = BitmapFactory.decodeResource(res, R.drawable.account_head_default);
			}
			Bitmap authorBm = Bitmap.createScaledBitmap(BitmapUtils.toRound(saveHeadBm), 126, 126, false);
			paint.setAntiAlias(true);
			// The avatar is centered horizontally at x = (576 - 126) / 2 = 225, with its top at
			// 92.
			canvas.drawBitmap(authorBm, (bt.getWidth() - authorBm.getWidth()) / 2, 92, paint);

			// 个人头像白色底
			paint.setColor(Color.parseColor("#f9f9f6"));
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(4);
			// A 4-pixel ring in the background color frames the avatar. Its center is (288, 92 +
			// 63 = 155) and its radius is 63 + 2 = 65.
			canvas.drawCircle(bt.getWidth() / 2, authorBm.getHeight() / 2 + 92, authorBm.getWidth() / 2 + 2, paint);

			// 作者名行
			int nicknameY = 45 + authorBm.getHeight() + 92;
			paint.setTextSize(28);
			// Style must return to FILL after the STROKE ring, or the text would be drawn as
			// outlines.
			paint.setStyle(Style.FILL);
			paint.setStrokeWidth(0);
			paint.setColor(Color.parseColor("#0099ff"));
			int start = (bt.getWidth() - (int) paint.measureText(fl)) / 2;
			canvas.drawText(fl, start, nicknameY, paint);

			// 主题取码行
			int flY = nicknameY + 40;
			paint.setTextSize(24);
			paint.setColor(Color.parseColor("#474757"));
			start = (bt.getWidth() - (int) paint.measureText(code)) / 2;
			canvas.drawText(code, start, flY, paint);

			// 第一个发布者标记
			authorBm = Bitmap.createScaledBitmap(BitmapUtils.toRound(authorHead), 126, 126, false);
			// The first-publisher badge goes at x = 576 - 126 - 50 = 400, with its top at 303 - 50
			// - 63 = 190, to the right of the text lines.
			canvas.drawBitmap(authorBm, bt.getWidth() - authorBm.getWidth() - 50, flY - 50 - authorBm.getHeight() / 2, paint);

			paint.setStyle(Style.FILL);
			paint.setStrokeWidth(1);
			// 取码提示行
			int tipY = flY + 40;
			paint.setTextSize(20);
			// The hint keeps the #474757 color set for the code line; only the size changes.
			start = (bt.getWidth() - (int) paint.measureText(tip)) / 2;
			canvas.drawText(tip, start, tipY, paint);

			// The screenshot starts 35 below the hint baseline, at 378. The band from its bottom
			// (1402) to the canvas bottom is filled white before the promo rows are drawn onto it.
			int dataStartY = tipY + 35;
			canvas.drawBitmap(bt, 0, dataStartY, null);
			paint.setColor(Color.WHITE);
			Rect logoRc = new Rect();
			logoRc.left = 0;
			logoRc.top = dataStartY + bt.getHeight();
			logoRc.right = bt.getWidth();
			logoRc.bottom = height;
			canvas.drawRect(logoRc, paint);
			// The promo rows repeat the buildShareImage layout shifted by dataStartY. Baselines
			// fall at 1462 and 1512, and the icons run from 1537 to 1780, within the 1847 height.
			int y = dataStartY + bt.getHeight() + 60;
			String textOne = res.getString(R.string.lock_share_text_row_one);
			String textTwo = res.getString(R.string.lock_share_text_row_two);
			paint.setStyle(Style.FILL);
			paint.setStrokeWidth(0);
			paint.setColor(Color.parseColor("#52b7ff"));
			paint.setTextSize(32);
			start = (bt.getWidth() - (int) paint.measureText(textOne)) / 2;
			canvas.drawText(textOne, start, y, paint);
			paint.setColor(Color.parseColor("#5f6569"));
			paint.setTextSize(25);
			y += 50;
			start = (bt.getWidth() - (int) paint.measureText(textTwo)) / 2;
			canvas.drawText(textTwo, start, y, paint);
			y += 25;
			canvas.drawBitmap(qrcodeBitmap, (bt.getWidth() / 2 - len) / 2, y, null);
			canvas.drawBitmap(handBitmap, (bt.getWidth() / 2 - len) / 2 + bt.getWidth() / 2, y, null);
			saveDebugImage(bitmap);
		}
		return bitmap;
	}

	/**
	 * Writes a PNG copy to a fixed external-storage path only when Logger is enabled. Exceptions
	 * are printed and swallowed, so building the image never fails here.
	 */
	private static void saveDebugImage(Bitmap bitmap) {
		if (Logger.isEnabled()) {
			File file = new File("/sdcard/test.png");
			try {
				FileOutputStream out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Log.d("Debug", "Debug Mode is closed");
		}
	}

	/**
	 * Overwrites share.png each call. The path is returned even if writing threw, because the
	 * exception is only printed.
	 */
	public static String saveShareImage(Bitmap bitmap) {
		File file = new File(PathUtils.getShareDir(), "share.png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.debug("share image path->" + file.getAbsolutePath());
		return file.getAbsolutePath();
	}
}
