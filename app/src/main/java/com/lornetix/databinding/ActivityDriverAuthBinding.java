/*
 * Wraps activity_driver_auth, whose root FrameLayout is its only bound view, so bind does no ID
 * lookups and has no missing-view path.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ActivityDriverAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root, set by casting rather than by findViewById.
   */
  @NonNull
  public final FrameLayout constraintLayout;

  private ActivityDriverAuthBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout constraintLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_driver_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The bind call below ignores parent and attachment and only checks and casts the root.
    return bind(root);
  }

  @NonNull
  public static ActivityDriverAuthBinding bind(@NonNull View rootView) {
    // Without this guard a null root would pass both casts, since casting null succeeds, and end
    // up stored in the holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any FrameLayout root is accepted, and any other view type throws ClassCastException here.
    FrameLayout constraintLayout = (FrameLayout) rootView;

    return new ActivityDriverAuthBinding((FrameLayout) rootView, constraintLayout);
  }
}
