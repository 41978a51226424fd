/*
 * Wraps an inflated layout_item_port_large tree: two buttons, two images and seven text views
 * under a ConstraintLayout root, each held in a final field. Either inflate overload builds the
 * tree and passes the root to bind, which fills the fields in declaration order and builds the
 * binding only once every child is found. Unlike the others, constraintLayout is not searched for;
 * bind takes it from the root by cast, so getRoot() and constraintLayout return the same object.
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

/**
 * Holds the views of layout_item_port_large. Its constraintLayout field is the root view itself,
 * which takes the row tap.
 */
public final class LayoutItemPortLargeBinding implements ViewBinding {
  /**
   * Same object as constraintLayout; both are set from the one rootView that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancelReservation;

  @NonNull
  public final AppCompatButton buttonStopCharging;

  /**
   * Not a child: it points at the root, so anything set on it, such as a listener, applies to
   * getRoot() as well.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageViewConnector;

  @NonNull
  public final ImageView imageViewConnectorStatus;

  @NonNull
  public final TextView textViewChargerType;

  @NonNull
  public final TextView textViewConnectorName;

  @NonNull
  public final TextView textViewConnectorPrice;

  @NonNull
  public final TextView textViewPortName;

  @NonNull
  public final TextView textViewPortStatus;

  @NonNull
  public final TextView textViewPower;

  @NonNull
  public final TextView textViewPriceInfo;

  /**
   * Takes the root twice, once as rootView and once as constraintLayout; bind passes the same
   * reference for both.
   */
  private LayoutItemPortLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCancelReservation, @NonNull AppCompatButton buttonStopCharging,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageViewConnector,
      @NonNull ImageView imageViewConnectorStatus, @NonNull TextView textViewChargerType,
      @NonNull TextView textViewConnectorName, @NonNull TextView textViewConnectorPrice,
      @NonNull TextView textViewPortName, @NonNull TextView textViewPortStatus,
      @NonNull TextView textViewPower, @NonNull TextView textViewPriceInfo) {
    this.rootView = rootView;
    this.buttonCancelReservation = buttonCancelReservation;
    this.buttonStopCharging = buttonStopCharging;
    this.constraintLayout = constraintLayout;
    this.imageViewConnector = imageViewConnector;
    this.imageViewConnectorStatus = imageViewConnectorStatus;
    this.textViewChargerType = textViewChargerType;
    this.textViewConnectorName = textViewConnectorName;
    this.textViewConnectorPrice = textViewConnectorPrice;
    this.textViewPortName = textViewPortName;
    this.textViewPortStatus = textViewPortStatus;
    this.textViewPower = textViewPower;
    this.textViewPriceInfo = textViewPriceInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPortLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPortLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root. Attaching requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_item_port_large, parent, false);
    // Attaching happens before bind, so a bind failure still leaves the new root added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order decides which failure a caller sees: the two buttons are looked up before the root is
   * cast, so a root that is not a ConstraintLayout and lacks buttonCancelReservation reports the
   * missing id, while one with both buttons fails with ClassCastException before any image or text
   * view is looked up.
   */
  @NonNull
  public static LayoutItemPortLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonCancelReservation;
      AppCompatButton buttonCancelReservation = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelReservation == null) {
        break missingId;
      }

      id = R.id.buttonStopCharging;
      AppCompatButton buttonStopCharging = ViewBindings.findChildViewById(rootView, id);
      if (buttonStopCharging == null) {
        break missingId;
      }

      // No lookup here: the root itself is reused through a cast, which throws ClassCastException
      // if it is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The cast above does not touch id, so a miss from here on still reports the id of the view
      // just looked up.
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

      id = R.id.textViewConnectorPrice;
      TextView textViewConnectorPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorPrice == null) {
        break missingId;
      }

      id = R.id.textViewPortName;
      TextView textViewPortName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortName == null) {
        break missingId;
      }

      id = R.id.textViewPortStatus;
      TextView textViewPortStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortStatus == null) {
        break missingId;
      }

      id = R.id.textViewPower;
      TextView textViewPower = ViewBindings.findChildViewById(rootView, id);
      if (textViewPower == null) {
        break missingId;
      }

      // Last of the eleven lookups; getting past it means every looked-up child exists.
      id = R.id.textViewPriceInfo;
      TextView textViewPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPriceInfo == null) {
        break missingId;
      }

      // The same rootView object fills both the root and constraintLayout.
      return new LayoutItemPortLargeBinding((ConstraintLayout) rootView, buttonCancelReservation,
          buttonStopCharging, constraintLayout, imageViewConnector, imageViewConnectorStatus,
          textViewChargerType, textViewConnectorName, textViewConnectorPrice, textViewPortName,
          textViewPortStatus, textViewPower, textViewPriceInfo);
    }
    // Example: a layout without textViewPower ends here with id equal to R.id.textViewPower, and
    // textViewPriceInfo is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
