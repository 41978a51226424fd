package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

/**
 * Holds the views of layout_error, the loading and error panel that activity_station_info,
 * activity_site_info and activity_charging_session include under the id layout. The include tag
 * replaces the root id, so the parent binding finds the root by R.id.layout and passes it to bind.
 * Utils.errorHandler receives these views one by one.
 */
public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonErrorRetry;

  @NonNull
  public final ConstraintLayout constraintLayoutError;

  @NonNull
  public final ImageView imageViewError;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textViewError;

  private LayoutErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonErrorRetry, @NonNull ConstraintLayout constraintLayoutError,
      @NonNull ImageView imageViewError, @NonNull ProgressBar progress,
      @NonNull TextView textViewError) {
    this.rootView = rootView;
    this.buttonErrorRetry = buttonErrorRetry;
    this.constraintLayoutError = constraintLayoutError;
    this.imageViewError = imageViewError;
    this.progress = progress;
    this.textViewError = textViewError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root. Attaching requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonErrorRetry;
      AppCompatButton buttonErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonErrorRetry == null) {
        break missingId;
      }

      id = R.id.constraintLayoutError;
      ConstraintLayout constraintLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutError == null) {
        break missingId;
      }

      id = R.id.imageViewError;
      ImageView imageViewError = ViewBindings.findChildViewById(rootView, id);
      if (imageViewError == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textViewError;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutErrorBinding((LinearLayout) rootView, buttonErrorRetry,
          constraintLayoutError, imageViewError, progress, textViewError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
