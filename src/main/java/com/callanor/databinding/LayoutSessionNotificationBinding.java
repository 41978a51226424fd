/*
 * Binds the layout_session_notification layout, a LinearLayout holding a logo image and twelve
 * text views. Most of the text views come in pairs: a label view and the value view it describes,
 * for duration, energy delivered, final cost, port id and station id, plus a greeting and a title.
 * inflate builds the tree and passes it to bind. bind resolves all thirteen children by id in a
 * fixed order before it casts the root, and throws on the first absent id. Each instance therefore
 * holds every view non-null, and callers fill in the values through the public fields.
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

public final class LayoutSessionNotificationBinding implements ViewBinding {
  /**
   * This LinearLayout is the root of the layout, not a child found by id, so no cardView-style
   * field exists here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only non-text child; it is checked before every text view, so a missing logo is reported
   * first.
   */
  @NonNull
  public final ImageView imageViewAppLogo;

  @NonNull
  public final TextView textViewDuration;

  /**
   * Each field ending in Label pairs with the field of the same name without that suffix. bind
   * requires both halves, so a layout that keeps a value but drops its label still fails.
   */
  @NonNull
  public final TextView textViewDurationLabel;

  @NonNull
  public final TextView textViewEnergyDelivered;

  @NonNull
  public final TextView textViewEnergyDeliveredLabel;

  @NonNull
  public final TextView textViewFinalCost;

  @NonNull
  public final TextView textViewFinalCostLabel;

  /**
   * Not part of a label and value pair; like every other field, it is still required by bind.
   */
  @NonNull
  public final TextView textViewGreetings;

  @NonNull
  public final TextView textViewPortId;

  @NonNull
  public final TextView textViewPortIdLabel;

  @NonNull
  public final TextView textViewStationId;

  @NonNull
  public final TextView textViewStationIdLabel;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, and reached only from bind after all thirteen lookups succeed.
   */
  private LayoutSessionNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewAppLogo, @NonNull TextView textViewDuration,
      @NonNull TextView textViewDurationLabel, @NonNull TextView textViewEnergyDelivered,
      @NonNull TextView textViewEnergyDeliveredLabel, @NonNull TextView textViewFinalCost,
      @NonNull TextView textViewFinalCostLabel, @NonNull TextView textViewGreetings,
      @NonNull TextView textViewPortId, @NonNull TextView textViewPortIdLabel,
      @NonNull TextView textViewStationId, @NonNull TextView textViewStationIdLabel,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewAppLogo = imageViewAppLogo;
    this.textViewDuration = textViewDuration;
    this.textViewDurationLabel = textViewDurationLabel;
    this.textViewEnergyDelivered = textViewEnergyDelivered;
    this.textViewEnergyDeliveredLabel = textViewEnergyDeliveredLabel;
    this.textViewFinalCost = textViewFinalCost;
    this.textViewFinalCostLabel = textViewFinalCostLabel;
    this.textViewGreetings = textViewGreetings;
    this.textViewPortId = textViewPortId;
    this.textViewPortIdLabel = textViewPortIdLabel;
    this.textViewStationId = textViewStationId;
    this.textViewStationIdLabel = textViewStationIdLabel;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSessionNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSessionNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind receives the LinearLayout root and
    // not the parent. A true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.layout_session_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSessionNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names exactly the view that
      // was not found.
      id = R.id.imageViewAppLogo;
      ImageView imageViewAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAppLogo == null) {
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

      id = R.id.textViewFinalCost;
      TextView textViewFinalCost = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinalCost == null) {
        break missingId;
      }

      id = R.id.textViewFinalCostLabel;
      TextView textViewFinalCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewFinalCostLabel == null) {
        break missingId;
      }

      id = R.id.textViewGreetings;
      TextView textViewGreetings = ViewBindings.findChildViewById(rootView, id);
      if (textViewGreetings == null) {
        break missingId;
      }

      id = R.id.textViewPortId;
      TextView textViewPortId = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortId == null) {
        break missingId;
      }

      id = R.id.textViewPortIdLabel;
      TextView textViewPortIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortIdLabel == null) {
        break missingId;
      }

      id = R.id.textViewStationId;
      TextView textViewStationId = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationId == null) {
        break missingId;
      }

      id = R.id.textViewStationIdLabel;
      TextView textViewStationIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationIdLabel == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new LayoutSessionNotificationBinding((LinearLayout) rootView, imageViewAppLogo,
          textViewDuration, textViewDurationLabel, textViewEnergyDelivered,
          textViewEnergyDeliveredLabel, textViewFinalCost, textViewFinalCostLabel, textViewGreetings,
          textViewPortId, textViewPortIdLabel, textViewStationId, textViewStationIdLabel,
          textViewTitle);
    }
    // For example, if both textViewPortIdLabel and textViewTitle are absent, the checks stop at
    // textViewPortIdLabel, and the message ends with id/textViewPortIdLabel.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and carries only the first missing name. Later missing views show
    // up one at a time as each one is added back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
