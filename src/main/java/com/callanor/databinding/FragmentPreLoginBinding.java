/*
 * Binds the fragment_pre_login layout to typed fields: a root ConstraintLayout and eight required
 * children, among them a CountryCodePicker and a SignInButton from outside libraries. inflate
 * creates the view tree and hands its root to bind. bind looks up each child in turn and either
 * builds the immutable binding or throws, naming the first id it could not find.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.gms.common.SignInButton;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public final class FragmentPreLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextMobileNumber;

  @NonNull
  public final ConstraintLayout inputLayoutEmail;

  @NonNull
  public final ConstraintLayout inputLayoutMobileNumber;

  @NonNull
  public final ConstraintLayout inputLayoutSocial;

  @NonNull
  public final SignInButton signInButton;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private FragmentPreLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNext, @NonNull CountryCodePicker countryCodePicker,
      @NonNull EditText editTextEmail, @NonNull EditText editTextMobileNumber,
      @NonNull ConstraintLayout inputLayoutEmail, @NonNull ConstraintLayout inputLayoutMobileNumber,
      @NonNull ConstraintLayout inputLayoutSocial, @NonNull SignInButton signInButton) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.countryCodePicker = countryCodePicker;
    this.editTextEmail = editTextEmail;
    this.editTextMobileNumber = editTextMobileNumber;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutMobileNumber = inputLayoutMobileNumber;
    this.inputLayoutSocial = inputLayoutSocial;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent only supplying layout params. Any attaching is done by
    // addView, so bind always receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_pre_login, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this labelled block to the throw below, and id keeps the last
    // attempted id. For example, if editTextEmail is absent, the first two lookups pass and the
    // error names the resource of R.id.editTextEmail.
    missingId: {
      id = R.id.buttonNext;
      AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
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

      id = R.id.inputLayoutEmail;
      ConstraintLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutMobileNumber;
      ConstraintLayout inputLayoutMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMobileNumber == null) {
        break missingId;
      }

      id = R.id.inputLayoutSocial;
      ConstraintLayout inputLayoutSocial = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSocial == null) {
        break missingId;
      }

      // This lookup uses the id sign_in_button while the field is named signInButton, so the id in
      // the layout must match this line rather than the field name.
      id = R.id.sign_in_button;
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, after every child was found.
      return new FragmentPreLoginBinding((ConstraintLayout) rootView, buttonNext, countryCodePicker,
          editTextEmail, editTextMobileNumber, inputLayoutEmail, inputLayoutMobileNumber,
          inputLayoutSocial, signInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
