/*
 * Closes the photo adjustment screen when clicked, reporting a cancelled result code (0) to the
 * caller and then finishing the activity.
 */
package com.yy.only.activity;

import android.view.View;

final class AdjustPhotoCancelListener
  implements View.OnClickListener
{
  final AdjustPhotoActivity activity;

  AdjustPhotoCancelListener(AdjustPhotoActivity paramAdjustPhotoActivity)
  {
    this.activity = paramAdjustPhotoActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.setResult(0);
    this.activity.finish();
  }
}
