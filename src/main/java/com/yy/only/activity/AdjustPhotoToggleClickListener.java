package com.yy.only.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Toggles the adjust effect: selecting it applies a blur in the background, deselecting it resets
 * to the original bitmap.
 */
final class AdjustPhotoToggleClickListener
  implements View.OnClickListener
{
  final AdjustPhotoActivity activity;
  final View toggleView;
  final View controller;
  final View topToggle;
  final View bottomToggle;
  final View leftToggle;
  final View rightToggle;

  AdjustPhotoToggleClickListener(AdjustPhotoActivity paramAdjustPhotoActivity, View paramView1, View paramView2, View paramView3, View paramView4, View paramView5, View paramView6)
  {
    this.activity = paramAdjustPhotoActivity;
    this.toggleView = paramView1;
    this.controller = paramView2;
    this.topToggle = paramView3;
    this.bottomToggle = paramView4;
    this.leftToggle = paramView5;
    this.rightToggle = paramView6;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.toggleView.isSelected())
    {
      // Restores the source photo, even when it is null.
      this.activity.controller.setBitmap(this.activity.sourceBitmap);
      this.toggleView.setSelected(false);
    }
    else if (this.activity.sourceBitmap != null)
    {
      new AdjustBlurTask(this).execute(new Bitmap[] { this.activity.sourceBitmap });
      // The preview refresh runs right away, before the blur task finishes.
      AdjustPhotoActivity.refreshPreview(this.activity);
    }
  }
}
