/*
 * Wraps the activity_manage_bank_card layout and exposes only its ConstraintLayout root. It has no
 * child-view fields, so bind looks up no ids and cannot fail on a missing view. inflate loads the
 * layout, optionally adds it to parent, then passes the root to bind.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ActivityManageBankCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ActivityManageBankCardBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent shapes the layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manage_bank_card, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageBankCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with a ClassCastException.
    return new ActivityManageBankCardBinding((ConstraintLayout) rootView);
  }
}
