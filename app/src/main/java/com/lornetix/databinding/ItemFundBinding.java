/*
 * Gives typed access to the four text views of the item_fund layout, with the same field names and
 * types as the deposit row binding but tied to its own layout resource. Each inflate overload ends
 * in bind. bind resolves every ID before the constructor runs, and it throws instead of returning
 * a partial binding.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ItemFundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFund;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Parameter order must match the arguments at the call in bind; the four same-typed TextViews
   * would compile in any order and silently swap.
   */
  private ItemFundBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDetail,
      @NonNull TextView tvFund, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvDetail = tvDetail;
    this.tvFund = tvFund;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of the inflater keeps the returned binding rooted at the
    // item, not at parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several IDs are absent, this one is checked first
      // and is the one reported.
      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_fund;
      TextView tvFund = rootView.findViewById(id);
      if (tvFund == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after every
      // lookup has already passed.
      return new ItemFundBinding((ConstraintLayout) rootView, tvDetail, tvFund, tvTime, tvType);
    }
    // id holds the last ID tried, because each lookup assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
