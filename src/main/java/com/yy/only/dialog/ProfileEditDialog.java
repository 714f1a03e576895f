/*
 * Builds one of four small dialogs depending on the constructor used: logout confirmation,
 * photo-source choice, sex choice or name editing. Each constructor stores the callback it needs,
 * inflates its layout and wires listener classes from this package. Those listeners read the
 * callback and state fields directly. Each listener reports its result through a callback and then
 * calls dismiss(), which nulls every callback and stored value, so a callback must be invoked
 * before dismissing. onCreate also registers a dismiss listener that clears the same references.
 */
package com.yy.only.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.only.tokyoghoul6.R;

public final class ProfileEditDialog extends Dialog
{

	/**
	 * Set only by the sex and name constructors, and read by the male, female and name-confirm
	 * listeners.
	 */
	StringResultCallback resultCallback;

	/**
	 * Set only by the photo-source constructor.
	 */
	PhotoChoiceCallback photoCallback;

	/**
	 * Set only by the logout constructor.
	 */
	LogoutCallback logoutCallback;

	/**
	 * Holds the initial text for the name field and is overwritten with the entered text on
	 * confirm.
	 */
	String name;

	/**
	 * The sex constructor compares this with the sex_man string to decide which icon starts out
	 * selected.
	 */
	String sex;

	public ProfileEditDialog(Context context, LogoutCallback callback)
	{
		super(context, R.style.style_of_dialog);
		logoutCallback = callback;
		// A touch outside cancels the dialog, which closes it without invoking any callback.
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.dialog_logout_confirm_layout);
		findViewById(R.id.cancel).setOnClickListener(new LogoutCancelClickListener(this));
		findViewById(R.id.ok).setOnClickListener(new LogoutConfirmClickListener(this));
	}

	public ProfileEditDialog(Context context, PhotoChoiceCallback callback)
	{
		super(context, R.style.style_of_dialog);
		photoCallback = callback;
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.dialog_modify_photo_layout);
		View photograph = findViewById(R.id.pick_from_photograph);
		View album = findViewById(R.id.pick_from_album);
		photograph.setOnClickListener(new PhotographClickListener(this));
		album.setOnClickListener(new AlbumClickListener(this));
	}

	public ProfileEditDialog(Context context, StringResultCallback callback, String sex)
	{
		super(context, R.style.style_of_dialog);
		this.sex = sex;
		resultCallback = callback;
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.dialog_modify_sex_layout);
		View maleLayout = findViewById(R.id.male_layout);
		ImageView maleIcon = (ImageView) maleLayout.findViewById(R.id.icon_male);
		View femaleLayout = findViewById(R.id.female_layout);
		ImageView femaleIcon = (ImageView) femaleLayout.findViewById(R.id.icon_female);

		// Any value other than the sex_man string, including null, starts with the female icon
		// selected.
		if (getContext().getString(R.string.sex_man).equals(this.sex))
		{
			maleIcon.setImageDrawable(getContext().getResources().getDrawable(
					R.drawable.icon_choice_select));
			femaleIcon.setImageDrawable(getContext().getResources().getDrawable(
					R.drawable.icon_choice_default));
		} else
		{
			maleIcon.setImageDrawable(getContext().getResources().getDrawable(
					R.drawable.icon_choice_default));
			femaleIcon.setImageDrawable(getContext().getResources().getDrawable(
					R.drawable.icon_choice_select));
		}

		maleLayout.setOnClickListener(new MaleClickListener(this, maleIcon, femaleIcon));
		femaleLayout.setOnClickListener(new FemaleClickListener(this, maleIcon, femaleIcon));
	}

	public ProfileEditDialog(Context context, String name, StringResultCallback callback)
	{
		super(context, R.style.style_of_dialog);
		resultCallback = callback;
		this.name = name;
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.dialog_modify_name_layout);
		EditText nameField = (EditText) findViewById(R.id.modify_name);
		nameField.setText(this.name);
		// Moves the cursor to the end of the prefilled name. This is skipped for a null or empty
		// name, where calling length() on null would throw.
		if (!TextUtils.isEmpty(this.name))
			nameField.setSelection(this.name.length());
		ImageView clearBtn = (ImageView) findViewById(R.id.modify_name_clear);
		clearBtn.setOnClickListener(new ClearTextClickListener(this, nameField));
		TextView cancelBtn = (TextView) findViewById(R.id.cancel);
		TextView confirmBtn = (TextView) findViewById(R.id.ok);
		cancelBtn.setOnClickListener(new NameCancelClickListener(this));
		confirmBtn.setOnClickListener(new NameConfirmClickListener(this, nameField));
	}

	/**
	 * References are cleared after the base dismissal, so a listener that needs a callback must
	 * read it before calling this.
	 */
	@Override
	public final void dismiss()
	{
		super.dismiss();
		clearReferences();
	}

	/**
	 * Nulls every callback and stored value. It runs from dismiss() and again from the dismiss
	 * listener; repeating it changes nothing because it only assigns null.
	 */
	final void clearReferences()
	{
		name = null;
		resultCallback = null;
		photoCallback = null;
		sex = null;
		logoutCallback = null;
	}

	/**
	 * Dialog calls onCreate on the first show(), so the dismiss listener is registered only from
	 * that point on.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setOnDismissListener(new DismissResetListener(this));
	}
}
