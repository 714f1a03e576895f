/*
 * Opens LolPlayerChooseActivity for a result with request type 2 and request code 9, then
 * dismisses the dialog; the answer comes back to the activity's onActivityResult under code 9.
 */
package com.yy.only.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class PlayerChooseClickListener implements DialogInterface.OnClickListener {
    final DiyActivity activity;

    PlayerChooseClickListener(DiyActivity paramDiyActivity) {
        this.activity = paramDiyActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        Intent localIntent = new Intent(this.activity, LolPlayerChooseActivity.class);
        localIntent.putExtra("KEY_OF_REQUEST_TYPE", 2);
        this.activity.startActivityForResult(localIntent, 9);
        paramDialogInterface.dismiss();
    }
}
