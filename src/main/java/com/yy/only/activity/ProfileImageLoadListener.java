package com.yy.only.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.p;
import com.yy.only.utils.BitmapUtils;

final class ProfileImageLoadListener
extends p {
	final PersonalProfileActivity activity;
	final ImageView imageView;
	
	ProfileImageLoadListener(PersonalProfileActivity paramPersonalProfileActivity, ImageView paramImageView) {
		this.activity = paramPersonalProfileActivity;
		this.imageView = paramImageView;
	}

	@Override
	public final void a(Object paramObject) {
		// It ignores its argument and reads the image from avatarFile on disk, so that file must
		// already hold the image when this runs.
		Bitmap localBitmap = BitmapFactory.decodeFile(this.activity.avatarFile.getAbsolutePath());
		this.imageView.setImageBitmap(BitmapUtils.toRound(localBitmap));
	}

	@Override
	public final void a(NetroidError paramNetroidError) {
	}

	@Override
	public final void b() {
	}
}
