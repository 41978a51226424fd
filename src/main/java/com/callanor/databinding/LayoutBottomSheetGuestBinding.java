/*
 * Wraps the guest checkout sheet so callers reach its six child views through typed final fields
 * instead of repeated lookups. A caller gets an instance from inflate, which builds the layout and
 * hands the root to bind, or calls bind directly on a tree it already has. bind either fills every
 * field or throws, so a returned binding never holds a null view.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.stripe.android.view.CardInputWidget;

/**
 * Holds the views of layout_bottom_sheet_guest, where a user without an account enters an email, a
 * mobile number and, for card payments, a card before charging.
 */
public final class LayoutBottomSheetGuestBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonContinue;

  /**
   * Found by R.id.cardInputWidget, the same id the port info sheet binding uses; each binding
   * searches only below its own root, so the two do not clash.
   */
  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextMobileNumber;

  @NonNull
  public final ImageView imageViewStripeBadge;

  /**
   * Private, so instances come only from bind. editTextEmail and editTextMobileNumber are both
   * EditText, so swapping them in the call from bind still compiles but ties each field to the
   * other view.
   */
  private LayoutBottomSheetGuestBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonContinue, @NonNull CardInputWidget cardInputWidget,
      @NonNull CountryCodePicker countryCodePicker, @NonNull EditText editTextEmail,
      @NonNull EditText editTextMobileNumber, @NonNull ImageView imageViewStripeBadge) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.cardInputWidget = cardInputWidget;
    this.countryCodePicker = countryCodePicker;
    this.editTextEmail = editTextEmail;
    this.editTextMobileNumber = editTextMobileNumber;
    this.imageViewStripeBadge = imageViewStripeBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams, so a caller that
    // adds the root to a container later gets that container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root. Attaching requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetGuestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in field declaration order. If editTextEmail and imageViewStripeBadge are
    // both absent, only editTextEmail is named, because its lookup comes first.
    missingId: {
      id = R.id.buttonContinue;
      AppCompatButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      CardInputWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextMobileNumber;
      EditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNumber == null) {
        break missingId;
      }

      id = R.id.imageViewStripeBadge;
      ImageView imageViewStripeBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStripeBadge == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutBottomSheetGuestBinding((LinearLayout) rootView, buttonContinue,
          cardInputWidget, countryCodePicker, editTextEmail, editTextMobileNumber,
          imageViewStripeBadge);
    }
    // id still holds the resource that was not found, and getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
