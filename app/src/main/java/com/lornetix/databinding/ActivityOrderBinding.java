/*
 * Binds the activity_order layout, a LinearLayout holding a toolbar, two RecyclerView lists and
 * two TextViews for finished and unfinished orders. inflate loads the layout, optionally adds it
 * to parent, and delegates to bind. bind resolves the five children in a fixed order and wraps the
 * toolbar in a BaseToolbarBinding. It returns a binding only when all children are present;
 * otherwise the first absent id becomes the message of a NullPointerException.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ActivityOrderBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Wrapper around the layout_toolbar view, built during bind.
   */
  public final BaseToolbarBinding layoutToolbar;

  /**
   * Every view field is final and set once in the constructor, so each one points at the same view
   * for the binding's whole life.
   */
  public final RecyclerView rvFinishedOrders;

  public final RecyclerView rvUnfinishedOrders;

  public final TextView tvFinished;

  public final TextView tvUnfinished;

  private ActivityOrderBinding(LinearLayout rootView, BaseToolbarBinding layoutToolbar,
      RecyclerView rvFinishedOrders, RecyclerView rvUnfinishedOrders, TextView tvFinished,
      TextView tvUnfinished) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.rvFinishedOrders = rvFinishedOrders;
    this.rvUnfinishedOrders = rvUnfinishedOrders;
    this.tvFinished = tvFinished;
    this.tvUnfinished = tvUnfinished;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case with no parent, where nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      View layoutToolbar;
      // Lookups run in a fixed sequence, so if several views are absent only the first one in this
      // order is reported.
      id = R.id.layout_toolbar;
      layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Reached only once layout_toolbar was found, so the nested bind never receives null here.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.rv_finished_orders;
      RecyclerView rvFinishedOrders = rootView.findViewById(id);
      if (rvFinishedOrders == null) {
        break missingId;
      }

      id = R.id.rv_unfinished_orders;
      RecyclerView rvUnfinishedOrders = rootView.findViewById(id);
      if (rvUnfinishedOrders == null) {
        break missingId;
      }

      // For example, if both tv_finished and tv_unfinished are missing, the message names
      // tv_finished.
      id = R.id.tv_finished;
      TextView tvFinished = rootView.findViewById(id);
      if (tvFinished == null) {
        break missingId;
      }

      id = R.id.tv_unfinished;
      TextView tvUnfinished = rootView.findViewById(id);
      if (tvUnfinished == null) {
        break missingId;
      }

      return new ActivityOrderBinding((LinearLayout) rootView, binding_layoutToolbar,
          rvFinishedOrders, rvUnfinishedOrders, tvFinished, tvUnfinished);
    }
    // id still holds the value set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
