/*
 * Binds the header_order_main layout: a ConstraintLayout root holding a refresh TextView, a
 * RecyclerView and a title. bind looks up three children by ID and exposes the root a second time
 * as headerRoot, so headerRoot and getRoot() are the same object. Both inflate overloads inflate
 * first and then delegate to bind.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class HeaderOrderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final ConstraintLayout headerRoot;

  @NonNull
  public final RecyclerView rvProcessingOrders;

  @NonNull
  public final TextView tvTitle;

  private HeaderOrderMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRefresh,
      @NonNull ConstraintLayout headerRoot, @NonNull RecyclerView rvProcessingOrders,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.headerRoot = headerRoot;
    this.rvProcessingOrders = rvProcessingOrders;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOrderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOrderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Adding to it is done explicitly when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.header_order_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOrderMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups stop at the first null, so if btn_refresh is missing, rv_processing_orders and
      // tv_title are never checked.
      id = R.id.btn_refresh;
      TextView btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      // Taken straight from the root rather than by findViewById, so it cannot be missing. Only
      // the cast can fail, if the root is not a ConstraintLayout.
      ConstraintLayout headerRoot = (ConstraintLayout) rootView;

      id = R.id.rv_processing_orders;
      RecyclerView rvProcessingOrders = rootView.findViewById(id);
      if (rvProcessingOrders == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HeaderOrderMainBinding((ConstraintLayout) rootView, btnRefresh, headerRoot,
          rvProcessingOrders, tvTitle);
    }
    // id still holds the ID whose lookup returned null, for example R.id.tv_title when only the
    // title is absent. Its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
