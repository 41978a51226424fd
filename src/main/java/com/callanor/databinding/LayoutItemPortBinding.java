/*
 * Wraps an inflated layout_item_port tree: two image views and two text views under a LinearLayout
 * root, each held in a final field. Both inflate overloads end in bind, which finds the four
 * children by id in the order the fields are declared and builds the binding only when all four
 * are present. The first absent one ends the lookup with an exception naming its id.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

/**
 * Holds the views of layout_item_port, the compact port row.
 */
public final class LayoutItemPortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewConnector;

  @NonNull
  public final ImageView imageViewConnectorStatus;

  @NonNull
  public final TextView textViewConnectorName;

  @NonNull
  public final TextView textViewConnectorPrice;

  /**
   * Reached only from bind after every lookup has succeeded, so each field is set once to a
   * non-null view.
   */
  private LayoutItemPortBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewConnector, @NonNull ImageView imageViewConnectorStatus,
      @NonNull TextView textViewConnectorName, @NonNull TextView textViewConnectorPrice) {
    this.rootView = rootView;
    this.imageViewConnector = imageViewConnector;
    this.imageViewConnectorStatus = imageViewConnectorStatus;
    this.textViewConnectorName = textViewConnectorName;
    this.textViewConnectorPrice = textViewConnectorPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPortBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, for callers that add getRoot() to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root. Attaching requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_item_port, parent, false);
    // With attachToParent false the root is returned unattached and placing it is left to the
    // caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The four checks run in field order; if both image views exist but textViewConnectorName does
    // not, the exception names textViewConnectorName and textViewConnectorPrice is never looked
    // up.
    missingId: {
      id = R.id.imageViewConnector;
      ImageView imageViewConnector = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnector == null) {
        break missingId;
      }

      id = R.id.imageViewConnectorStatus;
      ImageView imageViewConnectorStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnectorStatus == null) {
        break missingId;
      }

      id = R.id.textViewConnectorName;
      TextView textViewConnectorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorName == null) {
        break missingId;
      }

      id = R.id.textViewConnectorPrice;
      TextView textViewConnectorPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorPrice == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutItemPortBinding((LinearLayout) rootView, imageViewConnector,
          imageViewConnectorStatus, textViewConnectorName, textViewConnectorPrice);
    }
    // id here is always the one whose lookup returned null, since each break directly follows the
    // assignment that set it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
