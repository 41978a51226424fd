/*
 * Wraps an inflated layout_item_charging_activity row and exposes its connector icon and four text
 * views. inflate builds the view tree and passes the root to bind. bind casts the root to
 * CardView, resolves each child id in order, and either builds the binding or throws, naming the
 * first missing id. rootView and cardView end up pointing at the same card, so getRoot and
 * cardView are interchangeable.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

/**
 * Holds the views of layout_item_charging_activity. The root is the card, so rootView and cardView
 * are one object.
 */
public final class LayoutItemChargingActivityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewConnector;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final TextView textViewEnergyDelivered;

  @NonNull
  public final TextView textViewStationName;

  private LayoutItemChargingActivityBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView imageViewConnector, @NonNull TextView textViewAmount,
      @NonNull TextView textViewDateTime, @NonNull TextView textViewEnergyDelivered,
      @NonNull TextView textViewStationName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewConnector = imageViewConnector;
    this.textViewAmount = textViewAmount;
    this.textViewDateTime = textViewDateTime;
    this.textViewEnergyDelivered = textViewEnergyDelivered;
    this.textViewStationName = textViewStationName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemChargingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the card's own layout_ attributes are dropped and the caller
    // supplies params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemChargingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params. Attaching is left to addView so that bind
    // always receives the inflated card itself; with attach true, inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.layout_item_charging_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemChargingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No lookup here: the root itself is reused through a cast, which throws ClassCastException
      // if it is not a CardView.
      CardView cardView = (CardView) rootView;

      // Lookups run in the order listed, so if both textViewAmount and textViewStationName were
      // missing, only textViewAmount would be reported.
      id = R.id.imageViewConnector;
      ImageView imageViewConnector = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnector == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewDateTime;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.textViewEnergyDelivered;
      TextView textViewEnergyDelivered = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnergyDelivered == null) {
        break missingId;
      }

      id = R.id.textViewStationName;
      TextView textViewStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationName == null) {
        break missingId;
      }

      // The same rootView object fills both the root and cardView.
      return new LayoutItemChargingActivityBinding((CardView) rootView, cardView,
          imageViewConnector, textViewAmount, textViewDateTime, textViewEnergyDelivered,
          textViewStationName);
    }
    // Example: with imageViewConnector and textViewAmount found but textViewDateTime absent, id
    // still holds R.id.textViewDateTime here, and the message ends in id/textViewDateTime.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so inflate passes it straight on to its own caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
