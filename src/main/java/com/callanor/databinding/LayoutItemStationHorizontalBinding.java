/*
 * Gives typed access to the views of layout_item_station_horizontal. In this layout a
 * ConstraintLayout is the root and the CardView is one of its children. inflate creates the tree
 * and delegates to bind. bind finds six children by id in order, throws on the first one it cannot
 * find, and casts the root only after every lookup has succeeded.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.divider.MaterialDivider;

public final class LayoutItemStationHorizontalBinding implements ViewBinding {
  /**
   * This is the outer ConstraintLayout. Unlike LayoutItemStationBinding, the card here is a child,
   * not the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id as a child of the root, so it is a different object from rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView imageViewLevel;

  @NonNull
  public final RecyclerView recyclerViewPort;

  @NonNull
  public final TextView textViewChargerType;

  @NonNull
  public final TextView textViewName;

  /**
   * Private, so every instance comes from bind with all six children resolved.
   */
  private LayoutItemStationHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull MaterialDivider divider,
      @NonNull ImageView imageViewLevel, @NonNull RecyclerView recyclerViewPort,
      @NonNull TextView textViewChargerType, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.divider = divider;
    this.imageViewLevel = imageViewLevel;
    this.recyclerViewPort = recyclerViewPort;
    this.textViewChargerType = textViewChargerType;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemStationHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemStationHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled manually below; passing true with a null parent fails in addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_item_station_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemStationHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The card is checked first, so a layout that lacks it reports cardView even if other ids
      // are missing too.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageViewLevel;
      ImageView imageViewLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLevel == null) {
        break missingId;
      }

      id = R.id.recyclerViewPort;
      RecyclerView recyclerViewPort = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPort == null) {
        break missingId;
      }

      id = R.id.textViewChargerType;
      TextView textViewChargerType = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargerType == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The cast comes last here. A root that is not a ConstraintLayout gets through every
      // missing-view check and only then throws ClassCastException.
      return new LayoutItemStationHorizontalBinding((ConstraintLayout) rootView, cardView, divider,
          imageViewLevel, recyclerViewPort, textViewChargerType, textViewName);
    }
    // Resolves the id that was stored just before the failing lookup into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
