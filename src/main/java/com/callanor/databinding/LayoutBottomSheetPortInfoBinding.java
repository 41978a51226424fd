/*
 * Binds the port info sheet: one LinearLayout root and thirty-one child views covering port and
 * connector details, the fee and tax rows, a payment option list, a privacy checkbox and the guest
 * entry fields. inflate builds the layout and passes the root to bind. bind looks up every view by
 * id in declaration order, then either returns a binding with all fields set or throws, naming the
 * first id it could not find. The guest fields are required like every other view, so the layout
 * must always contain them.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.stripe.android.view.CardInputWidget;

/**
 * Holds the views of layout_bottom_sheet_port_info: the port, its prices, the payment options and,
 * for users without a session, the guest form inside constraintLayoutGuest.
 */
public final class LayoutBottomSheetPortInfoBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to it; getRoot hands out this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonAction;

  /**
   * Uses the same id as the guest sheet binding. Lookups are scoped to rootView, so each binding
   * finds its own widget.
   */
  @NonNull
  public final CardInputWidget cardInputWidget;

  /**
   * Bound as CheckBox, so callers can read its checked state directly. textViewPrivacyPolicy is a
   * separate view found by its own id.
   */
  @NonNull
  public final CheckBox checkboxPrivacy;

  /**
   * A ViewGroup, so a visibility set on it also applies to any views placed under it in the
   * layout. bind requires it to exist, whatever its visibility.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutGuest;

  /**
   * Its type comes from an external library, and bind casts the found view to it, so the layout
   * must use that class or a subclass under this id.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextMobileNumber;

  /**
   * imageViewConnector and imageViewConnectorStatus are distinct ImageViews with distinct ids. The
   * constructor takes three ImageView parameters in a row, so their order there must match these
   * fields.
   */
  @NonNull
  public final ImageView imageViewConnector;

  @NonNull
  public final ImageView imageViewConnectorStatus;

  @NonNull
  public final ImageView imageViewStripeBadge;

  /**
   * No adapter is set here; the caller supplies one.
   */
  @NonNull
  public final RecyclerView recyclerViewPaymentOption;

  /**
   * The value and its label are separate TextViews with separate ids, so the text and visibility
   * of each are set independently.
   */
  @NonNull
  public final TextView textViewAdvancePricing;

  @NonNull
  public final TextView textViewAdvancePricingLabel;

  @NonNull
  public final TextView textViewChargerType;

  @NonNull
  public final TextView textViewConnectorName;

  @NonNull
  public final TextView textViewConnectorPrice;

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
  public final TextView textViewPaymentMethod;

  @NonNull
  public final TextView textViewPortFee;

  @NonNull
  public final TextView textViewPortName;

  @NonNull
  public final TextView textViewPortStatus;

  @NonNull
  public final TextView textViewPower;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  @NonNull
  public final TextView textViewSalesTax;

  @NonNull
  public final TextView textViewSalesTaxLabel;

  @NonNull
  public final TextView textViewTransactionFee;

  @NonNull
  public final TextView textViewTransactionFeeLabel;

  /**
   * Takes thirty-two arguments by position, twenty of them TextView. bind must pass them in
   * exactly this order, because swapping two TextView arguments still compiles and quietly binds
   * each field to the other view.
   */
  private LayoutBottomSheetPortInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonAction, @NonNull CardInputWidget cardInputWidget,
      @NonNull CheckBox checkboxPrivacy, @NonNull ConstraintLayout constraintLayoutGuest,
      @NonNull CountryCodePicker countryCodePicker, @NonNull EditText editTextEmail,
      @NonNull EditText editTextMobileNumber, @NonNull ImageView imageViewConnector,
      @NonNull ImageView imageViewConnectorStatus, @NonNull ImageView imageViewStripeBadge,
      @NonNull RecyclerView recyclerViewPaymentOption, @NonNull TextView textViewAdvancePricing,
      @NonNull TextView textViewAdvancePricingLabel, @NonNull TextView textViewChargerType,
      @NonNull TextView textViewConnectorName, @NonNull TextView textViewConnectorPrice,
      @NonNull TextView textViewGuestAuthorizeAmount, @NonNull TextView textViewGuestFee,
      @NonNull TextView textViewGuestTax, @NonNull TextView textViewIdleFee,
      @NonNull TextView textViewIdleFeeLabel, @NonNull TextView textViewPaymentMethod,
      @NonNull TextView textViewPortFee, @NonNull TextView textViewPortName,
      @NonNull TextView textViewPortStatus, @NonNull TextView textViewPower,
      @NonNull TextView textViewPrivacyPolicy, @NonNull TextView textViewSalesTax,
      @NonNull TextView textViewSalesTaxLabel, @NonNull TextView textViewTransactionFee,
      @NonNull TextView textViewTransactionFeeLabel) {
    // Each parameter goes to the field of the same name. No checks are done here, so any null is
    // turned away in bind before this point.
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.cardInputWidget = cardInputWidget;
    this.checkboxPrivacy = checkboxPrivacy;
    this.constraintLayoutGuest = constraintLayoutGuest;
    this.countryCodePicker = countryCodePicker;
    this.editTextEmail = editTextEmail;
    this.editTextMobileNumber = editTextMobileNumber;
    this.imageViewConnector = imageViewConnector;
    this.imageViewConnectorStatus = imageViewConnectorStatus;
    this.imageViewStripeBadge = imageViewStripeBadge;
    this.recyclerViewPaymentOption = recyclerViewPaymentOption;
    this.textViewAdvancePricing = textViewAdvancePricing;
    this.textViewAdvancePricingLabel = textViewAdvancePricingLabel;
    this.textViewChargerType = textViewChargerType;
    this.textViewConnectorName = textViewConnectorName;
    this.textViewConnectorPrice = textViewConnectorPrice;
    this.textViewGuestAuthorizeAmount = textViewGuestAuthorizeAmount;
    this.textViewGuestFee = textViewGuestFee;
    this.textViewGuestTax = textViewGuestTax;
    this.textViewIdleFee = textViewIdleFee;
    this.textViewIdleFeeLabel = textViewIdleFeeLabel;
    this.textViewPaymentMethod = textViewPaymentMethod;
    this.textViewPortFee = textViewPortFee;
    this.textViewPortName = textViewPortName;
    this.textViewPortStatus = textViewPortStatus;
    this.textViewPower = textViewPower;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
    this.textViewSalesTax = textViewSalesTax;
    this.textViewSalesTaxLabel = textViewSalesTaxLabel;
    this.textViewTransactionFee = textViewTransactionFee;
    // All fields are final and set before the constructor returns, so the order of these
    // assignments has no effect.
    this.textViewTransactionFeeLabel = textViewTransactionFeeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on every call; the binding creates no views of its own.
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetPortInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes create no LayoutParams. Use the
    // three-argument form with the intended parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetPortInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root. Attaching requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_port_info, parent, false);
    // When attachToParent is false, the parent, if given, only supplies LayoutParams and the root
    // is returned unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetPortInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order follows the field declarations, so when several views are missing the message
    // names the earliest one, for example buttonAction before textViewPower.
    missingId: {
      // id is reassigned before each lookup, so on a break it names that lookup's view and no
      // earlier one.
      id = R.id.buttonAction;
      AppCompatButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      CardInputWidget cardInputWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.checkboxPrivacy;
      CheckBox checkboxPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivacy == null) {
        break missingId;
      }

      // Found even when GONE or INVISIBLE, because findViewById ignores visibility. Only leaving
      // it out of the layout makes bind throw.
      id = R.id.constraintLayoutGuest;
      ConstraintLayout constraintLayoutGuest = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutGuest == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      // findChildViewById is generic and the result is cast to the local's type. An id placed on a
      // view of another class therefore fails here with a ClassCastException, not with a null.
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

      id = R.id.imageViewConnector;
      ImageView imageViewConnector = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnector == null) {
        break missingId;
      }

      id = R.id.imageViewConnectorStatus;
      ImageView imageViewConnectorStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnectorStatus == null) {
        break missingId;
      }

      id = R.id.imageViewStripeBadge;
      ImageView imageViewStripeBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStripeBadge == null) {
        break missingId;
      }

      id = R.id.recyclerViewPaymentOption;
      RecyclerView recyclerViewPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPaymentOption == null) {
        break missingId;
      }

      // Label views are required just like the values. Removing a label from the layout, even one
      // that is never shown, makes bind fail for the whole sheet.
      id = R.id.textViewAdvancePricing;
      TextView textViewAdvancePricing = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdvancePricing == null) {
        break missingId;
      }

      id = R.id.textViewAdvancePricingLabel;
      TextView textViewAdvancePricingLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdvancePricingLabel == null) {
        break missingId;
      }

      id = R.id.textViewChargerType;
      TextView textViewChargerType = ViewBindings.findChildViewById(rootView, id);
      if (textViewChargerType == null) {
        break missingId;
      }

      id = R.id.textViewConnectorName;
      TextView textViewConnectorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorName == null) {
        break missingId;
      }

      id = R.id.textViewConnectorPrice;
      TextView textViewConnectorPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnectorPrice == null) {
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

      id = R.id.textViewPaymentMethod;
      TextView textViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textViewPortFee;
      TextView textViewPortFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortFee == null) {
        break missingId;
      }

      id = R.id.textViewPortName;
      TextView textViewPortName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortName == null) {
        break missingId;
      }

      id = R.id.textViewPortStatus;
      TextView textViewPortStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewPortStatus == null) {
        break missingId;
      }

      id = R.id.textViewPower;
      TextView textViewPower = ViewBindings.findChildViewById(rootView, id);
      if (textViewPower == null) {
        break missingId;
      }

      id = R.id.textViewPrivacyPolicy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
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

      // This is the last lookup; reaching the return means all thirty-one views were found.
      id = R.id.textViewTransactionFeeLabel;
      TextView textViewTransactionFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionFeeLabel == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new LayoutBottomSheetPortInfoBinding((LinearLayout) rootView, buttonAction,
          cardInputWidget, checkboxPrivacy, constraintLayoutGuest, countryCodePicker, editTextEmail,
          editTextMobileNumber, imageViewConnector, imageViewConnectorStatus, imageViewStripeBadge,
          recyclerViewPaymentOption, textViewAdvancePricing, textViewAdvancePricingLabel,
          textViewChargerType, textViewConnectorName, textViewConnectorPrice,
          textViewGuestAuthorizeAmount, textViewGuestFee, textViewGuestTax, textViewIdleFee,
          textViewIdleFeeLabel, textViewPaymentMethod, textViewPortFee, textViewPortName,
          textViewPortStatus, textViewPower, textViewPrivacyPolicy, textViewSalesTax,
          textViewSalesTaxLabel, textViewTransactionFee, textViewTransactionFeeLabel);
    }
    // id still holds the last resource assigned, the one that came back null. getResourceName
    // gives its package:type/name form, and throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a partly bound
    // sheet. For example, a layout without textViewPower fails with a message ending in
    // id/textViewPower.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
