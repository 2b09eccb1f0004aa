/*
 * Wraps the activity_hitch layout, whose root view is a FragmentContainerView, so callers can
 * reach that root through a typed field. Either inflate overload loads the layout and passes the
 * root to bind. bind casts the root and stores that one object both as the root and as
 * navHostFragment.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ActivityHitchBinding implements ViewBinding {
  private final FragmentContainerView rootView;

  /**
   * Same instance as rootView; bind looks up no child view for it.
   */
  public final FragmentContainerView navHostFragment;

  private ActivityHitchBinding(FragmentContainerView rootView,
      FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent shape the layout params without attaching the view;
    // attaching happens below only when asked.
    View root = inflater.inflate(R.layout.activity_hitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHitchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FragmentContainerView.
    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    return new ActivityHitchBinding((FragmentContainerView) rootView, navHostFragment);
  }
}
