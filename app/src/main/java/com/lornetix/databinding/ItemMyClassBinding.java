/*
 * Binds the item_my_class layout, giving typed access to a Button, a plain divider View and four
 * TextViews under a ConstraintLayout root. The inflate overloads only create and optionally attach
 * the view tree; bind is the single place views are resolved. bind looks up the six IDs in a fixed
 * order, builds the instance only when all are found, and otherwise throws naming the first one
 * missing.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ItemMyClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDepart;

  /**
   * Typed as plain View, so whatever view class the layout uses at this ID passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final TextView tvTo;

  /**
   * Four parameters are TextViews, so the argument order in bind must match this list exactly; a
   * swap compiles but binds the wrong view to a field.
   */
  private ItemMyClassBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDepart,
      @NonNull View divider, @NonNull TextView tvDate, @NonNull TextView tvFrom,
      @NonNull TextView tvSeat, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.btnDepart = btnDepart;
    this.divider = divider;
    this.tvDate = tvDate;
    this.tvFrom = tvFrom;
    this.tvSeat = tvSeat;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps root as the item itself; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_my_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyClassBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so these IDs may be nested at any
      // depth within the layout.
      id = R.id.btn_depart;
      Button btnDepart = rootView.findViewById(id);
      if (btnDepart == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_seat;
      TextView tvSeat = rootView.findViewById(id);
      if (tvSeat == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException here, after all six lookups
      // have passed.
      return new ItemMyClassBinding((ConstraintLayout) rootView, btnDepart, divider, tvDate, tvFrom,
          tvSeat, tvTo);
    }
    // Only a break reaches here, with id still set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
