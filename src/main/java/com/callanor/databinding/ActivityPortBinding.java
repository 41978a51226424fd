/*
 * Turns the inflated activity_port tree into typed references. inflate creates the tree and passes
 * its root to bind, which looks up each required view by id. bind then either hands the full set
 * to the private constructor or throws. The object holds only those final references and the root,
 * with no other state, so it is built once per inflated layout and only read afterwards. Callers
 * reach the buttons, images, texts and payment list through the public fields and use getRoot for
 * the whole tree.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of activity_port. buttonAction is a plain AppCompatButton because the screen
 * swaps its background drawable and text for each port state.
 */
public final class ActivityPortBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type follows the cast in bind, so a layout with
   * a different root class cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonAction;

  @NonNull
  public final MaterialButton buttonBookSlot;

  @NonNull
  public final AppCompatButton buttonCancelReservation;

  @NonNull
  public final AppCompatButton buttonNeedHelp;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonRefresh;

  @NonNull
  public final ImageView imageViewConnector;

  @NonNull
  public final ImageView imageViewConnectorStatus;

  /**
   * Only located by bind. No adapter or layout manager is attached here, so the list shows nothing
   * until one is supplied.
   */
  @NonNull
  public final RecyclerView recyclerViewPaymentOption;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewChargerType;

  @NonNull
  public final TextView textViewConnectorName;

  @NonNull
  public final TextView textViewConnectorPrice;

  @NonNull
  public final TextView textViewGuestAuthorizeAmount;

  @NonNull
  public final TextView textViewGuestFee;

  @NonNull
  public final TextView textViewPaymentMethod;

  @NonNull
  public final TextView textViewPortFee;

  @NonNull
  public final TextView textViewPortName;

  @NonNull
  public final TextView textViewPortStatus;

  @NonNull
  public final TextView textViewPower;

  @NonNull
  public final TextView textViewTransactionFee;

  @NonNull
  public final TextView textViewTransactionFeeLabel;

  /**
   * Private, so every instance comes from bind, which has already found each view. The arguments
   * are stored as given, in the same order as the fields.
   */
  private ActivityPortBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonAction, @NonNull MaterialButton buttonBookSlot,
      @NonNull AppCompatButton buttonCancelReservation, @NonNull AppCompatButton buttonNeedHelp,
      @NonNull ImageButton imageButtonBack, @NonNull ImageButton imageButtonRefresh,
      @NonNull ImageView imageViewConnector, @NonNull ImageView imageViewConnectorStatus,
      @NonNull RecyclerView recyclerViewPaymentOption, @NonNull TextView textViewActionBarTitle,
      @NonNull TextView textViewChargerType, @NonNull TextView textViewConnectorName,
      @NonNull TextView textViewConnectorPrice, @NonNull TextView textViewGuestAuthorizeAmount,
      @NonNull TextView textViewGuestFee, @NonNull TextView textViewPaymentMethod,
      @NonNull TextView textViewPortFee, @NonNull TextView textViewPortName,
      @NonNull TextView textViewPortStatus, @NonNull TextView textViewPower,
      @NonNull TextView textViewTransactionFee, @NonNull TextView textViewTransactionFeeLabel) {
    // Assignments only; no view is configured, filled or given a listener here.
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonBookSlot = buttonBookSlot;
    this.buttonCancelReservation = buttonCancelReservation;
    this.buttonNeedHelp = buttonNeedHelp;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonRefresh = imageButtonRefresh;
    this.imageViewConnector = imageViewConnector;
    this.imageViewConnectorStatus = imageViewConnectorStatus;
    this.recyclerViewPaymentOption = recyclerViewPaymentOption;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewChargerType = textViewChargerType;
    this.textViewConnectorName = textViewConnectorName;
    this.textViewConnectorPrice = textViewConnectorPrice;
    this.textViewGuestAuthorizeAmount = textViewGuestAuthorizeAmount;
    this.textViewGuestFee = textViewGuestFee;
    this.textViewPaymentMethod = textViewPaymentMethod;
    this.textViewPortFee = textViewPortFee;
    this.textViewPortName = textViewPortName;
    this.textViewPortStatus = textViewPortStatus;
    this.textViewPower = textViewPower;
    this.textViewTransactionFee = textViewTransactionFee;
    this.textViewTransactionFeeLabel = textViewTransactionFeeLabel;
  }

  /**
   * Implements ViewBinding, so code written against that interface can take the root from any
   * binding type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; it is the view that contains every bound child.
    return rootView;
  }

  @NonNull
  public static ActivityPortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes in the XML are not applied. Use the three-argument form with a parent when the
    // root's size settings matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root. Attaching requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_port, parent, false);
    // Because inflation always passes attachToRoot as false, a given parent only supplies layout
    // params. This flag alone decides whether the root is also added to it.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing any required id throws here, at inflation time, rather than leaving a null
    // field to fail later.
    return bind(root);
  }

  @NonNull
  public static ActivityPortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are absent, only the earliest one in this
    // sequence is named. Only a complete set reaches the return inside the block.
    missingId: {
      // Each step sets id before its lookup, so a break reports exactly the view that just failed.
      id = R.id.buttonAction;
      // The lookup is generic and takes its type from the assignment. A view with this id but a
      // different widget class therefore fails with ClassCastException, not the missing-view
      // error.
      AppCompatButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonBookSlot;
      MaterialButton buttonBookSlot = ViewBindings.findChildViewById(rootView, id);
      if (buttonBookSlot == null) {
        break missingId;
      }

      id = R.id.buttonCancelReservation;
      AppCompatButton buttonCancelReservation = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelReservation == null) {
        break missingId;
      }

      id = R.id.buttonNeedHelp;
      AppCompatButton buttonNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonNeedHelp == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonRefresh;
      ImageButton imageButtonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRefresh == null) {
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

      id = R.id.recyclerViewPaymentOption;
      // Found regardless of visibility, so a hidden payment list still satisfies the lookup.
      // Removing it from the layout, however, breaks binding.
      RecyclerView recyclerViewPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPaymentOption == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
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

      id = R.id.textViewGuestAuthorizeAmount;
      TextView textViewGuestAuthorizeAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuestAuthorizeAmount == null) {
        break missingId;
      }

      id = R.id.textViewGuestFee;
      TextView textViewGuestFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuestFee == null) {
        break missingId;
      }

      id = R.id.textViewPaymentMethod;
      TextView textViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textViewPortFee;
      TextView textViewPortFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortFee == null) {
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

      id = R.id.textViewTransactionFee;
      TextView textViewTransactionFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionFee == null) {
        break missingId;
      }

      id = R.id.textViewTransactionFeeLabel;
      // Last lookup; reaching the return below means all twenty-two views were found.
      TextView textViewTransactionFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionFeeLabel == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, or a ClassCastException is thrown.
      return new ActivityPortBinding((ConstraintLayout) rootView, buttonAction, buttonBookSlot,
          buttonCancelReservation, buttonNeedHelp, imageButtonBack, imageButtonRefresh,
          imageViewConnector, imageViewConnectorStatus, recyclerViewPaymentOption,
          textViewActionBarTitle, textViewChargerType, textViewConnectorName,
          textViewConnectorPrice, textViewGuestAuthorizeAmount, textViewGuestFee,
          textViewPaymentMethod, textViewPortFee, textViewPortName, textViewPortStatus,
          textViewPower, textViewTransactionFee, textViewTransactionFeeLabel);
    }
    // Reached only through a break. getResourceName gives the id's package:type/name form, for
    // example com.callanor:id/buttonAction, so the message names the layout view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
