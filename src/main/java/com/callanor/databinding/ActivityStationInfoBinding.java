/*
 * Connects the views of the activity_station_info layout to typed final fields so callers can
 * reach them without looking them up again. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * looks up each expected child id in a fixed order and builds the object only when every lookup
 * succeeds. The first absent id stops the lookup and is reported by resource name in a
 * NullPointerException, so a returned instance never holds a null field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements ViewBinding so code that handles any binding can reach the root through getRoot.
 * Every view field is public and final, and is set once in the private constructor.
 */
public final class ActivityStationInfoBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed only through getRoot. bind casts
   * the passed root to ConstraintLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonBookSlot;

  @NonNull
  public final CardView cardViewRating;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutRating;

  @NonNull
  public final ConstraintLayout constraintLayoutTopBarOverlay;

  @NonNull
  public final MaterialDivider devider1;

  @NonNull
  public final FloatingActionButton fabChat;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonFavorite;

  @NonNull
  public final ImageButton imageButtonMap;

  @NonNull
  public final ImageButton imageButtonRefresh;

  @NonNull
  public final ImageButton imageButtonShare;

  @NonNull
  public final ImageView imageViewPower;

  /**
   * Holds the nested binding built from the view with id layout, not that view itself. The
   * constructor receives it as the parameter layout and stores it under this name.
   */
  @NonNull
  public final LayoutErrorBinding layout_2;

  @NonNull
  public final RecyclerView recyclerViewPort;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textViewConnectors;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textViewRatingCount;

  @NonNull
  public final TextView textViewRatingCountLabel;

  @NonNull
  public final TextView textViewSiteInfo;

  @NonNull
  public final TextView textViewStationName;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The constructor itself does no checks and only copies references.
   */
  private ActivityStationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonBookSlot, @NonNull CardView cardViewRating,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutRating,
      @NonNull ConstraintLayout constraintLayoutTopBarOverlay, @NonNull MaterialDivider devider1,
      @NonNull FloatingActionButton fabChat, @NonNull ImageButton imageButtonBack,
      @NonNull ImageButton imageButtonFavorite, @NonNull ImageButton imageButtonMap,
      @NonNull ImageButton imageButtonRefresh, @NonNull ImageButton imageButtonShare,
      @NonNull ImageView imageViewPower, @NonNull LayoutErrorBinding layout,
      @NonNull RecyclerView recyclerViewPort, @NonNull ScrollView scrollView,
      @NonNull TextView textViewConnectors, @NonNull TextView textViewDistance,
      @NonNull TextView textViewRating, @NonNull TextView textViewRatingCount,
      @NonNull TextView textViewRatingCountLabel, @NonNull TextView textViewSiteInfo,
      @NonNull TextView textViewStationName) {
    this.rootView = rootView;
    this.buttonBookSlot = buttonBookSlot;
    this.cardViewRating = cardViewRating;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutRating = constraintLayoutRating;
    this.constraintLayoutTopBarOverlay = constraintLayoutTopBarOverlay;
    this.devider1 = devider1;
    this.fabChat = fabChat;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonFavorite = imageButtonFavorite;
    this.imageButtonMap = imageButtonMap;
    this.imageButtonRefresh = imageButtonRefresh;
    this.imageButtonShare = imageButtonShare;
    this.imageViewPower = imageViewPower;
    this.layout_2 = layout;
    this.recyclerViewPort = recyclerViewPort;
    this.scrollView = scrollView;
    this.textViewConnectors = textViewConnectors;
    this.textViewDistance = textViewDistance;
    this.textViewRating = textViewRating;
    this.textViewRatingCount = textViewRatingCount;
    this.textViewRatingCountLabel = textViewRatingCountLabel;
    this.textViewSiteInfo = textViewSiteInfo;
    this.textViewStationName = textViewStationName;
  }

  /**
   * Returns the same root instance on every call, the one that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root gets no layout params from a
    // parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching through the inflater would
    // return the parent instead of the layout's own root, and bind needs that root. A given parent
    // only supplies layout params here. The explicit addView below does the attaching, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_station_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding are separate steps. If the layout lacks an expected id, bind throws
    // after the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityStationInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup stores its id in id before searching, so at any break id names the failing view.
    // For example, if imageButtonMap is absent, the earlier lookups succeed, id holds
    // R.id.imageButtonMap at the break, and no later id is searched.
    missingId: {
      id = R.id.buttonBookSlot;
      MaterialButton buttonBookSlot = ViewBindings.findChildViewById(rootView, id);
      if (buttonBookSlot == null) {
        break missingId;
      }

      id = R.id.cardViewRating;
      CardView cardViewRating = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRating == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutRating;
      ConstraintLayout constraintLayoutRating = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutRating == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTopBarOverlay;
      ConstraintLayout constraintLayoutTopBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTopBarOverlay == null) {
        break missingId;
      }

      id = R.id.devider1;
      MaterialDivider devider1 = ViewBindings.findChildViewById(rootView, id);
      if (devider1 == null) {
        break missingId;
      }

      id = R.id.fabChat;
      FloatingActionButton fabChat = ViewBindings.findChildViewById(rootView, id);
      if (fabChat == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.imageButtonFavorite;
      ImageButton imageButtonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFavorite == null) {
        break missingId;
      }

      id = R.id.imageButtonMap;
      ImageButton imageButtonMap = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMap == null) {
        break missingId;
      }

      id = R.id.imageButtonRefresh;
      ImageButton imageButtonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRefresh == null) {
        break missingId;
      }

      id = R.id.imageButtonShare;
      ImageButton imageButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonShare == null) {
        break missingId;
      }

      id = R.id.imageViewPower;
      ImageView imageViewPower = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPower == null) {
        break missingId;
      }

      // Fetched as a plain View rather than a typed widget because only the binding wrapped around
      // it is kept.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // Runs only after the null check, so LayoutErrorBinding.bind never receives null. Anything
      // it throws leaves this bind unchanged, since nothing here catches it.
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

      id = R.id.recyclerViewPort;
      RecyclerView recyclerViewPort = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPort == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textViewConnectors;
      TextView textViewConnectors = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectors == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewRating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.textViewRatingCount;
      TextView textViewRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatingCount == null) {
        break missingId;
      }

      id = R.id.textViewRatingCountLabel;
      TextView textViewRatingCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatingCountLabel == null) {
        break missingId;
      }

      id = R.id.textViewSiteInfo;
      TextView textViewSiteInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewSiteInfo == null) {
        break missingId;
      }

      id = R.id.textViewStationName;
      TextView textViewStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStationName == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView to ConstraintLayout
      // happens here, after all lookups, so a missing id is reported before a wrong root type
      // would be.
      return new ActivityStationInfoBinding((ConstraintLayout) rootView, buttonBookSlot,
          cardViewRating, constraintLayoutActionBar, constraintLayoutRating,
          constraintLayoutTopBarOverlay, devider1, fabChat, imageButtonBack, imageButtonFavorite,
          imageButtonMap, imageButtonRefresh, imageButtonShare, imageViewPower, binding_layout,
          recyclerViewPort, scrollView, textViewConnectors, textViewDistance, textViewRating,
          textViewRatingCount, textViewRatingCountLabel, textViewSiteInfo, textViewStationName);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // view. For example, it ends in id/textViewDistance when that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
