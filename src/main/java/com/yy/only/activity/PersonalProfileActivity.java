/*
 * Shows the account's contact profile, wires each field to its own click listener, and starts a
 * download of the head image into a fixed cache file when the profile has a URL. A photo chosen
 * through PhotoPicker comes back through onActivityResult, which hands the result to the picker
 * first. The picker then calls onPhotoSelected on this activity, which stores the path, sends it
 * with the current name and sex, and shows it rounded. The profile field is set in onCreate and
 * read by each of those later steps.
 */
package com.yy.only.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.account.AccountManager;
import com.yy.only.account.contact.Contact;
import com.yy.only.account.session.AccountSession;
import com.yy.only.storage.PreferenceStore;
import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.BitmapUtils;
import com.yy.only.utils.NetworkManager;
import com.yy.only.utils.PathUtils;
import com.yy.only.utils.PhotoPickCallback;
import com.yy.only.utils.PhotoPicker;

import java.io.File;

/**
 * The signed-in user's profile: avatar, name and sex, each saved to the account when edited.
 */
public class PersonalProfileActivity extends BasicActivity implements PhotoPickCallback {
	Contact profile;
	PhotoPicker photoPicker;
	File avatarFile;
	private ImageView avatarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_profile_activity);
		// With no contact from the account manager, an empty Contact is used, so the getters below
		// still have an object to read.
		profile = AccountManager.getInstance().getContact();
		if (profile == null) {
			profile = new Contact();
		}
		photoPicker = new PhotoPicker("avatar.jpg");
		photoPicker.setListener(this);
		// The head image URL is downloaded into head_image inside the image cache directory.
		avatarFile = new File(PathUtils.getImageCacheDir(), "head_image");
		avatarView = (ImageView) findViewById(R.id.profile_avatar);
		TextView nameView = (TextView) findViewById(R.id.profile_name);
		TextView sexView = (TextView) findViewById(R.id.profile_sex);
		nameView.setText(profile.getNickName());
		// Sex 1 shows as man; any other value, 0 included, shows as woman.
		sexView.setText(profile.getSex() == 1 ? R.string.sex_man : R.string.sex_woman);
		avatarView.setOnClickListener(new AvatarFadeClickListener(this, avatarView));
		nameView.setOnClickListener(new ProfileFieldEditClickListener(this, nameView));
		sexView.setOnClickListener(new ProfileTextEditClickListener(this, sexView));
		findViewById(R.id.profile_logout).setOnClickListener(new ProfileAvatarClickListener(this));
		// TextUtils.isEmpty covers both null and "", so no download starts for either.
		if (!TextUtils.isEmpty(profile.getHeadImageUrl())) {
			NetworkManager.enqueue(avatarFile.getAbsolutePath(), profile.getHeadImageUrl(),
					new ProfileImageLoadListener(this, avatarView));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picker sees the result before super, so a picked photo reaches onPhotoSelected
		// through the listener set in onCreate.
		photoPicker.onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The picked photo becomes the avatar, kept for the share image, and is uploaded with the current name and sex.
	 */
	@Override
	public void onPhotoSelected(String path) {
		PreferenceStore.putString("PREFS_KEY_OF_PHOTO_HEAD_PATH", path);
		// Name and sex are sent again unchanged from profile, because the update takes all three
		// values together.
		AccountManager.getInstance().updateUserInfo(profile.getNickName(), profile.getSex(), path);
		avatarView.setImageBitmap(BitmapUtils.toRound(BitmapFactory.decodeFile(path)));
	}

	/**
	 * Ends the session for the whole app, then closes this screen.
	 */
	static void logout(PersonalProfileActivity activity) {
		AccountSession.getInstance().logout();
		activity.finish();
	}
}
