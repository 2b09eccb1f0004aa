/*
 * Binds activity_grab to typed references for its map, close and grab controls, progress bar,
 * remark group and trip detail labels. Both inflate overloads end in bind, which checks each
 * required ID in a fixed order and records the current ID so that the first absent view can be
 * named in a NullPointerException. Otherwise bind builds one holder of final fields. The root
 * ConstraintLayout is exposed through getRoot and again through the public root field, and both
 * are the same object.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.lornetix.R;

public final class ActivityGrabBinding implements ViewBinding {
  /**
   * Backs getRoot. It is the same object as the public root field, since bind fills both from one
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Typed as CardView, so a view of another type under R.id.btn_grab throws ClassCastException
   * when bind assigns it, not the missing-ID error.
   */
  @NonNull
  public final CardView btnGrab;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * A ConstraintLayout Group applies its visibility to every referenced view, so the remark views
   * can be shown or hidden through this one field.
   */
  @NonNull
  public final Group groupRemark;

  @NonNull
  public final ImageView iv;

  /**
   * Only the reference is stored here, and bind makes no calls on the map view.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Public alias of the root layout, filled by casting the passed root rather than by an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvGrab;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvType;

  /**
   * Parameter rootView feeds the private backing field and root feeds the public field, and bind
   * passes the same view for both.
   */
  private ActivityGrabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull CardView btnGrab, @NonNull View divider, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull Group groupRemark,
      @NonNull ImageView iv, @NonNull MapView mapView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout root, @NonNull TextView tvBook, @NonNull TextView tvDate,
      @NonNull TextView tvDistance, @NonNull TextView tvDuration, @NonNull TextView tvFrom,
      @NonNull TextView tvGrab, @NonNull TextView tvMileage, @NonNull TextView tvPrice,
      @NonNull TextView tvRemark, @NonNull TextView tvTo, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGrab = btnGrab;
    this.divider = divider;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.groupRemark = groupRemark;
    this.iv = iv;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.root = root;
    this.tvBook = tvBook;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvFrom = tvFrom;
    this.tvGrab = tvGrab;
    this.tvMileage = tvMileage;
    this.tvPrice = tvPrice;
    this.tvRemark = tvRemark;
    this.tvTo = tvTo;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached view without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_grab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrabBinding bind(@NonNull View rootView) {
    // Each step writes its ID here first, so when a lookup breaks out this value names the missing
    // view.
    int id;
    // Every failed lookup breaks from this block to the throw below, and the constructor runs only
    // if all lookups succeed.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_grab;
      // findViewById returns whatever type is assigned, so a mismatched view type fails with
      // ClassCastException at this line rather than with the null check.
      CardView btnGrab = rootView.findViewById(id);
      if (btnGrab == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Fields divider3 to divider5 come from the underscored IDs divider_3 to divider_5.
      id = R.id.divider_3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = rootView.findViewById(id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.group_remark;
      Group groupRemark = rootView.findViewById(id);
      if (groupRemark == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, and if the first ten lookups passed, a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_book;
      TextView tvBook = rootView.findViewById(id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_grab;
      TextView tvGrab = rootView.findViewById(id);
      if (tvGrab == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      TextView tvMileage = rootView.findViewById(id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      // Last required lookup; once it passes, all views are present.
      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The same root object goes in twice, as rootView and as root.
      return new ActivityGrabBinding((ConstraintLayout) rootView, btnClose, btnGrab, divider,
          divider3, divider4, divider5, groupRemark, iv, mapView, progressBar, root, tvBook, tvDate,
          tvDistance, tvDuration, tvFrom, tvGrab, tvMileage, tvPrice, tvRemark, tvTo, tvType);
    }
    // getResourceName gives the full name of the failing ID, so a missing price label yields a
    // message ending in "id/tv_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
