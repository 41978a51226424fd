/*
 * Holds typed references to the views of one inflated charging-info layout: its root
 * ConstraintLayout and 48 required child views, each found by id. Control runs from
 * inflate(inflater) to the three-argument inflate, then to bind, and only bind calls the private
 * constructor. Bind looks the children up one at a time and, if any is missing, throws a
 * NullPointerException naming that id instead of returning a half-filled object. Every field is
 * final and set once in the constructor, so a binding never changes which views it refers to; it
 * keeps no other state.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

/**
 * Implements ViewBinding so that getRoot hands the layout's root to whoever shows it. The
 * constructor is private, so the only way to get an instance is through inflate or bind. Both
 * succeed only when all 48 child ids resolve.
 */
public final class ActivityChargingInfoBinding implements ViewBinding {
  /**
   * The exact view given to bind, cast to ConstraintLayout at construction. If the layout's root
   * is another class, bind throws ClassCastException there rather than the missing-view error.
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is the child view whose id has the same name. Its declared class is
   * the type bind infers when it calls findChildViewById.
   */
  @NonNull
  public final MaterialButton buttonSendEmailReceipt;

  @NonNull
  public final CardView cardViewSession;

  /**
   * A ConstraintLayout nested inside the root, looked up by its own id. It is a different object
   * from rootView even though both share the class.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  /**
   * Three separate dividers, each with its own id. Each one is required; a layout that drops any
   * of them makes bind fail.
   */
  @NonNull
  public final MaterialDivider divider1;

  @NonNull
  public final MaterialDivider divider2;

  @NonNull
  public final MaterialDivider divider3;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewAddress;

  /**
   * From here most text fields come in pairs, a value view and a matching view whose name ends in
   * Label. Bind checks each half of a pair on its own, so the pair does not stand or fall
   * together.
   */
  @NonNull
  public final TextView textViewCESS;

  @NonNull
  public final TextView textViewCESSLabel;

  @NonNull
  public final TextView textViewChargingCost;

  @NonNull
  public final TextView textViewChargingCostLabel;

  @NonNull
  public final TextView textViewChargingTime;

  @NonNull
  public final TextView textViewChargingTimeLabel;

  @NonNull
  public final TextView textViewConnectorType;

  @NonNull
  public final TextView textViewConnectorTypeLabel;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDateLabel;

  @NonNull
  public final TextView textViewEnergyDelivered;

  /**
   * A distinct view with its own id, next to textViewEnergyDelivered. Bind looks it up separately
   * rather than deriving it from the unsuffixed field.
   */
  @NonNull
  public final TextView textViewEnergyDelivered2;

  @NonNull
  public final TextView textViewEnergyDeliveredLabel;

  @NonNull
  public final TextView textViewEnergyDeliveredLabel2;

  @NonNull
  public final TextView textViewIdleFee;

  @NonNull
  public final TextView textViewIdleFeeLabel;

  @NonNull
  public final TextView textViewIdleTime;

  @NonNull
  public final TextView textViewIdleTimeLabel;

  @NonNull
  public final TextView textViewPortFee;

  @NonNull
  public final TextView textViewPortFeeLabel;

  @NonNull
  public final TextView textViewSOCEnd;

  @NonNull
  public final TextView textViewSOCEndLabel;

  @NonNull
  public final TextView textViewSOCStart;

  @NonNull
  public final TextView textViewSOCStartLabel;

  @NonNull
  public final TextView textViewSalesTax;

  /**
   * Two numbered breakup rows, each with a value and a label. Their four ids are all required, in
   * addition to textViewSalesTax and textViewSalesTaxLabel.
   */
  @NonNull
  public final TextView textViewSalesTaxBreakup1;

  @NonNull
  public final TextView textViewSalesTaxBreakup2;

  @NonNull
  public final TextView textViewSalesTaxBreakupLabel1;

  @NonNull
  public final TextView textViewSalesTaxBreakupLabel2;

  @NonNull
  public final TextView textViewSalesTaxLabel;

