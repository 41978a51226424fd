/*
 * Binds the eighteen views of the activity_edit_profile layout to typed final fields. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each view by id in a fixed
 * order and calls the private constructor only once all are found, so every field of a returned
 * binding points at a view under that root. The first miss throws a NullPointerException naming
 * the missing id.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

/**
 * Fields are final and assigned only by the private constructor, which bind alone calls.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout because bind casts its argument to that type. It is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final ConstraintLayout constraintLayoutActionBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutBottomBarOverlay;

  /**
   * The type comes from the imported com.rilixtech countrycodepicker library, not the Android
   * framework.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextInputEditText editTextAddress;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextFirstName;

  @NonNull
  public final TextInputEditText editTextLastName;

  /**
   * A plain EditText, unlike the four TextInputEditText fields above, so code that treats all
   * inputs as TextInputEditText must handle this one apart.
   */
  @NonNull
  public final EditText editTextMobileNumber;

  @NonNull
  public final ImageButton imageButtonBack;

  @NonNull
  public final TextInputLayout inputLayoutAddress;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutFirstName;

  @NonNull
  public final TextInputLayout inputLayoutLastName;

  /**
   * Typed as ConstraintLayout rather than TextInputLayout like the other inputLayout fields, so
   * TextInputLayout methods are not available on it.
   */
  @NonNull
  public final ConstraintLayout inputLayoutMobileNumber;

  @NonNull
  public final TextView textViewActionBarTitle;

  @NonNull
  public final TextView textViewMobileNumberLabel;

  /**
   * Assigns each argument unchanged; non-null values are guaranteed only by bind's lookups before
   * the call.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSubmit,
      @NonNull ConstraintLayout constraintLayoutActionBar,
      @NonNull ConstraintLayout constraintLayoutBottomBar,
      @NonNull ConstraintLayout constraintLayoutBottomBarOverlay,
      @NonNull CountryCodePicker countryCodePicker, @NonNull TextInputEditText editTextAddress,
      @NonNull TextInputEditText editTextEmail, @NonNull TextInputEditText editTextFirstName,
      @NonNull TextInputEditText editTextLastName, @NonNull EditText editTextMobileNumber,
      @NonNull ImageButton imageButtonBack, @NonNull TextInputLayout inputLayoutAddress,
      @NonNull TextInputLayout inputLayoutEmail, @NonNull TextInputLayout inputLayoutFirstName,
      @NonNull TextInputLayout inputLayoutLastName,
      @NonNull ConstraintLayout inputLayoutMobileNumber,
      @NonNull TextView textViewActionBarTitle, @NonNull TextView textViewMobileNumberLabel) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.constraintLayoutActionBar = constraintLayoutActionBar;
    this.constraintLayoutBottomBar = constraintLayoutBottomBar;
    this.constraintLayoutBottomBarOverlay = constraintLayoutBottomBarOverlay;
    this.countryCodePicker = countryCodePicker;
    this.editTextAddress = editTextAddress;
    this.editTextEmail = editTextEmail;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextMobileNumber = editTextMobileNumber;
    this.imageButtonBack = imageButtonBack;
    this.inputLayoutAddress = inputLayoutAddress;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutFirstName = inputLayoutFirstName;
    this.inputLayoutLastName = inputLayoutLastName;
    this.inputLayoutMobileNumber = inputLayoutMobileNumber;
    this.textViewActionBarTitle = textViewActionBarTitle;
    this.textViewMobileNumberLabel = textViewMobileNumberLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the layout root itself. The root is
    // added by hand afterwards, which dereferences parent, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // id is set before every lookup, so after a break it holds the first id in this order that was
    // not found. For example, if editTextEmail and textViewMobileNumberLabel are both missing,
    // editTextEmail is the one reported.
    missingId: {
      id = R.id.buttonSubmit;
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActionBar;
      ConstraintLayout constraintLayoutActionBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActionBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottomBar;
      ConstraintLayout constraintLayoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutBottomBarOverlay;
      ConstraintLayout constraintLayoutBottomBarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBottomBarOverlay == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editTextAddress;
      TextInputEditText editTextAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      TextInputEditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      TextInputEditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.editTextMobileNumber;
      EditText editTextMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNumber == null) {
        break missingId;
      }

      id = R.id.imageButtonBack;
      ImageButton imageButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = R.id.inputLayoutAddress;
      TextInputLayout inputLayoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAddress == null) {
        break missingId;
      }

      id = R.id.inputLayoutEmail;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutFirstName;
      TextInputLayout inputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFirstName == null) {
        break missingId;
      }

      id = R.id.inputLayoutLastName;
      TextInputLayout inputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.inputLayoutMobileNumber;
      ConstraintLayout inputLayoutMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMobileNumber == null) {
        break missingId;
      }

      id = R.id.textViewActionBarTitle;
      TextView textViewActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewActionBarTitle == null) {
        break missingId;
      }

      id = R.id.textViewMobileNumberLabel;
      TextView textViewMobileNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobileNumberLabel == null) {
        break missingId;
      }

      // Runs only if no lookup broke out. The unchecked cast throws ClassCastException for a root
      // that is not a ConstraintLayout. Arguments must follow the constructor's parameter order,
      // since same-typed ones could be swapped without a compile error.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, buttonSubmit,
          constraintLayoutActionBar, constraintLayoutBottomBar, constraintLayoutBottomBarOverlay,
          countryCodePicker, editTextAddress, editTextEmail, editTextFirstName, editTextLastName,
          editTextMobileNumber, imageButtonBack, inputLayoutAddress, inputLayoutEmail,
          inputLayoutFirstName, inputLayoutLastName, inputLayoutMobileNumber, textViewActionBarTitle,
          textViewMobileNumberLabel);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
