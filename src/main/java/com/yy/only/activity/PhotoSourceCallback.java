package com.yy.only.activity;

import android.app.Activity;
import android.content.Intent;

import com.yy.only.dialog.PhotoChoiceCallback;
import com.yy.only.utils.PhotoPicker;

/**
 * Starts either camera capture or gallery picking, depending on the source chosen in the dialog.
 */
final class PhotoSourceCallback
implements PhotoChoiceCallback {
	final AvatarFadeRunnable parent;
	
	PhotoSourceCallback(AvatarFadeRunnable paramAvatarFadeRunnable) {
		this.parent = paramAvatarFadeRunnable;
	}

	@Override
	public final void onPhotoChoice(int paramInt) {
		// 1 starts camera capture, 2 starts gallery picking; any other value does nothing.
		switch (paramInt) {
		default:
			break;
		case 1:
			this.parent.parent.activity.photoPicker.startCapture((Activity) this.parent.parent.activity);
			break;
		case 2:
			// pick an image from the gallery, result arrives with request code 274
			PhotoPicker localPhotoPicker = this.parent.parent.activity.photoPicker;
			Activity localActivity = this.parent.parent.activity;
			Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
			localIntent.setType("image/*");
			localActivity.startActivityForResult(localIntent, 274);
		}
	}
}
