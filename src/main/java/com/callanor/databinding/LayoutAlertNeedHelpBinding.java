/*
 * Binds the layout_alert_need_help layout: a root ConstraintLayout, three AppCompatButtons and a
 * heading TextView. inflate builds the tree and passes its root to bind. bind finds each child by
 * id and throws at the first one missing. The constraintLayout field is filled from the root view
 * itself rather than by a lookup.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutAlertNeedHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCall;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonChat;

  /**
   * Refers to the root view, not a separate child: bind casts rootView and stores it here as well
   * as in rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textViewHeading;

  private LayoutAlertNeedHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCall, @NonNull AppCompatButton buttonCancel,
      @NonNull AppCompatButton buttonChat, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView textViewHeading) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonCancel = buttonCancel;
    this.buttonChat = buttonChat;
    this.constraintLayout = constraintLayout;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertNeedHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertNeedHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView only when asked, so bind receives the layout
    // root; parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_alert_need_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertNeedHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three buttons are looked up in the order call, cancel, chat. If buttonChat is absent,
      // the first two succeed and the exception names R.id.buttonChat's resource.
      id = R.id.buttonCall;
      AppCompatButton buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonChat;
      AppCompatButton buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      // This cast runs only after all three buttons are found, and throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      return new LayoutAlertNeedHelpBinding((ConstraintLayout) rootView, buttonCall, buttonCancel,
          buttonChat, constraintLayout, textViewHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
