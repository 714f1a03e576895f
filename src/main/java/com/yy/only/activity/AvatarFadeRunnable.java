package com.yy.only.activity;

import com.yy.only.dialog.ProfileEditDialog;

/**
 * Restores full avatar opacity, then shows the photo source dialog.
 */
final class AvatarFadeRunnable
implements Runnable {
	final AvatarFadeClickListener parent;
	
	AvatarFadeRunnable(AvatarFadeClickListener paramAvatarFadeClickListener) {
		this.parent = paramAvatarFadeClickListener;
	}

	@Override
	public final void run() {
		this.parent.avatarView.setAlpha(255);
		new ProfileEditDialog(this.parent.activity, new PhotoSourceCallback(this)).show();
	}
}
