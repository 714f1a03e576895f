/*
 * Edits the per-item images of an ImagePasswordLockElement. attach starts the element's edition
 * flow and registers this menu as the lock view's digit listener, so tapping a digit selects and
 * highlights that item; detach undoes these steps. Images reach the selected item directly through
 * applyBitmap, or through a chain of activities: pickImage opens the gallery under request 3, that
 * result launches the shape editor under request 5, and its result is scaled and stored as the
 * item's masked image. selectedIndex is kept across recreation through saveState and restoreState.
 */
package com.yy.only.activity.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.yy.only.activity.BaseDiyController;
import com.yy.only.activity.ShapePhotoActivity;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.element.lock.DigitListener;
import com.yy.only.diy.element.lock.ImagePasswordLockElement;
import com.yy.only.utils.BitmapCache;
import com.yy.only.utils.BitmapUtils;

public class ElementEditMenu extends EditMenu implements DigitListener {
  protected BaseDiyController host;

  /**
   * Index of the item being edited; -1 means no item, and applyBitmap then does nothing.
   */
  protected int selectedIndex = -1;

  protected ImagePasswordLockElement lockElement;

  protected int mode = 0;

  public ElementEditMenu(BaseDiyController hostController) {
    host = hostController;
  }

  @Override
  public void attach(DiyElement element, boolean animate) {
    lockElement = (ImagePasswordLockElement) element;
    lockElement.startEditionFlow();

    lockElement.getLayout().getLockView().setDigitListener(this);

    // Selects item 0 at once, so the menu opens with an item chosen.
    onDigit(0);
  }

  @Override
  public void detach() {
    // Hides and clears the lock view and removes this listener before the edition flow ends.
    lockElement.getLayout().getLockView().hide();
    lockElement.getLayout().getLockView().clearSelection();
    lockElement.getLayout().getLockView().setDigitListener(null);
    lockElement.finishEditionFlow();
  }

  @Override
  public final void onDigit(int digit) {
    // only modes 0 to 2 select items on the digit pad
    boolean isModed = (mode == 0)
        || (mode == 1)
        || (mode == 2);

    if (isModed) {
      // The old selection is cleared first, so only the new item ends up selected and highlighted.
      lockElement.getLayout().getLockView().clearSelection();
      setSelectedIndex(digit);
      lockElement.getLayout().getLockView().select(selectedIndex);
      lockElement.getLayout().getLockView().highlight(selectedIndex);
    }
  }

  @Override
  public void onClear() {
  }

  private void setSelectedIndex(int index) {
    if (selectedIndex == index)
      return;

    selectedIndex = index;
  }

  @Override
  public final void restoreState(Bundle savedInstanceState) {
    super.restoreState(savedInstanceState);
    // Falls back to -1, no selection, when the key is absent.
    int i = savedInstanceState.getInt("BUNDLE_KEY_IMAGE_LOCK_INDEX", -1);
    setSelectedIndex(i);
  }

  @Override
  public final void saveState(Bundle savedInstanceState) {
    super.saveState(savedInstanceState);
    // saveState writes the index under the key that restoreState reads.
    savedInstanceState
        .putInt("BUNDLE_KEY_IMAGE_LOCK_INDEX", selectedIndex);
  }

  public final void applyBitmap(Bitmap bitmap, int bitmapType) {
    if (selectedIndex != -1) {
      // Type 0 marks the bitmap as the source image; any other type passes false.
      boolean isSource = (bitmapType == 0);

      lockElement.setItemImage(selectedIndex, bitmap, isSource);
    }
  }

  protected final void pickImage() {
    Intent photoPickerIntent = new Intent();
    photoPickerIntent.setType("image/*");
    photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);

    // Request 3 comes back to onActivityResult, which forwards the chosen image to the shape
    // editor.
    host.startActivityForResult(3, photoPickerIntent);
  }

  protected void startShapeEditor(Uri sourceWallpaperUri) {

    Intent intent = new Intent(host.getActivity(), ShapePhotoActivity.class);
    intent.putExtra("input_image_uri", sourceWallpaperUri.toString());
    intent.putExtra("KEY_THEME_ID", host.getDiyName());
    intent.putExtra("KEY_DEFAULT_SHAPE_INDEX", 1);
    host.startActivityForResult(5, intent);
  }

  @Override
  public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    boolean onActivityResultHandled = false;

    // 5: shape editor result, 3: gallery pick result
    if (requestCode == 5) {
      // The result image is read from BitmapCache by id, not from the intent.
      if (resultCode == Activity.RESULT_OK && data != null) {
        Bundle extras = data.getExtras();
        String id = extras.getString("KEY_IMAGE_ID");

        Bitmap bitmap = BitmapCache.getInstance().get(id);
        if (bitmap != null) {
          float width = bitmap.getWidth();
          float height = bitmap.getHeight();
          float scale = 1.0F;

          // Scales the image so that neither side is larger than 250 and the aspect ratio is kept.
          // For example, 500 by 300 gives min(0.5, 0.83) = 0.5, so the result is 250 by 150.
          // Images no larger than 250 on either side are left as they are.
          if (width > 250 || height > 250) {
            scale = 250 / width;
            scale = Math.min(scale, (250 / height));

            bitmap = BitmapUtils.scaleBitmap(bitmap, scale);
          }
        }

        // The cache entry is removed once it has been read, whether or not a bitmap was found.
        BitmapCache.getInstance().remove(id);
        String maskPath = data
            .getStringExtra("EXTRA_MASK_PATH_STRING");
        lockElement.setItemMaskImage(selectedIndex, bitmap, maskPath);
      }

      // After the shape editor returns, the system UI visibility is reset whether or not it
      // succeeded; this call needs API 16.
      if (Build.VERSION.SDK_INT >= 16) {
        host.getActivity().getWindow().getDecorView()
            .setSystemUiVisibility(0x404);
      }

      onActivityResultHandled = true;
    } else if (3 == requestCode) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        Uri uri = data.getData();

        if (uri != null) {
          startShapeEditor(uri);
        }
      } else if (Build.VERSION.SDK_INT >= 16) {
        host.getActivity().getWindow().getDecorView().setSystemUiVisibility(0x404);
      }

      onActivityResultHandled = true;
    }

    // Returns true for requests 3 and 5 whatever their result code, and false for any other
    // request.
    return onActivityResultHandled;
  }
}
