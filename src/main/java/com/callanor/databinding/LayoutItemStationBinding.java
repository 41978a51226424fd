/*
 * Holds typed references to the views of the layout_item_station layout, whose root is a CardView.
 * Both inflate overloads build the view tree from that layout and pass its root to bind. bind
 * looks up each required child by id in a fixed order and builds an instance only when every
 * lookup succeeds; otherwise it throws an exception naming the first id it could not find. The
 * fields are final, so an instance keeps the same views for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.divider.MaterialDivider;

public final class LayoutItemStationBinding implements ViewBinding {
  /**
   * This is the same object as cardView, because bind casts the single root view once and passes
   * it for both parameters.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView imageViewLevel;

  @NonNull
  public final RecyclerView recyclerViewPort;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewChargerType;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewName;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after every field has been found non-null.
   */
  private LayoutItemStationBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull MaterialDivider divider, @NonNull ImageView imageViewLevel,
      @NonNull RecyclerView recyclerViewPort, @NonNull TextView textViewAddress,
      @NonNull TextView textViewChargerType, @NonNull TextView textViewDistance,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.divider = divider;
    this.imageViewLevel = imageViewLevel;
    this.recyclerViewPort = recyclerViewPort;
    this.textViewAddress = textViewAddress;
    this.textViewChargerType = textViewChargerType;
    this.textViewDistance = textViewDistance;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams and the
   * view stays detached.
   */
  @NonNull
  public static LayoutItemStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches the view below, so a given parent still supplies
    // LayoutParams for the root. If attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_item_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemStationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a CardView. No search is
      // needed for the card because the root is the card itself.
      CardView cardView = (CardView) rootView;

      id = R.id.divider;
      // findChildViewById returns null when no matching view exists, which jumps to the throw
      // below instead of building a partial binding.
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

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewChargerType;
      TextView textViewChargerType = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargerType == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so no field of the new instance is null.
      return new LayoutItemStationBinding((CardView) rootView, cardView, divider, imageViewLevel,
          recyclerViewPort, textViewAddress, textViewChargerType, textViewDistance, textViewName);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry. For
    // example, if textViewDistance and textViewName are both absent, only textViewDistance is
    // reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it passes out of inflate to whoever asked for the
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
