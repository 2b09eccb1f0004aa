/*
 * Wraps a layout made of a single BubbleTextView root with no child fields. inflate creates it
 * unattached, optionally adds it to the parent, and then bind checks the root and casts it.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;
import com.lornetix.ui.widget.BubbleTextView;

public final class ViewBubbleBinding implements ViewBinding {
  @NonNull
  private final BubbleTextView rootView;

  private ViewBubbleBinding(@NonNull BubbleTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BubbleTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the BubbleTextView root instead of the parent; parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBubbleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BubbleTextView throws ClassCastException.
    return new ViewBubbleBinding((BubbleTextView) rootView);
  }
}
