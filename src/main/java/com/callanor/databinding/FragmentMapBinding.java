/*
 * Holds typed references to the views of the fragment_map layout, so callers can reach them
 * without looking each one up again. A caller either inflates the layout through one of the
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind looks up each required child by id in a fixed order. It builds the object only when
 * all twenty-three children are found, and otherwise throws at the first absent one. Every field
 * is final and set once by the private constructor, so a binding never changes after it is built.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.chip.Chip;

/**
 * Implements ViewBinding, whose getRoot contract is met by returning the layout's root as a
 * ConstraintLayout rather than a plain View.
 */
public final class FragmentMapBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reachable only through getRoot; it is the same object
   * handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFilterMore;

  @NonNull
  public final Chip chipFilterAvailable;

  @NonNull
  public final Chip chipFilterChargerTypeAC;

  @NonNull
  public final Chip chipFilterChargerTypeDC;

  @NonNull
  public final Chip chipFilterPrice;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutChat;

  @NonNull
  public final ConstraintLayout constraintLayoutProgress;

  @NonNull
  public final ConstraintLayout constraintLayoutSearchStation;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageButton imageButtonChargingSession;

  @NonNull
  public final ImageButton imageButtonFilter;

  @NonNull
  public final ImageButton imageButtonListView;

  @NonNull
  public final ImageButton imageButtonMapView;

  @NonNull
  public final ImageButton imageButtonMenu;

  @NonNull
  public final ImageButton imageButtonMyLocation;

  @NonNull
  public final ImageButton imageButtonQRScanner;

  @NonNull
  public final ImageButton imageButtonTripPlanner;

  @NonNull
  public final ImageView imageViewChat;

  @NonNull
  public final ImageView imageViewSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewChatCount;

  @NonNull
  public final TextView textViewFilterCount;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked
   * every child argument for null. The constructor itself only stores the references as given.
   */
  private FragmentMapBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonFilterMore,
      @NonNull Chip chipFilterAvailable, @NonNull Chip chipFilterChargerTypeAC,
      @NonNull Chip chipFilterChargerTypeDC, @NonNull Chip chipFilterPrice,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutChat,
      @NonNull ConstraintLayout constraintLayoutProgress,
      @NonNull ConstraintLayout constraintLayoutSearchStation,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageButton imageButtonChargingSession, @NonNull ImageButton imageButtonFilter,
      @NonNull ImageButton imageButtonListView, @NonNull ImageButton imageButtonMapView,
      @NonNull ImageButton imageButtonMenu, @NonNull ImageButton imageButtonMyLocation,
      @NonNull ImageButton imageButtonQRScanner, @NonNull ImageButton imageButtonTripPlanner,
      @NonNull ImageView imageViewChat, @NonNull ImageView imageViewSearch,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewChatCount,
      @NonNull TextView textViewFilterCount) {
    this.rootView = rootView;
    this.buttonFilterMore = buttonFilterMore;
    this.chipFilterAvailable = chipFilterAvailable;
    this.chipFilterChargerTypeAC = chipFilterChargerTypeAC;
    this.chipFilterChargerTypeDC = chipFilterChargerTypeDC;
    this.chipFilterPrice = chipFilterPrice;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutChat = constraintLayoutChat;
    this.constraintLayoutProgress = constraintLayoutProgress;
    this.constraintLayoutSearchStation = constraintLayoutSearchStation;
    this.horizontalScrollView = horizontalScrollView;
    this.imageButtonChargingSession = imageButtonChargingSession;
    this.imageButtonFilter = imageButtonFilter;
    this.imageButtonListView = imageButtonListView;
    this.imageButtonMapView = imageButtonMapView;
    this.imageButtonMenu = imageButtonMenu;
    this.imageButtonMyLocation = imageButtonMyLocation;
    this.imageButtonQRScanner = imageButtonQRScanner;
    this.imageButtonTripPlanner = imageButtonTripPlanner;
    this.imageViewChat = imageViewChat;
    this.imageViewSearch = imageViewSearch;
    this.progressBar = progressBar;
    this.textViewChatCount = textViewChatCount;
    this.textViewFilterCount = textViewFilterCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call, with no lookup or inflation.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is attached nowhere.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. Passing parent still lets the
    // inflater build layout params suited to that parent, and the explicit addView below does the
    // attaching. With attachToRoot true, inflate would return the parent instead of the layout
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the missing-view check applies on
    // both paths.
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the resource of the first required view that cannot
   * be found. rootView must also be a ConstraintLayout; otherwise the cast in the final
   * constructor call throws ClassCastException, and only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, which the message after the block reports.
    int id;
    // Labelled block: any break skips the return at its end and falls through to the throw below,
    // so success leaves the method only through that return.
    missingId: {
      id = R.id.buttonFilterMore;
      // ViewBindings.findChildViewById searches the views beneath rootView for the id and returns
      // null when none matches; the declared local type decides the cast of the result.
      Button buttonFilterMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilterMore == null) {
        break missingId;
      }

      id = R.id.chipFilterAvailable;
      Chip chipFilterAvailable = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterAvailable == null) {
        break missingId;
      }

      id = R.id.chipFilterChargerTypeAC;
      Chip chipFilterChargerTypeAC = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterChargerTypeAC == null) {
        break missingId;
      }

      id = R.id.chipFilterChargerTypeDC;
      Chip chipFilterChargerTypeDC = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterChargerTypeDC == null) {
        break missingId;
      }

      // Lookups stop at the first null. For example, if the layout lacks chipFilterPrice, the four
      // lookups before it succeed, id is left as R.id.chipFilterPrice at the break, and the
      // exception names that id; nothing after it is searched.
      id = R.id.chipFilterPrice;
      Chip chipFilterPrice = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterPrice == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutChat;
      ConstraintLayout constraintLayoutChat = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutChat == null) {
        break missingId;
      }

      id = R.id.constraintLayoutProgress;
      ConstraintLayout constraintLayoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutProgress == null) {
        break missingId;
      }

      id = R.id.constraintLayoutSearchStation;
      ConstraintLayout constraintLayoutSearchStation = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSearchStation == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.imageButtonChargingSession;
      ImageButton imageButtonChargingSession = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonChargingSession == null) {
        break missingId;
      }

      id = R.id.imageButtonFilter;
      ImageButton imageButtonFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFilter == null) {
        break missingId;
      }

      id = R.id.imageButtonListView;
      ImageButton imageButtonListView = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonListView == null) {
        break missingId;
      }

      id = R.id.imageButtonMapView;
      ImageButton imageButtonMapView = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMapView == null) {
        break missingId;
      }

      id = R.id.imageButtonMenu;
      ImageButton imageButtonMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMenu == null) {
        break missingId;
      }

      id = R.id.imageButtonMyLocation;
      ImageButton imageButtonMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMyLocation == null) {
        break missingId;
      }

      id = R.id.imageButtonQRScanner;
      ImageButton imageButtonQRScanner = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonQRScanner == null) {
        break missingId;
      }

      id = R.id.imageButtonTripPlanner;
      ImageButton imageButtonTripPlanner = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonTripPlanner == null) {
        break missingId;
      }

      id = R.id.imageViewChat;
      ImageView imageViewChat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChat == null) {
        break missingId;
      }

      id = R.id.imageViewSearch;
      ImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewChatCount;
      TextView textViewChatCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChatCount == null) {
        break missingId;
      }

      id = R.id.textViewFilterCount;
      TextView textViewFilterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilterCount == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null; the root itself is never
      // looked up by id, only cast.
      return new FragmentMapBinding((ConstraintLayout) rootView, buttonFilterMore,
          chipFilterAvailable, chipFilterChargerTypeAC, chipFilterChargerTypeDC, chipFilterPrice,
          constraintLayoutActionBar, constraintLayoutChat, constraintLayoutProgress,
          constraintLayoutSearchStation, horizontalScrollView, imageButtonChargingSession,
          imageButtonFilter, imageButtonListView, imageButtonMapView, imageButtonMenu,
          imageButtonMyLocation, imageButtonQRScanner, imageButtonTripPlanner, imageViewChat,
          imageViewSearch, progressBar, textViewChatCount, textViewFilterCount);
    }
    // Turns the numeric id into its resource name, such as
    // "com.callanor:id/progressBar", so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers of bind and inflate never receive a
    // binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
