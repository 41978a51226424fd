/*
 * Collects the twelve text views of layout_alert_price_info after inflation. inflate builds the
 * tree and passes its root to bind, which finds each view by id and either constructs the binding
 * or throws, naming the first missing id. Every field is final and set once in the private
 * constructor, so one binding serves one inflated dialog body.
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
 * Holds the price rows of layout_alert_price_info. The dialog has no button; the caller hides the
 * rows that do not apply to the port and fills the rest.
 */
public final class LayoutAlertPriceInfoBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Value and label of a row are separate views, so showing or hiding a row means changing both.
   * bind requires each one whatever its visibility.
   */
  @NonNull
  public final TextView textViewAdvancePricing;

  @NonNull
  public final TextView textViewAdvancePricingLabel;

  @NonNull
  public final TextView textViewGuestAuthorizeAmount;

  @NonNull
  public final TextView textViewGuestFee;

  @NonNull
  public final TextView textViewGuestTax;

  @NonNull
  public final TextView textViewIdleFee;

  @NonNull
  public final TextView textViewIdleFeeLabel;

  @NonNull
  public final TextView textViewPortFee;

  @NonNull
  public final TextView textViewSalesTax;

  @NonNull
  public final TextView textViewSalesTaxLabel;

  @NonNull
  public final TextView textViewTransactionFee;

  @NonNull
  public final TextView textViewTransactionFeeLabel;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here.
   */
  private LayoutAlertPriceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewAdvancePricing, @NonNull TextView textViewAdvancePricingLabel,
      @NonNull TextView textViewGuestAuthorizeAmount, @NonNull TextView textViewGuestFee,
      @NonNull TextView textViewGuestTax, @NonNull TextView textViewIdleFee,
      @NonNull TextView textViewIdleFeeLabel, @NonNull TextView textViewPortFee,
      @NonNull TextView textViewSalesTax, @NonNull TextView textViewSalesTaxLabel,
      @NonNull TextView textViewTransactionFee, @NonNull TextView textViewTransactionFeeLabel) {
    this.rootView = rootView;
    this.textViewAdvancePricing = textViewAdvancePricing;
    this.textViewAdvancePricingLabel = textViewAdvancePricingLabel;
    this.textViewGuestAuthorizeAmount = textViewGuestAuthorizeAmount;
    this.textViewGuestFee = textViewGuestFee;
    this.textViewGuestTax = textViewGuestTax;
    this.textViewIdleFee = textViewIdleFee;
    this.textViewIdleFeeLabel = textViewIdleFeeLabel;
    this.textViewPortFee = textViewPortFee;
    this.textViewSalesTax = textViewSalesTax;
    this.textViewSalesTaxLabel = textViewSalesTaxLabel;
    this.textViewTransactionFee = textViewTransactionFee;
    this.textViewTransactionFeeLabel = textViewTransactionFeeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object is returned on every call.
    return rootView;
  }

  @NonNull
  public static LayoutAlertPriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied. Pass a parent through the
    // other overload to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertPriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root. Attaching requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_alert_price_info, parent, false);
    // Attach only with a real parent; otherwise the detached root is returned for the caller to
    // place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertPriceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block is exited by break on the first failed lookup, leaving that view's id in id for
    // the message that follows.
    missingId: {
      id = R.id.textViewAdvancePricing;
      // The found view is cast to TextView through the generic return type. A different widget
      // with this id throws ClassCastException instead of the missing-view error.
      TextView textViewAdvancePricing = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdvancePricing == null) {
        break missingId;
      }

      id = R.id.textViewAdvancePricingLabel;
      TextView textViewAdvancePricingLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdvancePricingLabel == null) {
        break missingId;
      }

      id = R.id.textViewGuestAuthorizeAmount;
      TextView textViewGuestAuthorizeAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuestAuthorizeAmount == null) {
        break missingId;
      }

      id = R.id.textViewGuestFee;
      TextView textViewGuestFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuestFee == null) {
        break missingId;
      }

      id = R.id.textViewGuestTax;
      TextView textViewGuestTax = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuestTax == null) {
        break missingId;
      }

      id = R.id.textViewIdleFee;
      TextView textViewIdleFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdleFee == null) {
        break missingId;
      }

      id = R.id.textViewIdleFeeLabel;
      TextView textViewIdleFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdleFeeLabel == null) {
        break missingId;
      }

      id = R.id.textViewPortFee;
      TextView textViewPortFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortFee == null) {
        break missingId;
      }

      id = R.id.textViewSalesTax;
      TextView textViewSalesTax = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTax == null) {
        break missingId;
      }

      id = R.id.textViewSalesTaxLabel;
      TextView textViewSalesTaxLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSalesTaxLabel == null) {
        break missingId;
      }

      id = R.id.textViewTransactionFee;
      TextView textViewTransactionFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionFee == null) {
        break missingId;
      }

      id = R.id.textViewTransactionFeeLabel;
      // Last of the twelve lookups; past this point every field has a view.
      TextView textViewTransactionFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionFeeLabel == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutAlertPriceInfoBinding((LinearLayout) rootView, textViewAdvancePricing,
          textViewAdvancePricingLabel, textViewGuestAuthorizeAmount, textViewGuestFee,
          textViewGuestTax, textViewIdleFee, textViewIdleFeeLabel, textViewPortFee,
          textViewSalesTax, textViewSalesTaxLabel, textViewTransactionFee,
          textViewTransactionFeeLabel);
    }
    // getResourceName yields a readable name such as com.callanor:id/textViewGuestTax, so the
    // error points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps a half-filled binding from ever reaching the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
