/*
 * Binds the fragment_workbench layout, whose root is a SwipeRefreshLayout, to eighteen view fields
 * plus the root. bind looks up seventeen of them by ID in a fixed order and reuses the root itself
 * as refreshLayout. Both inflate overloads end in bind, so a layout edit that drops or renames any
 * of these IDs shows up as an exception at bind time.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class FragmentWorkbenchBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * btnCount, btnDuration and btnFlow are typed as plain View, so only View methods such as
   * setOnClickListener are available without a cast.
   */
  @NonNull
  public final View btnCount;

  @NonNull
  public final View btnDuration;

  @NonNull
  public final View btnFlow;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivLinkState;

  /**
   * The same object as the root returned by getRoot; it is not looked up by ID.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStatement;

  @NonNull
  public final View view1;

  private FragmentWorkbenchBinding(@NonNull SwipeRefreshLayout rootView, @NonNull View btnCount,
      @NonNull View btnDuration, @NonNull View btnFlow, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView ivLinkState,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvOrders,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvCount, @NonNull TextView tvDuration, @NonNull TextView tvLocation,
      @NonNull TextView tvMode, @NonNull TextView tvState, @NonNull TextView tvStatement,
      @NonNull View view1) {
    this.rootView = rootView;
    this.btnCount = btnCount;
    this.btnDuration = btnDuration;
    this.btnFlow = btnFlow;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivLinkState = ivLinkState;
    this.refreshLayout = refreshLayout;
    this.rvOrders = rvOrders;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCount = tvCount;
    this.tvDuration = tvDuration;
    this.tvLocation = tvLocation;
    this.tvMode = tvMode;
    this.tvState = tvState;
    this.tvStatement = tvStatement;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_workbench, parent, false);
    // attachToParent true with a null parent throws at addView, so a container must be passed
    // whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkbenchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order and stop at the first null, so only the earliest missing ID
      // is reported even when several are absent. For instance, with both tv_mode and view_1
      // missing, the message names tv_mode.
      id = R.id.btn_count;
      View btnCount = rootView.findViewById(id);
      if (btnCount == null) {
        break missingId;
      }

      id = R.id.btn_duration;
      View btnDuration = rootView.findViewById(id);
      if (btnDuration == null) {
        break missingId;
      }

      id = R.id.btn_flow;
      View btnFlow = rootView.findViewById(id);
      if (btnFlow == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.iv_link_state;
      ImageView ivLinkState = rootView.findViewById(id);
      if (ivLinkState == null) {
        break missingId;
      }

      // The layout root doubles as the refresh view, so no null check is needed. The cast throws
      // ClassCastException if the root is some other type, before any later lookup runs.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.rv_orders;
      RecyclerView rvOrders = rootView.findViewById(id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = rootView.findViewById(id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_statement;
      TextView tvStatement = rootView.findViewById(id);
      if (tvStatement == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Several neighbours share the type
      // View or TextView, so reordering either side would silently swap fields rather than fail to
      // compile.
      return new FragmentWorkbenchBinding((SwipeRefreshLayout) rootView, btnCount, btnDuration,
          btnFlow, divider1, divider2, ivLinkState, refreshLayout, rvOrders, tv1, tv2, tv3, tvCount,
          tvDuration, tvLocation, tvMode, tvState, tvStatement, view1);
    }
    // Execution only falls through to here after a break, since the block's last statement
    // returns; id then names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
