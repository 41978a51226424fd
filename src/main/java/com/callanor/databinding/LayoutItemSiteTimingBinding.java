/*
 * Wraps an inflated layout_item_site_timing row holding a day label and its hours text. inflate
 * builds the row and passes it to bind. bind finds textViewDay, then textViewTiming, and throws
 * naming the first one absent. Only after both are found is the root cast to LinearLayout.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

/**
 * Holds the views of layout_item_site_timing, one day of a site's opening hours.
 */
public final class LayoutItemSiteTimingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewTiming;

  private LayoutItemSiteTimingBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewDay,
      @NonNull TextView textViewTiming) {
    this.rootView = rootView;
    this.textViewDay = textViewDay;
    this.textViewTiming = textViewTiming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSiteTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSiteTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the row root, not the parent, comes back. The parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.layout_item_site_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSiteTimingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a row missing both children reports textViewDay.
      id = R.id.textViewDay;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textViewTiming;
      TextView textViewTiming = ViewBindings.findChildViewById(rootView, id);
      if (textViewTiming == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutItemSiteTimingBinding((LinearLayout) rootView, textViewDay, textViewTiming);
    }
    // Example: if textViewDay is found but textViewTiming is missing, id is left at
    // R.id.textViewTiming, giving a name ending in id/textViewTiming.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
