package com.yy.only.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a photo from the camera (request code 273) or the gallery (274, started by the caller with
 * ACTION_GET_CONTENT) into one file of the image cache, and hands that file to the listener.
 */
public final class PhotoPicker {

    private final String path;
    private PhotoPickCallback listener;

    public PhotoPicker(String fileName) {
        // One fixed file per picker, which each capture or pick overwrites.
        path = PathUtils.getImageCacheDir() + fileName;
    }

    public void setListener(PhotoPickCallback listener) {
        this.listener = listener;
    }

    public void startCapture(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes straight into the file, so its result needs no copy.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        activity.startActivityForResult(intent, 273);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A gallery result that carries no intent falls through to the return below.
        if (requestCode == 274 && intent != null) {
            // The picked image is copied into the picker's file.
            try {
                InputStream in = activity.getContentResolver().openInputStream(intent.getData());
                OutputStream out = new FileOutputStream(path);
                FileCopier.copy(in, out);
                out.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy does not notify the listener, and the file may be partly written.
                return;
            }
        } else if (requestCode != 273) {
            return;
        }
        // For a capture, the listener is told without checking that the camera wrote the file.
        if (listener != null) {
            listener.onPhotoSelected(path);
        }
    }
}
