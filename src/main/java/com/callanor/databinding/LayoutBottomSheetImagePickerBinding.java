/*
 * Binds the root LinearLayout of layout_bottom_sheet_image_picker to its cancel button and to the
 * camera and gallery rows. inflate builds the view tree and passes its root to bind. bind resolves
 * buttonCancel, constraintLayoutCamera and constraintLayoutGallery in that order and throws a
 * NullPointerException naming the first id it cannot find. Once the binding is returned, its three
 * fields are the handles for the sheet's tap targets.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

/**
 * Holds the views of layout_bottom_sheet_image_picker. The camera and gallery rows are tapped as a
 * whole, so they are held as their ConstraintLayout containers.
 */
public final class LayoutBottomSheetImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  /**
   * The view with id constraintLayoutCamera must be a ConstraintLayout; bind assigns the lookup
   * result to this type, so any other widget type fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final ConstraintLayout constraintLayoutGallery;

  private LayoutBottomSheetImagePickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull ConstraintLayout constraintLayoutCamera,
      @NonNull ConstraintLayout constraintLayoutGallery) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.constraintLayoutGallery = constraintLayoutGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller places itself, since no parent is given and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_image_picker, parent, false);
    // Only done when attachToParent is true, and it then needs a non-null parent or addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetImagePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // If the cancel button is present but the camera row is missing, id now holds
      // R.id.constraintLayoutCamera, and that is the name reported.
      id = R.id.constraintLayoutCamera;
      ConstraintLayout constraintLayoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutCamera == null) {
        break missingId;
      }

      id = R.id.constraintLayoutGallery;
      ConstraintLayout constraintLayoutGallery = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGallery == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutBottomSheetImagePickerBinding((LinearLayout) rootView, buttonCancel,
          constraintLayoutCamera, constraintLayoutGallery);
    }
    // Only the first missing id is reported; with both rows absent, the message names
    // constraintLayoutCamera alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