  @NonNull
  public final TextView textViewSessionDuration;

  @NonNull
  public final TextView textViewSessionDurationLabel;

  @NonNull
  public final TextView textViewSessionId;

  @NonNull
  public final TextView textViewSessionIdLabel;

  @NonNull
  public final TextView textViewStationName;

  @NonNull
  public final TextView textViewTotalCost;

  @NonNull
  public final TextView textViewTotalCostLabel;

  @NonNull
  public final TextView textViewTransactionFee;

  @NonNull
  public final TextView textViewTransactionFeeLabel;

  /**
   * Takes the root plus all 48 children in the same order as the fields. Forty-one parameters
   * share the type TextView, so swapping two arguments at the call in bind would still compile but
   * wire a field to the wrong view. Keep this list and that call in step when adding or removing a
   * view.
   */
  private ActivityChargingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSendEmailReceipt, @NonNull CardView cardViewSession,
      @NonNull ConstraintLayout constraintLayoutActionBar, @NonNull MaterialDivider divider1,
      @NonNull MaterialDivider divider2, @NonNull MaterialDivider divider3,
      @NonNull ImageButton imageButtonBack, @NonNull TextView textViewActionBarTitle,
      @NonNull TextView textViewAddress, @NonNull TextView textViewCESS,
      @NonNull TextView textViewCESSLabel, @NonNull TextView textViewChargingCost,
      @NonNull TextView textViewChargingCostLabel, @NonNull TextView textViewChargingTime,
      @NonNull TextView textViewChargingTimeLabel, @NonNull TextView textViewConnectorType,
      @NonNull TextView textViewConnectorTypeLabel, @NonNull TextView textViewDate,
      @NonNull TextView textViewDateLabel, @NonNull TextView textViewEnergyDelivered,
      @NonNull TextView textViewEnergyDelivered2, @NonNull TextView textViewEnergyDeliveredLabel,
      @NonNull TextView textViewEnergyDeliveredLabel2, @NonNull TextView textViewIdleFee,
      @NonNull TextView textViewIdleFeeLabel, @NonNull TextView textViewIdleTime,
      @NonNull TextView textViewIdleTimeLabel, @NonNull TextView textViewPortFee,
      @NonNull TextView textViewPortFeeLabel, @NonNull TextView textViewSOCEnd,
      @NonNull TextView textViewSOCEndLabel, @NonNull TextView textViewSOCStart,
      @NonNull TextView textViewSOCStartLabel, @NonNull TextView textViewSalesTax,
      @NonNull TextView textViewSalesTaxBreakup1, @NonNull TextView textViewSalesTaxBreakup2,
      @NonNull TextView textViewSalesTaxBreakupLabel1,
      @NonNull TextView textViewSalesTaxBreakupLabel2, @NonNull TextView textViewSalesTaxLabel,
      @NonNull TextView textViewSessionDuration, @NonNull TextView textViewSessionDurationLabel,
      @NonNull TextView textViewSessionId, @NonNull TextView textViewSessionIdLabel,
      @NonNull TextView textViewStationName, @NonNull TextView textViewTotalCost,
      @NonNull TextView textViewTotalCostLabel, @NonNull TextView textViewTransactionFee,
      @NonNull TextView textViewTransactionFeeLabel) {
    // No null checks here; the constructor relies on bind having already rejected any missing view
    // before calling it.
    this.rootView = rootView;
    this.buttonSendEmailReceipt = buttonSendEmailReceipt;
    this.cardViewSession = cardViewSession;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.imageButtonBack = imageButtonBack;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewAddress = textViewAddress;
    this.textViewCESS = textViewCESS;
    this.textViewCESSLabel = textViewCESSLabel;
    this.textViewChargingCost = textViewChargingCost;
    this.textViewChargingCostLabel = textViewChargingCostLabel;
    this.textViewChargingTime = textViewChargingTime;
    this.textViewChargingTimeLabel = textViewChargingTimeLabel;
    this.textViewConnectorType = textViewConnectorType;
    this.textViewConnectorTypeLabel = textViewConnectorTypeLabel;
    this.textViewDate = textViewDate;
    this.textViewDateLabel = textViewDateLabel;
    this.textViewEnergyDelivered = textViewEnergyDelivered;
    this.textViewEnergyDelivered2 = textViewEnergyDelivered2;
    this.textViewEnergyDeliveredLabel = textViewEnergyDeliveredLabel;
    this.textViewEnergyDeliveredLabel2 = textViewEnergyDeliveredLabel2;
    this.textViewIdleFee = textViewIdleFee;
    this.textViewIdleFeeLabel = textViewIdleFeeLabel;
    this.textViewIdleTime = textViewIdleTime;
    this.textViewIdleTimeLabel = textViewIdleTimeLabel;
    this.textViewPortFee = textViewPortFee;
    this.textViewPortFeeLabel = textViewPortFeeLabel;
    this.textViewSOCEnd = textViewSOCEnd;
    this.textViewSOCEndLabel = textViewSOCEndLabel;
    this.textViewSOCStart = textViewSOCStart;
    this.textViewSOCStartLabel = textViewSOCStartLabel;
    this.textViewSalesTax = textViewSalesTax;
    this.textViewSalesTaxBreakup1 = textViewSalesTaxBreakup1;
    this.textViewSalesTaxBreakup2 = textViewSalesTaxBreakup2;
    this.textViewSalesTaxBreakupLabel1 = textViewSalesTaxBreakupLabel1;
    this.textViewSalesTaxBreakupLabel2 = textViewSalesTaxBreakupLabel2;
    this.textViewSalesTaxLabel = textViewSalesTaxLabel;
    this.textViewSessionDuration = textViewSessionDuration;
    this.textViewSessionDurationLabel = textViewSessionDurationLabel;
    this.textViewSessionId = textViewSessionId;
    this.textViewSessionIdLabel = textViewSessionIdLabel;
    this.textViewStationName = textViewStationName;
    this.textViewTotalCost = textViewTotalCost;
    this.textViewTotalCostLabel = textViewTotalCostLabel;
    this.textViewTransactionFee = textViewTransactionFee;
    this.textViewTransactionFeeLabel = textViewTransactionFeeLabel;
  }

  /**
   * Returns the ConstraintLayout given to bind, typed more narrowly than the View the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no LayoutParams
   * generated from a parent, and the caller must place the returned root, for example as an
   * activity's content view.
   */
  @NonNull
  public static ActivityChargingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false; with a null parent and true, the addView
   * call throws NullPointerException. Any missing child still surfaces as the exception from bind,
   * after the root may already have been added to parent.
   */
  @NonNull
  public static ActivityChargingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching is wanted, because with true
    // LayoutInflater returns the parent rather than the layout's own root. Bind needs that root. A
    // non-null parent is still used here to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_charging_info, parent, false);
    // Attachment is done by hand after inflating, so root stays the layout root whichever way the
    // flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup of all children happens only now, after any attachment.
    return bind(root);
  }

  /**
   * Can bind any view whose subtree holds these ids, not only one produced by inflate, such as a
   * root the caller inflated some other way. It looks up each child among the descendants of
   * rootView with ViewBindings.findChildViewById, in ascending order of the id names. That order
   * decides which missing view is the one reported.
   */
  @NonNull
  public static ActivityChargingInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // A labeled block rather than a loop. Every successful path returns from inside it, so the
    // statements after the block run only when a break fires. For example, if divider2 is absent,
    // the six lookups before it succeed, id is left as R.id.divider2, the break skips every later
    // lookup, and the exception names divider2.
    missingId: {
      // Each step assigns id before searching, so at a break it still holds the id that failed.
      id = R.id.buttonSendEmailReceipt;
      // The generic return type is inferred from the local's declared type. A view found under
      // this id but of an unrelated class fails with ClassCastException at this assignment, not
      // with the missing-view exception.
      MaterialButton buttonSendEmailReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendEmailReceipt == null) {
        break missingId;
      }

      id = R.id.cardViewSession;
      CardView cardViewSession = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSession == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      // Found as a descendant like the other children; it does not replace or refer to rootView.
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.divider1;
      MaterialDivider divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      MaterialDivider divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      MaterialDivider divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      // Only views that are absent cause a break. A view that is present but hidden or gone still
      // binds, since the search does not look at visibility.
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewCESS;
      TextView textViewCESS = ViewBindings.findChildViewById(rootView, id);
      if (textViewCESS == null) {
        break missingId;
      }

      id = R.id.textViewCESSLabel;
      TextView textViewCESSLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCESSLabel == null) {
        break missingId;
      }

      id = R.id.textViewChargingCost;
      TextView textViewChargingCost = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargingCost == null) {
        break missingId;
      }

      id = R.id.textViewChargingCostLabel;
      TextView textViewChargingCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargingCostLabel == null) {
        break missingId;
      }

      id = R.id.textViewChargingTime;
      TextView textViewChargingTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargingTime == null) {
        break missingId;
      }

      id = R.id.textViewChargingTimeLabel;
      TextView textViewChargingTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargingTimeLabel == null) {
        break missingId;
      }

      id = R.id.textViewConnectorType;
      TextView textViewConnectorType = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorType == null) {
        break missingId;
      }

      id = R.id.textViewConnectorTypeLabel;
      TextView textViewConnectorTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorTypeLabel == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDateLabel;
      TextView textViewDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateLabel == null) {
        break missingId;
      }

      id = R.id.textViewEnergyDelivered;
      // The first of four energy-delivered ids; each is checked and can be the one reported
      // missing.
      TextView textViewEnergyDelivered = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyDelivered == null) {
        break missingId;
      }

      id = R.id.textViewEnergyDelivered2;
      TextView textViewEnergyDelivered2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyDelivered2 == null) {
        break missingId;
      }

      id = R.id.textViewEnergyDeliveredLabel;
      TextView textViewEnergyDeliveredLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyDeliveredLabel == null) {
        break missingId;
      }

      id = R.id.textViewEnergyDeliveredLabel2;
      TextView textViewEnergyDeliveredLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyDeliveredLabel2 == null) {
        break missingId;
      }

      id = R.id.textViewIdleFee;
      TextView textViewIdleFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdleFee == null) {
        break missingId;
      }

      id = R.id.textViewIdleFeeLabel;
      TextView textViewIdleFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdleFeeLabel == null) {
        break missingId;
      }

      id = R.id.textViewIdleTime;
      TextView textViewIdleTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdleTime == null) {
        break missingId;
      }

      id = R.id.textViewIdleTimeLabel;
      TextView textViewIdleTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdleTimeLabel == null) {
        break missingId;
      }

      id = R.id.textViewPortFee;
      TextView textViewPortFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortFee == null) {
        break missingId;
      }

      id = R.id.textViewPortFeeLabel;
      TextView textViewPortFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortFeeLabel == null) {
        break missingId;
      }

      id = R.id.textViewSOCEnd;
      // Because names are ordered by character code, the uppercase SOC ids are searched before
      // SalesTax. A layout missing both textViewSOCEnd and textViewSalesTax reports
      // textViewSOCEnd.
      TextView textViewSOCEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewSOCEnd == null) {
        break missingId;
      }

      id = R.id.textViewSOCEndLabel;
      TextView textViewSOCEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSOCEndLabel == null) {
        break missingId;
      }

      id = R.id.textViewSOCStart;
      TextView textViewSOCStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewSOCStart == null) {
        break missingId;
      }

      id = R.id.textViewSOCStartLabel;
      TextView textViewSOCStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSOCStartLabel == null) {
        break missingId;
      }

      id = R.id.textViewSalesTax;
      TextView textViewSalesTax = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTax == null) {
        break missingId;
      }

      id = R.id.textViewSalesTaxBreakup1;
      // The numbered value views sort before the label views, since the digits 1 and 2 come before
      // L. So Breakup1, Breakup2, BreakupLabel1 and BreakupLabel2 are checked in that order.
      TextView textViewSalesTaxBreakup1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTaxBreakup1 == null) {
        break missingId;
      }

      id = R.id.textViewSalesTaxBreakup2;
      TextView textViewSalesTaxBreakup2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTaxBreakup2 == null) {
        break missingId;
      }

      id = R.id.textViewSalesTaxBreakupLabel1;
      TextView textViewSalesTaxBreakupLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTaxBreakupLabel1 == null) {
        break missingId;
      }

      id = R.id.textViewSalesTaxBreakupLabel2;
      TextView textViewSalesTaxBreakupLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTaxBreakupLabel2 == null) {
        break missingId;
      }

      id = R.id.textViewSalesTaxLabel;
      TextView textViewSalesTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTaxLabel == null) {
        break missingId;
      }

      id = R.id.textViewSessionDuration;
      TextView textViewSessionDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewSessionDuration == null) {
        break missingId;
      }

      id = R.id.textViewSessionDurationLabel;
      TextView textViewSessionDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSessionDurationLabel == null) {
        break missingId;
      }

      id = R.id.textViewSessionId;
      TextView textViewSessionId = ViewBindings.findChildViewById(rootView, id);
      if (textViewSessionId == null) {
        break missingId;
      }

      id = R.id.textViewSessionIdLabel;
      TextView textViewSessionIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSessionIdLabel == null) {
        break missingId;
      }

      id = R.id.textViewStationName;
      TextView textViewStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationName == null) {
        break missingId;
      }

      id = R.id.textViewTotalCost;
      TextView textViewTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalCost == null) {
        break missingId;
      }

      id = R.id.textViewTotalCostLabel;
      TextView textViewTotalCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalCostLabel == null) {
        break missingId;
      }

      id = R.id.textViewTransactionFee;
      TextView textViewTransactionFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionFee == null) {
        break missingId;
      }

      id = R.id.textViewTransactionFeeLabel;
      // Last of the 48 lookups. Passing this check means every required child was found and
      // construction can proceed.
      TextView textViewTransactionFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionFeeLabel == null) {
        break missingId;
      }

      // The cast happens only after all children are found. A root of the wrong class therefore
      // fails here with ClassCastException, even when every child id exists.
      return new ActivityChargingInfoBinding((ConstraintLayout) rootView, buttonSendEmailReceipt,
          cardViewSession, constraintLayoutActionBar, divider1, divider2, divider3, imageButtonBack,
          textViewActionBarTitle, textViewAddress, textViewCESS, textViewCESSLabel,
          textViewChargingCost, textViewChargingCostLabel, textViewChargingTime,
          textViewChargingTimeLabel, textViewConnectorType, textViewConnectorTypeLabel,
          textViewDate, textViewDateLabel, textViewEnergyDelivered, textViewEnergyDelivered2,
          textViewEnergyDeliveredLabel, textViewEnergyDeliveredLabel2, textViewIdleFee,
          textViewIdleFeeLabel, textViewIdleTime, textViewIdleTimeLabel, textViewPortFee,
          textViewPortFeeLabel, textViewSOCEnd, textViewSOCEndLabel, textViewSOCStart,
          textViewSOCStartLabel, textViewSalesTax, textViewSalesTaxBreakup1,
          textViewSalesTaxBreakup2, textViewSalesTaxBreakupLabel1, textViewSalesTaxBreakupLabel2,
          textViewSalesTaxLabel, textViewSessionDuration, textViewSessionDurationLabel,
          textViewSessionId, textViewSessionIdLabel, textViewStationName, textViewTotalCost,
          textViewTotalCostLabel, textViewTransactionFee, textViewTransactionFeeLabel);
    }
    // Reached only through a break. getResourceName turns the integer id into its full
    // package:type/entry name, so the message says which view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used rather than a checked exception, so callers of inflate and
    // bind need no throws clause. It propagates up to whoever asked for the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
