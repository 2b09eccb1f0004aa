/*
 * Binds the item_my_route layout, a LinearLayout row with a Material Components
 * FloatingActionButton and two text views. The inflate overloads build the row and pass it to
 * bind. bind resolves the three IDs in order and creates the instance only when all are found.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lornetix.R;

public final class ItemMyRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare a FloatingActionButton or a subclass at this ID, because bind's lookup
   * casts to this type.
   */
  @NonNull
  public final FloatingActionButton btnConvert;

  @NonNull
  public final TextView tvEndName;

  @NonNull
  public final TextView tvStartName;

  /**
   * Private, so every instance comes through bind with all three views already checked for null.
   */
  private ItemMyRouteBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnConvert, @NonNull TextView tvEndName,
      @NonNull TextView tvStartName) {
    this.rootView = rootView;
    this.btnConvert = btnConvert;
    this.tvEndName = tvEndName;
    this.tvStartName = tvStartName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the binding rooted at the row, not at parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyRouteBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_convert;
      FloatingActionButton btnConvert = rootView.findViewById(id);
      if (btnConvert == null) {
        break missingId;
      }

      id = R.id.tv_end_name;
      TextView tvEndName = rootView.findViewById(id);
      if (tvEndName == null) {
        break missingId;
      }

      id = R.id.tv_start_name;
      TextView tvStartName = rootView.findViewById(id);
      if (tvStartName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new ItemMyRouteBinding((LinearLayout) rootView, btnConvert, tvEndName, tvStartName);
    }
    // id still holds the failed lookup's ID, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
