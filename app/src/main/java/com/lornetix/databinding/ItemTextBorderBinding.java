/*
 * Wraps item_text_border, whose root is a single CheckedTextView, and exposes that view both as
 * the root and as textView, with no child lookup.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ItemTextBorderBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView textView;

  private ItemTextBorderBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextBorderBinding bind(@NonNull View rootView) {
    // Checked by hand because there is no findViewById call that would fail on a null root, and
    // casting null succeeds in Java.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and the root are one object, so changing its checked state or text changes the
    // root. A root of another type throws ClassCastException.
    CheckedTextView textView = (CheckedTextView) rootView;

    return new ItemTextBorderBinding((CheckedTextView) rootView, textView);
  }
}
