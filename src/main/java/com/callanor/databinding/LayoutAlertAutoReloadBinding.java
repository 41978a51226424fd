/*
 * Binds the layout_alert_auto_reload layout: a root ConstraintLayout, two AppCompatButtons, an
 * ImageView and two TextViews. inflate creates the tree and hands its root to bind, which resolves
 * each child by id and throws on the first missing one. Unlike the other children, the
 * constraintLayout field is not found by id; bind fills it with the root view itself.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutAlertAutoReloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonNegative;

  @NonNull
  public final AppCompatButton buttonPostiive;

  /**
   * The same object as rootView, since bind assigns it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewMessage;

  private LayoutAlertAutoReloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNegative, @NonNull AppCompatButton buttonPostiive,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
      @NonNull TextView textViewInfo, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPostiive = buttonPostiive;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.textViewInfo = textViewInfo;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertAutoReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertAutoReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by addView only on request, so bind always gets the layout
    // root; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_alert_auto_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertAutoReloadBinding bind(@NonNull View rootView) {
    int id;
    // If, for example, buttonPostiive is missing, buttonNegative is found first, id is left as
    // R.id.buttonPostiive, and the break skips straight to the throw without casting the root.
    missingId: {
      id = R.id.buttonNegative;
      AppCompatButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPostiive;
      AppCompatButton buttonPostiive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostiive == null) {
        break missingId;
      }

      // No lookup here: the root fills the constraintLayout field. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast, before imageView and the text
      // views are searched for.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewInfo;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as constraintLayout, so getRoot() and the
      // constraintLayout field return the same view.
      return new LayoutAlertAutoReloadBinding((ConstraintLayout) rootView, buttonNegative,
          buttonPostiive, constraintLayout, imageView, textViewInfo, textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id naming the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
