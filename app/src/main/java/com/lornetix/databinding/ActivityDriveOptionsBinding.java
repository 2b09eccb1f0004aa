/*
 * Binds activity_drive_options to typed references for its toolbar include, order-type radio
 * controls, area and time labels, number field and two constraint Groups. Both inflate overloads
 * end in bind, which searches the root for each required ID in declaration order. It keeps the
 * first failing ID and throws a NullPointerException naming it, and on success puts every
 * reference into final fields. The root layout is exposed twice: through getRoot, backed by the
 * private rootView_, and through the public rootView field, both set from the same cast of the
 * passed view.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ActivityDriveOptionsBinding implements ViewBinding {
  /**
   * Private backing for getRoot. The trailing underscore keeps it apart from the public rootView
   * field, which points at the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageButton btnConvert;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText etNum;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so toggling
   * this one shows or hides all its members together.
   */
  @NonNull
  public final Group groupInCity;

  @NonNull
  public final Group groupOutCity;

  @NonNull
  public final RadioButton rbBookOrder;

  @NonNull
  public final RadioButton rbRealTime;

  @NonNull
  public final RadioGroup rgOrderType;

  /**
   * Public alias of the root layout, not found by ID: bind casts the passed root to
   * ConstraintLayout and stores it here as well as in rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the toolbar include, whose inner views are resolved by
   * BaseToolbarBinding.bind.
   */
  @NonNull
  public final BaseToolbarBinding toolbar;

  @NonNull
  public final TextView tvAreaFrom;

  @NonNull
  public final TextView tvAreaOptions;

  @NonNull
  public final TextView tvAreaTo;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNumTitle;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Parameter rootView feeds the private rootView_, and rootView2 feeds the public rootView field.
   * Both are ConstraintLayout, so swapping them would still compile.
   */
  private ActivityDriveOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnConvert, @NonNull Button btnSave, @NonNull View divider,
      @NonNull View divider2, @NonNull EditText etNum, @NonNull Group groupInCity,
      @NonNull Group groupOutCity, @NonNull RadioButton rbBookOrder,
      @NonNull RadioButton rbRealTime, @NonNull RadioGroup rgOrderType,
      @NonNull ConstraintLayout rootView2, @NonNull BaseToolbarBinding toolbar,
      @NonNull TextView tvAreaFrom, @NonNull TextView tvAreaOptions, @NonNull TextView tvAreaTo,
      @NonNull TextView tvHint, @NonNull TextView tvNumTitle, @NonNull TextView tvOrderType,
      @NonNull TextView tvTime, @NonNull TextView tvTimeTitle, @NonNull TextView tvType) {
    this.rootView_ = rootView;
    this.btnConvert = btnConvert;
    this.btnSave = btnSave;
    this.divider = divider;
    this.divider2 = divider2;
    this.etNum = etNum;
    this.groupInCity = groupInCity;
    this.groupOutCity = groupOutCity;
    this.rbBookOrder = rbBookOrder;
    this.rbRealTime = rbRealTime;
    this.rgOrderType = rgOrderType;
    this.rootView = rootView2;
    this.toolbar = toolbar;
    this.tvAreaFrom = tvAreaFrom;
    this.tvAreaOptions = tvAreaOptions;
    this.tvAreaTo = tvAreaTo;
    this.tvHint = tvHint;
    this.tvNumTitle = tvNumTitle;
    this.tvOrderType = tvOrderType;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityDriveOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent returns a detached view with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriveOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_drive_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriveOptionsBinding bind(@NonNull View rootView) {
    // Set before every search, so on a break it still holds the ID that failed.
    int id;
    // Any failed lookup breaks out of this block to the throw below, and the constructor runs only
    // when every lookup has succeeded.
    missingId: {
      id = R.id.btn_convert;
      ImageButton btnConvert = rootView.findViewById(id);
      if (btnConvert == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view type under R.id.divider satisfies this lookup.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = rootView.findViewById(id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.group_in_city;
      Group groupInCity = rootView.findViewById(id);
      if (groupInCity == null) {
        break missingId;
      }

      id = R.id.group_out_city;
      Group groupOutCity = rootView.findViewById(id);
      if (groupOutCity == null) {
        break missingId;
      }

      id = R.id.rb_book_order;
      RadioButton rbBookOrder = rootView.findViewById(id);
      if (rbBookOrder == null) {
        break missingId;
      }

      id = R.id.rb_real_time;
      RadioButton rbRealTime = rootView.findViewById(id);
      if (rbRealTime == null) {
        break missingId;
      }

      id = R.id.rg_order_type;
      RadioGroup rgOrderType = rootView.findViewById(id);
      if (rgOrderType == null) {
        break missingId;
      }

      // Not an ID lookup: the root itself is cast, and a non-ConstraintLayout root throws
      // ClassCastException here if the ten lookups before it passed.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      // Checked as a plain View first, so a missing include reports the toolbar ID before
      // BaseToolbarBinding.bind runs.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      BaseToolbarBinding binding_toolbar = BaseToolbarBinding.bind(toolbar);

      id = R.id.tv_area_from;
      TextView tvAreaFrom = rootView.findViewById(id);
      if (tvAreaFrom == null) {
        break missingId;
      }

      id = R.id.tv_area_options;
      TextView tvAreaOptions = rootView.findViewById(id);
      if (tvAreaOptions == null) {
        break missingId;
      }

      id = R.id.tv_area_to;
      TextView tvAreaTo = rootView.findViewById(id);
      if (tvAreaTo == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_num_title;
      TextView tvNumTitle = rootView.findViewById(id);
      if (tvNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = rootView.findViewById(id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Last required lookup; passing it means all views are present and the holder can be built.
      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The same root object goes in twice, as the private root and as rootView2 for the public
      // field.
      return new ActivityDriveOptionsBinding((ConstraintLayout) rootView, btnConvert, btnSave,
          divider, divider2, etNum, groupInCity, groupOutCity, rbBookOrder, rbRealTime, rgOrderType,
          rootView2, binding_toolbar, tvAreaFrom, tvAreaOptions, tvAreaTo, tvHint, tvNumTitle,
          tvOrderType, tvTime, tvTimeTitle, tvType);
    }
    // The numeric ID is turned into its resource name for the message, for example one ending in
    // "id/tv_hint" when that label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
