package com.yy.only.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

final class AvatarFadeClickListener
implements View.OnClickListener {
	final PersonalProfileActivity activity;
	final ImageView avatarView;
	
	AvatarFadeClickListener(PersonalProfileActivity paramPersonalProfileActivity, ImageView paramImageView) {
		this.activity = paramPersonalProfileActivity;
		this.avatarView = paramImageView;
	}

	@Override
	public final void onClick(View paramView) {
		// ImageView alpha here is on the 0 to 255 scale, so 100 dims the avatar to about 40% until
		// the runnable restores it 150 ms later.
		this.avatarView.setAlpha(100);
		new Handler().postDelayed(new AvatarFadeRunnable(this), 150L);
	}
}
