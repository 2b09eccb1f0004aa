/*
 * Wraps an inflated fragment_fund layout, whose root must be a FrameLayout, holding a typed
 * reference to its single RecyclerView. Both inflate overloads end in bind, which either returns
 * the filled object or throws naming the missing id.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class FragmentFundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvFunds;

  private FragmentFundBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvFunds) {
    this.rootView = rootView;
    this.rvFunds = rvFunds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens afterwards, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. If it is absent, the break skips the return and reaches the
      // throw.
      id = R.id.rv_funds;
      RecyclerView rvFunds = rootView.findViewById(id);
      if (rvFunds == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FragmentFundBinding((FrameLayout) rootView, rvFunds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
