package com.yy.only.utils;

/**
 * Receives the file of the photo that PhotoPicker got from the camera or the gallery.
 */
public interface PhotoPickCallback {
    /**
     * The path is always the picker's one file, which each pick overwrites.
     */
    void onPhotoSelected(String path);
}
