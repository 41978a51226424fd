/*
 * Wraps an inflated layout_item_book_slot tree in one object whose final fields point at its seven
 * child views and its LinearLayout root. Either inflate overload creates the tree and hands its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind looks the children
 * up in a fixed order, and the private constructor runs only after every lookup has returned a
 * view, so a built binding never holds a null field. Each call yields a new binding object over
 * the views it was given.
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
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of layout_item_book_slot. buttonAction is a MaterialButton because the adapter
 * changes its stroke colour with its state.
 */
public final class LayoutItemBookSlotBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type, so callers need no cast to reach LinearLayout
   * methods.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final ImageView imageViewConnector;

  @NonNull
  public final ImageView imageViewConnectorStatus;

  @NonNull
  public final TextView textViewChargerType;

  @NonNull
  public final TextView textViewConnectorName;

  @NonNull
  public final TextView textViewStationName;

  @NonNull
  public final TextView textViewWaitListCount;

  /**
   * Private, so bind is the only place a binding is built; it stores the references as given and
   * checks nothing itself.
   */
  private LayoutItemBookSlotBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonAction, @NonNull ImageView imageViewConnector,
      @NonNull ImageView imageViewConnectorStatus, @NonNull TextView textViewChargerType,
      @NonNull TextView textViewConnectorName, @NonNull TextView textViewStationName,
      @NonNull TextView textViewWaitListCount) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.imageViewConnector = imageViewConnector;
    this.imageViewConnectorStatus = imageViewConnectorStatus;
    this.textViewChargerType = textViewChargerType;
    this.textViewConnectorName = textViewConnectorName;
    this.textViewStationName = textViewStationName;
    this.textViewWaitListCount = textViewWaitListCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBookSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflater nothing to build the root's layout params against,
    // so the layout_ attributes on the root element in the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBookSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root. Attaching requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_item_book_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if buttonAction and both image views are found but textViewChargerType is not, id
   * still holds R.id.textViewChargerType when the block is left, the three later lookups never
   * run, and the exception names that id.
   */
  @NonNull
  public static LayoutItemBookSlotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonAction;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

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

      id = R.id.textViewChargerType;
      TextView textViewChargerType = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargerType == null) {
        break missingId;
      }

      id = R.id.textViewConnectorName;
      TextView textViewConnectorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorName == null) {
        break missingId;
      }

      id = R.id.textViewStationName;
      TextView textViewStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationName == null) {
        break missingId;
      }

      id = R.id.textViewWaitListCount;
      TextView textViewWaitListCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewWaitListCount == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutItemBookSlotBinding((LinearLayout) rootView, buttonAction,
          imageViewConnector, imageViewConnectorStatus, textViewChargerType, textViewConnectorName,
          textViewStationName, textViewWaitListCount);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry; it
    // would throw Resources.NotFoundException only for an id absent from the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no throws clause, and a missing
    // view fails at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
