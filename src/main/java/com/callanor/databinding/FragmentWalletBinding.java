/*
 * Gives typed access to the fragment_wallet layout: its root ConstraintLayout, a MaterialButton
 * and two TextViews. The inflate overloads inflate the layout and pass its root to bind. bind
 * requires all three children and throws, naming the first one it cannot find.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAddMoney;

  @NonNull
  public final TextView textViewBalance;

  @NonNull
  public final TextView textViewBalanceLabel;

  private FragmentWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAddMoney, @NonNull TextView textViewBalance,
      @NonNull TextView textViewBalanceLabel) {
    this.rootView = rootView;
    this.buttonAddMoney = buttonAddMoney;
    this.textViewBalance = textViewBalance;
    this.textViewBalanceLabel = textViewBalanceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the value passed to bind is always the layout root;
    // attaching, if requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order buttonAddMoney, textViewBalance, textViewBalanceLabel. If only
    // textViewBalanceLabel is absent, the first two succeed and id still holds
    // R.id.textViewBalanceLabel when the break jumps to the throw.
    missingId: {
      id = R.id.buttonAddMoney;
      MaterialButton buttonAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddMoney == null) {
        break missingId;
      }

      id = R.id.textViewBalance;
      TextView textViewBalance = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalance == null) {
        break missingId;
      }

      id = R.id.textViewBalanceLabel;
      TextView textViewBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalanceLabel == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException instead
      // of the missing-view error.
      return new FragmentWalletBinding((ConstraintLayout) rootView, buttonAddMoney, textViewBalance,
          textViewBalanceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
