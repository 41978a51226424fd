/*
 * Connects the views of the activity_welcome layout to typed final fields. Either inflate overload
 * creates the view tree and hands it to bind, and bind looks up each child id in a fixed order. An
 * instance is returned only when every id is found; otherwise the first missing id is reported by
 * resource name in a NullPointerException.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonStart;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewWelcome;

  @NonNull
  public final TextView textViewWelcomeInfo;

  /**
   * Private so that instances come only from bind after every view has been found. The constructor
   * only copies references and checks nothing.
   */
  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonStart, @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay, @NonNull ImageView imageView,
      @NonNull TextView textViewWelcome, @NonNull TextView textViewWelcomeInfo) {
    this.rootView = rootView;
    this.buttonStart = buttonStart;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.imageView = imageView;
    this.textViewWelcome = textViewWelcome;
    this.textViewWelcomeInfo = textViewWelcomeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind gets the layout's own root rather than the
    // parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if textViewWelcome is missing, buttonStart through imageView are found first,
    // id holds R.id.textViewWelcome at the break, and textViewWelcomeInfo is never searched.
    missingId: {
      id = R.id.buttonStart;
      MaterialButton buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottomBar;
      ConstraintLayout constraintLayoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottomBarOverlay;
      ConstraintLayout constraintLayoutBottomBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomBarOverlay == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewWelcome;
      TextView textViewWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textViewWelcome == null) {
        break missingId;
      }

      id = R.id.textViewWelcomeInfo;
      TextView textViewWelcomeInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewWelcomeInfo == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. A root that is not a ConstraintLayout fails at
      // this cast with a ClassCastException.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, buttonStart,
          constraintLayoutBottomBar, constraintLayoutBottomBarOverlay, imageView, textViewWelcome,
          textViewWelcomeInfo);
    }
    // The resource name has the form package:type/entry, so the message ends with the missing
    // view's entry name, such as id/buttonStart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
