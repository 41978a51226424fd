package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the Android Image Cropper library (theartofdev), which is not served here. The
 * stand-in crops without a screen (see CropImageActivity), so of the crop view only its guideline
 * setting is named, as the crop request takes it.
 */
public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines { ON }
}
