/*
 * Binds the views of the R.layout.activity_site_info layout to typed final fields, so callers
 * reach each child without their own id lookups. Either inflate method builds the view tree, adds
 * it to a parent only when asked, and hands the root to bind. bind looks up every required child
 * by id in a fixed order and passes them all, with the root, to the private constructor. If any
 * child is absent, bind throws a NullPointerException that names the first missing id, so a
 * binding object exists only with every field set. The root must be a ConstraintLayout, because
 * bind casts it to one.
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
import androidx.viewpager2.widget.ViewPager2;

import com.callanor.R;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances hold only final references, so a binding never changes after construction. Callers
 * keep it for as long as they use the views.
 */
public final class ActivitySiteInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once from bind's lookups and is non-null in any
   * constructed binding. Field names match the layout ids, except layout_2.
   */
  @NonNull
  public final CardView cardViewSlider;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutAddress;

  @NonNull
  public final ConstraintLayout constraintLayoutOperatedBy;

  @NonNull
  public final ConstraintLayout constraintLayoutTopBarOverlay;

  @NonNull
  public final MaterialDivider devider1;

  @NonNull
  public final FloatingActionButton fabChat;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final ImageButton imageButtonBackward;

  @NonNull
  public final ImageButton imageButtonForward;

  @NonNull
  public final ImageButton imageButtonMap;

  @NonNull
  public final ImageButton imageButtonUploadPic;

  @NonNull
  public final ImageView imageViewOperatedBy;

  /**
   * Holds a nested binding rather than a view. It is built from the child whose id is R.id.layout,
   * and the constructor receives it as the parameter named layout. Searching for the id alone will
   * not find this field name.
   */
  @NonNull
  public final LayoutErrorBinding layout_2;

  @NonNull
  public final RecyclerView recyclerViewFacility;

  @NonNull
  public final RecyclerView recyclerViewStation;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabLayoutTabIndicator;

  @NonNull
  public final TextView textViewAccess;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewChargingPorts;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewFacilities;

  @NonNull
  public final TextView textViewLandMark;

  @NonNull
  public final TextView textViewNoteLabel;

  @NonNull
  public final TextView textViewOperatedBy;

  @NonNull
  public final TextView textViewParkingPriceDescription;

  @NonNull
  public final TextView textViewPorts;

  @NonNull
  public final TextView textViewSiteName;

  @NonNull
  public final TextView textViewTC;

  @NonNull
  public final TextView textViewTiming;

  @NonNull
  public final ViewPager2 viewPagerSlider;

  /**
   * Private, so the only way to get an instance is bind, called directly or through inflate. bind
   * reaches this constructor only after every lookup returns non-null. The parameter order must
   * match the argument order in bind's return statement, because many parameters share a type and
   * a swap would still compile.
   */
  private ActivitySiteInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewSlider, @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutAddress,
      @NonNull ConstraintLayout constraintLayoutOperatedBy,
      @NonNull ConstraintLayout constraintLayoutTopBarOverlay, @NonNull MaterialDivider devider1,
      @NonNull FloatingActionButton fabChat, @NonNull ImageButton imageButtonBack,
      @NonNull ImageButton imageButtonBackward, @NonNull ImageButton imageButtonForward,
      @NonNull ImageButton imageButtonMap, @NonNull ImageButton imageButtonUploadPic,
      @NonNull ImageView imageViewOperatedBy, @NonNull LayoutErrorBinding layout,
      @NonNull RecyclerView recyclerViewFacility, @NonNull RecyclerView recyclerViewStation,
      @NonNull ScrollView scrollView, @NonNull TabLayout tabLayoutTabIndicator,
      @NonNull TextView textViewAccess, @NonNull TextView textViewAddress,
      @NonNull TextView textViewChargingPorts, @NonNull TextView textViewDistance,
      @NonNull TextView textViewFacilities, @NonNull TextView textViewLandMark,
      @NonNull TextView textViewNoteLabel, @NonNull TextView textViewOperatedBy,
      @NonNull TextView textViewParkingPriceDescription, @NonNull TextView textViewPorts,
      @NonNull TextView textViewSiteName, @NonNull TextView textViewTC,
      @NonNull TextView textViewTiming, @NonNull ViewPager2 viewPagerSlider) {
    this.rootView = rootView;
    this.cardViewSlider = cardViewSlider;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutAddress = constraintLayoutAddress;
    this.constraintLayoutOperatedBy = constraintLayoutOperatedBy;
    this.constraintLayoutTopBarOverlay = constraintLayoutTopBarOverlay;
    this.devider1 = devider1;
    this.fabChat = fabChat;
    this.imageButtonBack = imageButtonBack;
    this.imageButtonBackward = imageButtonBackward;
    this.imageButtonForward = imageButtonForward;
    this.imageButtonMap = imageButtonMap;
    this.imageButtonUploadPic = imageButtonUploadPic;
    this.imageViewOperatedBy = imageViewOperatedBy;
    // The constructor parameter layout is stored under the field name layout_2.
    this.layout_2 = layout;
    this.recyclerViewFacility = recyclerViewFacility;
    this.recyclerViewStation = recyclerViewStation;
    this.scrollView = scrollView;
    this.tabLayoutTabIndicator = tabLayoutTabIndicator;
    this.textViewAccess = textViewAccess;
    this.textViewAddress = textViewAddress;
    this.textViewChargingPorts = textViewChargingPorts;
    this.textViewDistance = textViewDistance;
    this.textViewFacilities = textViewFacilities;
    this.textViewLandMark = textViewLandMark;
    this.textViewNoteLabel = textViewNoteLabel;
    this.textViewOperatedBy = textViewOperatedBy;
    this.textViewParkingPriceDescription = textViewParkingPriceDescription;
    this.textViewPorts = textViewPorts;
    this.textViewSiteName = textViewSiteName;
    this.textViewTC = textViewTC;
    this.textViewTiming = textViewTiming;
    this.viewPagerSlider = viewPagerSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received, which is the same view inflate created when inflate was
    // used.
    return rootView;
  }

  @NonNull
  public static ActivitySiteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is neither attached nor given layout params from a
    // parent. The caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySiteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below. LayoutInflater still
    // uses a non-null parent to build the root's layout params, even when it does not attach.
    View root = inflater.inflate(R.layout.activity_site_info, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView, because
    // nothing checks parent first.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached. If a view is missing, the exception leaves the root
    // already added to parent.
    return bind(root);
  }

  /**
   * rootView should be the root of activity_site_info, or an equal tree. Each id is looked up
   * under rootView with ViewBindings.findChildViewById, and the result is assigned to a typed
   * local. A view with the right id but a different class fails with a ClassCastException, not the
   * missing-view message.
   */
  @NonNull
  public static ActivitySiteInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // On success the block ends with the return, so the code after the block runs only after a
    // break. At that point id still holds the lookup that failed.
    missingId: {
      // id is set before each lookup so that a break leaves it naming that view. For example, if
      // cardViewSlider is found but constraintLayoutActionBar is not, id equals
      // R.id.constraintLayoutActionBar when the block exits, and the exception names that id.
      id = R.id.cardViewSlider;
      CardView cardViewSlider = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSlider == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAddress;
      ConstraintLayout constraintLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAddress == null) {
        break missingId;
      }

      id = R.id.constraintLayoutOperatedBy;
      ConstraintLayout constraintLayoutOperatedBy = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOperatedBy == null) {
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

      id = R.id.imageButtonBackward;
      ImageButton imageButtonBackward = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBackward == null) {
        break missingId;
      }

      id = R.id.imageButtonForward;
      ImageButton imageButtonForward = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonForward == null) {
        break missingId;
      }

      id = R.id.imageButtonMap;
      ImageButton imageButtonMap = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonMap == null) {
        break missingId;
      }

      id = R.id.imageButtonUploadPic;
      ImageButton imageButtonUploadPic = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonUploadPic == null) {
        break missingId;
      }

      id = R.id.imageViewOperatedBy;
      ImageView imageViewOperatedBy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOperatedBy == null) {
        break missingId;
      }

      // Fetched as a plain View, because the nested binding, not a concrete view type, is what
      // gets stored.
      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      // Called before the remaining 18 lookups. Any exception from LayoutErrorBinding.bind
      // propagates at once, and the views after it are never checked.
      LayoutErrorBinding binding_layout = LayoutErrorBinding.bind(layout);

      id = R.id.recyclerViewFacility;
      RecyclerView recyclerViewFacility = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFacility == null) {
        break missingId;
      }

      id = R.id.recyclerViewStation;
      RecyclerView recyclerViewStation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStation == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabLayoutTabIndicator;
      TabLayout tabLayoutTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTabIndicator == null) {
        break missingId;
      }

      id = R.id.textViewAccess;
      TextView textViewAccess = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccess == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = R.id.textViewChargingPorts;
      TextView textViewChargingPorts = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargingPorts == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewFacilities;
      TextView textViewFacilities = ViewBindings.findChildViewById(rootView, id);
      if (textViewFacilities == null) {
        break missingId;
      }

      id = R.id.textViewLandMark;
      TextView textViewLandMark = ViewBindings.findChildViewById(rootView, id);
      if (textViewLandMark == null) {
        break missingId;
      }

      id = R.id.textViewNoteLabel;
      TextView textViewNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteLabel == null) {
        break missingId;
      }

      id = R.id.textViewOperatedBy;
      TextView textViewOperatedBy = ViewBindings.findChildViewById(rootView, id);
      if (textViewOperatedBy == null) {
        break missingId;
      }

      id = R.id.textViewParkingPriceDescription;
      TextView textViewParkingPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewParkingPriceDescription == null) {
        break missingId;
      }

      id = R.id.textViewPorts;
      TextView textViewPorts = ViewBindings.findChildViewById(rootView, id);
      if (textViewPorts == null) {
        break missingId;
      }

      id = R.id.textViewSiteName;
      TextView textViewSiteName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSiteName == null) {
        break missingId;
      }

      id = R.id.textViewTC;
      TextView textViewTC = ViewBindings.findChildViewById(rootView, id);
      if (textViewTC == null) {
        break missingId;
      }

      id = R.id.textViewTiming;
      TextView textViewTiming = ViewBindings.findChildViewById(rootView, id);
      if (textViewTiming == null) {
        break missingId;
      }

      // The last of 32 lookups. Reaching the return means every required child was found.
      id = R.id.viewPagerSlider;
      ViewPager2 viewPagerSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSlider == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed. A root that is not a ConstraintLayout
      // therefore fails here with a ClassCastException, even when every child is present.
      return new ActivitySiteInfoBinding((ConstraintLayout) rootView, cardViewSlider,
          constraintLayoutActionBar, constraintLayoutAddress, constraintLayoutOperatedBy,
          constraintLayoutTopBarOverlay, devider1, fabChat, imageButtonBack, imageButtonBackward,
          imageButtonForward, imageButtonMap, imageButtonUploadPic, imageViewOperatedBy,
          binding_layout, recyclerViewFacility, recyclerViewStation, scrollView,
          tabLayoutTabIndicator, textViewAccess, textViewAddress, textViewChargingPorts,
          textViewDistance, textViewFacilities, textViewLandMark, textViewNoteLabel,
          textViewOperatedBy, textViewParkingPriceDescription, textViewPorts, textViewSiteName,
          textViewTC, textViewTiming, viewPagerSlider);
    }
    // Produces a readable name such as "com.callanor:id/fabChat" instead of a raw
    // integer. This works because id always holds an R.id value at this point.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, so code that wants to tell a missing view apart
    // from other failures can rely only on the message. The message is "Missing required view with
    // ID: " followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
