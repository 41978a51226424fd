/*
 * Binds the layout_item_transaction_history item, whose CardView root holds an icon and four text
 * views. inflate creates the tree and calls bind. bind looks up each child in a fixed order and
 * either builds a complete instance or throws, naming the first id it could not find.
 */
package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanor.R;

public final class LayoutItemTransactionHistoryBinding implements ViewBinding {
  /**
   * This is the same object as cardView, since bind passes the cast root for both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTransactionType;

  /**
   * bind is the only caller of this constructor, and it calls it only after every lookup returns a
   * view.
   */
  private LayoutItemTransactionHistoryBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView imageViewIcon,
      @NonNull TextView textViewAmount, @NonNull TextView textViewDateTime,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTransactionType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewIcon = imageViewIcon;
    this.textViewAmount = textViewAmount;
    this.textViewDateTime = textViewDateTime;
    this.textViewDescription = textViewDescription;
    this.textViewTransactionType = textViewTransactionType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller places getRoot() into a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always gets the item root. The view is added to
    // parent only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTransactionHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root must be a CardView; anything else throws ClassCastException before any id is
      // checked.
      CardView cardView = (CardView) rootView;

      id = R.id.imageViewIcon;
      // When this returns null, control jumps past the return to the exception, and id still holds
      // R.id.imageViewIcon.
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewDateTime;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTransactionType;
      TextView textViewTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionType == null) {
        break missingId;
      }

      // Reached only when all five children were found: imageViewIcon, textViewAmount,
      // textViewDateTime, textViewDescription and textViewTransactionType.
      return new LayoutItemTransactionHistoryBinding((CardView) rootView, cardView, imageViewIcon,
          textViewAmount, textViewDateTime, textViewDescription, textViewTransactionType);
    }
    // For example, if only textViewDateTime is absent, the checks for the icon and amount pass and
    // the message names textViewDateTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
