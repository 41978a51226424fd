package com.callanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.callanor.R;

/**
 * Holds layout_textview, whose root is the text view itself, so rootView and textView are one
 * object.
 */
public final class LayoutTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private LayoutTextviewBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root. Attaching requires a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The layout has no children to look up, so the only check is the cast, which throws
   * ClassCastException if the root is not a TextView.
   */
  @NonNull
  public static LayoutTextviewBinding bind(@NonNull View rootView) {
    TextView textView = (TextView) rootView;
    // The same rootView object fills both the root and textView.
    return new LayoutTextviewBinding((TextView) rootView, textView);
  }
}
