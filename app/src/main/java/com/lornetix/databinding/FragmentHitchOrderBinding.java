/*
 * Binds the views of the fragment_hitch_order layout to typed fields. A caller either inflates the
 * layout through one of the inflate overloads or passes an existing root to bind. bind then looks
 * up each required child by ID and fails fast on the first one that is absent. The nested toolbar
 * is found as a plain View and handed to BaseToolbarBinding.bind, so its own children are bound in
 * the same pass.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

/**
 * The constructor is private and only bind calls it, so every public field on a returned instance
 * refers to a view that was found in the layout.
 */
public final class FragmentHitchOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTravel;

  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final TextView tvRoute;

  private FragmentHitchOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnTravel,
      @NonNull BaseToolbarBinding layoutToolbar, @NonNull RecyclerView rvOrders,
      @NonNull TextView tvRoute) {
    this.rootView = rootView;
    this.btnTravel = btnTravel;
    this.layoutToolbar = layoutToolbar;
    this.rvOrders = rvOrders;
    this.tvRoute = tvRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHitchOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHitchOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. Attachment, if requested, happens separately below, and a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_hitch_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHitchOrderBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks out, it still
    // holds the missing ID. For example, a layout that lacks rv_orders leaves the block with id =
    // R.id.rv_orders.
    missingId: {
      id = R.id.btn_travel;
      Button btnTravel = rootView.findViewById(id);
      if (btnTravel == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.rv_orders;
      RecyclerView rvOrders = rootView.findViewById(id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.tv_route;
      TextView tvRoute = rootView.findViewById(id);
      if (tvRoute == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHitchOrderBinding((LinearLayout) rootView, btnTravel,
          binding_layoutToolbar, rvOrders, tvRoute);
    }
    // Reached only through a break. The resource name, in the form package:id/entry such as one
    // ending in rv_orders, makes the exception message name the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
