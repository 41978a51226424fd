/*
 * Binds the views of the activity_charging_session layout to typed final fields, so callers reach
 * each view without their own lookups. Both inflate overloads inflate the layout and hand its root
 * to bind. bind looks up 31 views by id in a fixed order under that root, plus one included view
 * that it wraps in a LayoutErrorBinding. The private constructor runs only after every lookup
 * succeeds, so each field of a returned binding refers to a view found under the same root. The
 * first lookup that finds nothing ends bind with a NullPointerException naming that id.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.divider.MaterialDivider;

import eo.view.batterymeter.BatteryMeterView;

/**
 * All fields are final and set once by the private constructor, which only bind calls. Instances
 * therefore come only from bind or from the inflate overloads that end in it.
 */
public final class ActivityChargingSessionBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that type. It is kept
   * private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type comes from the imported eo.view.batterymeter library rather than the Android
   * framework, so inflating this layout needs that library present.
   */
  @NonNull
  public final BatteryMeterView batteryMeterView;

  @NonNull
  public final AppCompatButton buttonNeedHelp;

  @NonNull
  public final AppCompatButton buttonStopCharging;

  @NonNull
  public final CardView cardViewSessionInfo;

  @NonNull
  public final CardView cardViewStationInfo;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  @NonNull
  public final MaterialDivider devider1;

  @NonNull
  public final MaterialDivider devider2;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonRefresh;

  @NonNull
  public final ImageView imageViewBatteryBackground;

  @NonNull
  public final ImageView imageViewRangeAddedLabel;

  /**
   * Holds the LayoutErrorBinding built from the view with id R.id.layout, not that view itself.
   * The field name layout_2 matches neither the id nor the constructor parameter layout2, so
   * search for it by this exact spelling.
   */
  @NonNull
  public final LayoutErrorBinding layout_2;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewDurationLabel;

  @NonNull
  public final TextView textViewEnergyDelivered;

  @NonNull
  public final TextView textViewEnergyDeliveredLabel;

  @NonNull
  public final TextView textViewPower;

  @NonNull
  public final TextView textViewPowerLabel;

  @NonNull
  public final TextView textViewRangeAdded;

  @NonNull
  public final TextView textViewRangeAddedLabel;

  @NonNull
  public final TextView textViewRefreshedTime;

  @NonNull
  public final TextView textViewSOCStart;

  @NonNull
  public final TextView textViewStationName;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewTotalCost;

  @NonNull
  public final TextView textViewTotalCostLabel;

  private ActivityChargingSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryMeterView batteryMeterView, @NonNull AppCompatButton buttonNeedHelp,
      @NonNull AppCompatButton buttonStopCharging, @NonNull CardView cardViewSessionInfo,
      @NonNull CardView cardViewStationInfo, @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay,
      @NonNull MaterialDivider devider1, @NonNull MaterialDivider devider2,
      @NonNull ImageButton imageButtonBack, @NonNull ImageButton imageButtonRefresh,
      @NonNull ImageView imageViewBatteryBackground, @NonNull ImageView imageViewRangeAddedLabel,
      @NonNull LayoutErrorBinding layout2, @NonNull ScrollView scrollView,
      @NonNull TextView textViewActionBarTitle, @NonNull TextView textViewAddress,
      @NonNull TextView textViewDuration, @NonNull TextView textViewDurationLabel,
      @NonNull TextView textViewEnergyDelivered, @NonNull TextView textViewEnergyDeliveredLabel,
      @NonNull TextView textViewPower, @NonNull TextView textViewPowerLabel,
      @NonNull TextView textViewRangeAdded, @NonNull TextView textViewRangeAddedLabel,
      @NonNull TextView textViewRefreshedTime, @NonNull TextView textViewSOCStart,
      @NonNull TextView textViewStationName, @NonNull TextView textViewStatus,
      @NonNull TextView textViewTotalCost, @NonNull TextView textViewTotalCostLabel) {
    this.rootView = rootView;
    this.batteryMeterView = batteryMeterView;
    this.buttonNeedHelp = buttonNeedHelp;
    this.buttonStopCharging = buttonStopCharging;
    this.cardViewSessionInfo = cardViewSessionInfo;
    this.cardViewStationInfo = cardViewStationInfo;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.devider1 = devider1;
    this.devider2 = devider2;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonRefresh = imageButtonRefresh;
    this.imageViewBatteryBackground = imageViewBatteryBackground;
    this.imageViewRangeAddedLabel = imageViewRangeAddedLabel;
    this.layout_2 = layout2;
    this.scrollView = scrollView;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewAddress = textViewAddress;
    this.textViewDuration = textViewDuration;
    this.textViewDurationLabel = textViewDurationLabel;
    this.textViewEnergyDelivered = textViewEnergyDelivered;
    this.textViewEnergyDeliveredLabel = textViewEnergyDeliveredLabel;
    this.textViewPower = textViewPower;
    this.textViewPowerLabel = textViewPowerLabel;
    this.textViewRangeAdded = textViewRangeAdded;
    this.textViewRangeAddedLabel = textViewRangeAddedLabel;
    this.textViewRefreshedTime = textViewRefreshedTime;
    this.textViewSOCStart = textViewSOCStart;
    this.textViewStationName = textViewStationName;
    this.textViewStatus = textViewStatus;
    this.textViewTotalCost = textViewTotalCost;
    this.textViewTotalCostLabel = textViewTotalCostLabel;
  }

  /**
   * Returns the same root that bind received, so it is the view that holds every other field's
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root gets no layout params generated from one and stays
   * detached; the caller must attach it.
   */
  @NonNull
  public static ActivityChargingSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent is dereferenced to add the root, so parent must be
   * non-null in that case. Either way the returned binding wraps the inflated root, not the
   * parent.
   */
  @NonNull
  public static ActivityChargingSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root even when a
    // parent is given, which bind needs. The parent still supplies the root's layout params, and
    // the root is then added by hand only when the caller asked for it.
    View root = inflater.inflate(R.layout.activity_charging_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargingSessionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id still names the
    // view just missed. The order of the steps decides which id is reported. For example, if both
    // buttonNeedHelp and textViewStatus are absent, the break happens at buttonNeedHelp and the
    // later lookups never run.
    missingId: {
      id = R.id.batteryMeterView;
      BatteryMeterView batteryMeterView = ViewBindings.findChildViewById(rootView, id);
      if (batteryMeterView == null) {
        break missingId;
      }

      id = R.id.buttonNeedHelp;
      AppCompatButton buttonNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonNeedHelp == null) {
        break missingId;
      }

      id = R.id.buttonStopCharging;
      AppCompatButton buttonStopCharging = ViewBindings.findChildViewById(rootView, id);
      if (buttonStopCharging == null) {
        break missingId;
      }

      id = R.id.cardViewSessionInfo;
      CardView cardViewSessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSessionInfo == null) {
        break missingId;
      }

      id = R.id.cardViewStationInfo;
      CardView cardViewStationInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewStationInfo == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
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

      id = R.id.devider1;
      MaterialDivider devider1 = ViewBindings.findChildViewById(rootView, id);
      if (devider1 == null) {
        break missingId;
      }

      id = R.id.devider2;
      MaterialDivider devider2 = ViewBindings.findChildViewById(rootView, id);
      if (devider2 == null) {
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

      id = R.id.imageViewBatteryBackground;
      ImageView imageViewBatteryBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBatteryBackground == null) {
        break missingId;
      }

      id = R.id.imageViewRangeAddedLabel;
      ImageView imageViewRangeAddedLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRangeAddedLabel == null) {
        break missingId;
      }

      // The included view is looked up as a plain View under R.id.layout and passed to
      // LayoutErrorBinding.bind before the remaining lookups continue. The result of that call,
      // not the view, is what the constructor stores in layout_2.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      LayoutErrorBinding layout2 = LayoutErrorBinding.bind(layout);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.textViewDuration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewDurationLabel;
      TextView textViewDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationLabel == null) {
        break missingId;
      }

      id = R.id.textViewEnergyDelivered;
      TextView textViewEnergyDelivered = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyDelivered == null) {
        break missingId;
      }

      id = R.id.textViewEnergyDeliveredLabel;
      TextView textViewEnergyDeliveredLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyDeliveredLabel == null) {
        break missingId;
      }

      id = R.id.textViewPower;
      TextView textViewPower = ViewBindings.findChildViewById(rootView, id);
      if (textViewPower == null) {
        break missingId;
      }

      id = R.id.textViewPowerLabel;
      TextView textViewPowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPowerLabel == null) {
        break missingId;
      }

      id = R.id.textViewRangeAdded;
      TextView textViewRangeAdded = ViewBindings.findChildViewById(rootView, id);
      if (textViewRangeAdded == null) {
        break missingId;
      }

      id = R.id.textViewRangeAddedLabel;
      TextView textViewRangeAddedLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewRangeAddedLabel == null) {
        break missingId;
      }

      id = R.id.textViewRefreshedTime;
      TextView textViewRefreshedTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewRefreshedTime == null) {
        break missingId;
      }

      id = R.id.textViewSOCStart;
      TextView textViewSOCStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewSOCStart == null) {
        break missingId;
      }

      id = R.id.textViewStationName;
      TextView textViewStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationName == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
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

      // Reached only when no break occurred. rootView is cast here without a check, so a root of
      // another type throws ClassCastException. Several arguments share a type, for example the
      // sixteen TextViews. Their order must match the constructor's parameter order, because
      // swapping two of them would still compile but bind the wrong views.
      return new ActivityChargingSessionBinding((ConstraintLayout) rootView, batteryMeterView,
          buttonNeedHelp, buttonStopCharging, cardViewSessionInfo, cardViewStationInfo,
          constraintLayoutActionBar, constraintLayoutBottomBar, constraintLayoutBottomBarOverlay,
          devider1, devider2, imageButtonBack, imageButtonRefresh, imageViewBatteryBackground,
          imageViewRangeAddedLabel, layout2, scrollView, textViewActionBarTitle, textViewAddress,
          textViewDuration, textViewDurationLabel, textViewEnergyDelivered,
          textViewEnergyDeliveredLabel, textViewPower, textViewPowerLabel, textViewRangeAdded,
          textViewRangeAddedLabel, textViewRefreshedTime, textViewSOCStart, textViewStationName,
          textViewStatus, textViewTotalCost, textViewTotalCostLabel);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field is ever created. A caller that catches this
    // gets no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
