/*
 * Recreates FragmentTabHostV4.SavedState objects from a Parcel for Android state restore.
 */
package com.yy.only.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        // Reading is delegated to the SavedState constructor that takes a Parcel.
        return new FragmentTabHostV4.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FragmentTabHostV4.SavedState[size];
    }

}
