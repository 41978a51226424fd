/*
 * Wraps an inflated layout_item_promo_code tree: three text views under a LinearLayout root, each
 * held in a final field. The inflate overloads create the tree and pass its root to bind, which
 * finds the three children by id and only then calls the private constructor, so a built binding
 * has no null fields.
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
 * Holds the views of layout_item_promo_code, one redeemed promo code.
 */
public final class LayoutItemPromoCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewPromoCode;

  /**
   * Stores the views bind found without checks, since bind has already ruled out nulls.
   */
  private LayoutItemPromoCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewAmount, @NonNull TextView textViewDate,
      @NonNull TextView textViewPromoCode) {
    this.rootView = rootView;
    this.textViewAmount = textViewAmount;
    this.textViewDate = textViewDate;
    this.textViewPromoCode = textViewPromoCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root. Attaching requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_item_promo_code, parent, false);
    // Only the three-argument overload can reach this with true; the one-argument form never
    // attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPromoCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run amount, date, code; a layout lacking textViewDate stops at the second check and
    // names textViewDate, whether or not textViewPromoCode exists.
    missingId: {
      id = R.id.textViewAmount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewPromoCode;
      TextView textViewPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromoCode == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutItemPromoCodeBinding((LinearLayout) rootView, textViewAmount, textViewDate,
          textViewPromoCode);
    }
    // Reached only by a break, so id is the missing view's id and never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
