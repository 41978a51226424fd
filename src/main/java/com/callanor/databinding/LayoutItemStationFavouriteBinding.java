/*
 * Binds the views of layout_item_station_favourite, a CardView-rooted item that has a remove
 * button and a rating text. An inflate call creates the tree and hands it to bind. bind resolves
 * six child views by id in declaration order and fails fast on the first one that is absent.
 * Callers then use the public fields to fill in data and attach listeners; this class sets no text
 * or listeners itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.divider.MaterialDivider;

public final class LayoutItemStationFavouriteBinding implements ViewBinding {
  /**
   * Shares its object with cardView, since both come from the same cast of the root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialDivider divider;

  /**
   * The only interactive child in this layout; no click handling is set here, so callers must
   * attach it.
   */
  @NonNull
  public final ImageButton imageButtonRemove;

  @NonNull
  public final RecyclerView recyclerViewPort;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewRating;

  /**
   * Only bind calls this constructor, and only after all lookups succeed, so every field is
   * non-null.
   */
  private LayoutItemStationFavouriteBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull MaterialDivider divider,
      @NonNull ImageButton imageButtonRemove, @NonNull RecyclerView recyclerViewPort,
      @NonNull TextView textViewAddress, @NonNull TextView textViewName,
      @NonNull TextView textViewRating) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.divider = divider;
    this.imageButtonRemove = imageButtonRemove;
    this.recyclerViewPort = recyclerViewPort;
    this.textViewAddress = textViewAddress;
    this.textViewName = textViewName;
    this.textViewRating = textViewRating;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemStationFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemStationFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching is done separately so bind always
    // receives the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.layout_item_station_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemStationFavouriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root of any type other than CardView causes ClassCastException here, before any
      // missing-view check.
      CardView cardView = (CardView) rootView;

      id = R.id.divider;
      // A null result means no view with this id was found, and the labelled break skips straight
      // to the error path.
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageButtonRemove;
      ImageButton imageButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRemove == null) {
        break missingId;
      }

      id = R.id.recyclerViewPort;
      RecyclerView recyclerViewPort = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPort == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewRating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      // All six lookups have passed at this point: divider, imageButtonRemove, recyclerViewPort,
      // textViewAddress, textViewName and textViewRating.
      return new LayoutItemStationFavouriteBinding((CardView) rootView, cardView, divider,
          imageButtonRemove, recyclerViewPort, textViewAddress, textViewName, textViewRating);
    }
    // For example, a layout without textViewRating gets through the five earlier checks and then
    // fails with a message ending in id/textViewRating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
