/*
 * Binds the activity_trip layout: a ConstraintLayout root holding a back ImageButton, an
 * AMapNaviView navigation view and an OrderInfoContainer. inflate loads the layout, optionally
 * attaches it to parent, and calls bind. bind looks up three children by id and reuses the root as
 * the constraintLayout field. It returns the binding or throws a NullPointerException naming the
 * first missing id.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.navi.AMapNaviView;
import com.lornetix.R;
import com.lornetix.ui.widget.OrderInfoContainer;

public final class ActivityTripBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton btnBack;

  /**
   * Same object as rootView, not a separate child.
   */
  public final ConstraintLayout constraintLayout;

  /**
   * Navigation view from the AMap navigation library, found under id navi_view.
   */
  public final AMapNaviView naviView;

  public final OrderInfoContainer orderView;

  private ActivityTripBinding(ConstraintLayout rootView, ImageButton btnBack,
      ConstraintLayout constraintLayout, AMapNaviView naviView, OrderInfoContainer orderView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.constraintLayout = constraintLayout;
    this.naviView = naviView;
    this.orderView = orderView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params; attaching is left to the flag check below.
    View root = inflater.inflate(R.layout.activity_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // The root is reused here instead of searched for, so this step cannot fail on a missing id;
      // it throws a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.navi_view;
      AMapNaviView naviView = rootView.findViewById(id);
      if (naviView == null) {
        break missingId;
      }

      // Reaching this lookup means btn_back and navi_view were both found first.
      id = R.id.orderView;
      OrderInfoContainer orderView = rootView.findViewById(id);
      if (orderView == null) {
        break missingId;
      }

      return new ActivityTripBinding((ConstraintLayout) rootView, btnBack, constraintLayout, naviView,
          orderView);
    }
    // id holds whichever of btn_back, navi_view or orderView was assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
