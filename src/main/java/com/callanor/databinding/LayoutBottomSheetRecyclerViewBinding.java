/*
 * Wraps an inflated layout_bottom_sheet_recycler_view so callers reach its heading text and its
 * list without doing their own lookups. Both inflate overloads inflate the layout and hand the
 * root to bind. Callers that already hold the view call bind directly. bind resolves the two child
 * views in turn and either builds the binding or throws, naming the first id it could not find.
 * The object only holds references to views that already exist, and each is set once in the
 * constructor.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

/**
 * Holds the heading and list of layout_bottom_sheet_recycler_view, a sheet shared by lists such as
 * the site timings.
 */
public final class LayoutBottomSheetRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewHeading;

  private LayoutBottomSheetRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewHeading) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params. Attaching is
    // done by addView below, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetRecyclerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutBottomSheetRecyclerViewBinding((LinearLayout) rootView, recyclerView,
          textViewHeading);
    }
    // Turns the failing id into its full resource name. For example, when only the heading is
    // absent, the name has the form package:id/textViewHeading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
