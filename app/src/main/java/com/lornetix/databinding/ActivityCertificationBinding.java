/*
 * Holds typed references to the views of the certification layout that it looks up by ID, so
 * callers avoid repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated tree to bind. Both paths end in bind, which checks each
 * required ID in a fixed order and only then builds the object through the private constructor. A
 * missing view makes bind throw a NullPointerException naming the first absent ID, so no
 * half-filled instance is ever returned. The toolbar is held as its own BaseToolbarBinding rather
 * than as a bare view.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

/**
 * Every field is final and set once by the constructor, so each field keeps pointing at the same
 * view for the life of the object; a freshly inflated tree needs a new instance from bind.
 */
public final class ActivityCertificationBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot. Bind casts the passed
   * view to LinearLayout only after all lookups succeed, so a missing ID is reported before a
   * wrong root type would raise a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCarModel;

  @NonNull
  public final EditText etCardNo;

  @NonNull
  public final EditText etNumberPlate;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCardBack;

  @NonNull
  public final ImageView ivCardFront;

  @NonNull
  public final ImageView ivDriveBack;

  @NonNull
  public final ImageView ivDriveFront;

  @NonNull
  public final ImageView ivDriverFace;

  /**
   * Unlike the other fields this is a nested binding object, not a view: bind finds the
   * layout_toolbar view and hands it to BaseToolbarBinding.bind, and whatever that class exposes
   * is reached through this field.
   */
  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  @NonNull
  public final ProgressBar pgbCardBack;

  @NonNull
  public final ProgressBar pgbCardFront;

  @NonNull
  public final ProgressBar pgbDriveBack;

  @NonNull
  public final ProgressBar pgbDriveFront;

  @NonNull
  public final ProgressBar pgbDriverFace;

  @NonNull
  public final NestedScrollView scrInfoEdit;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAttributionArea;

  @NonNull
  public final TextView tvCarModel;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvDriverFace;

  @NonNull
  public final TextView tvDrivingLicense;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvNumberPlate;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvRegType;

  @NonNull
  public final TextView tvType;

  /**
   * Plain View references with no narrower type; bind still requires all nine, view1 through
   * view9, to be present, just like the typed widgets.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * Private, so only code in this class can create instances, and the only shown caller is bind
   * after every lookup has passed. It stores its arguments without checking them.
   */
  private ActivityCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrier, @NonNull Button btnSubmit, @NonNull EditText etCarModel,
      @NonNull EditText etCardNo, @NonNull EditText etNumberPlate, @NonNull EditText etRealName,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivCardBack, @NonNull ImageView ivCardFront,
      @NonNull ImageView ivDriveBack, @NonNull ImageView ivDriveFront,
      @NonNull ImageView ivDriverFace, @NonNull BaseToolbarBinding layoutToolbar,
      @NonNull ProgressBar pgbCardBack, @NonNull ProgressBar pgbCardFront,
      @NonNull ProgressBar pgbDriveBack, @NonNull ProgressBar pgbDriveFront,
      @NonNull ProgressBar pgbDriverFace, @NonNull NestedScrollView scrInfoEdit,
      @NonNull TextView tvArea, @NonNull TextView tvAttributionArea, @NonNull TextView tvCarModel,
      @NonNull TextView tvCardNo, @NonNull TextView tvDriverFace, @NonNull TextView tvDrivingLicense,
      @NonNull TextView tvIdCard, @NonNull TextView tvNumberPlate, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneNum, @NonNull TextView tvRealName, @NonNull TextView tvRegType,
      @NonNull TextView tvType, @NonNull View view1, @NonNull View view2, @NonNull View view3,
      @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7,
      @NonNull View view8, @NonNull View view9) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnSubmit = btnSubmit;
    this.etCarModel = etCarModel;
    this.etCardNo = etCardNo;
    this.etNumberPlate = etNumberPlate;
    this.etRealName = etRealName;
    this.flContainer = flContainer;
    this.ivCardBack = ivCardBack;
    this.ivCardFront = ivCardFront;
    this.ivDriveBack = ivDriveBack;
    this.ivDriveFront = ivDriveFront;
    this.ivDriverFace = ivDriverFace;
    this.layoutToolbar = layoutToolbar;
    this.pgbCardBack = pgbCardBack;
    this.pgbCardFront = pgbCardFront;
    this.pgbDriveBack = pgbDriveBack;
    this.pgbDriveFront = pgbDriveFront;
    this.pgbDriverFace = pgbDriverFace;
    this.scrInfoEdit = scrInfoEdit;
    this.tvArea = tvArea;
    this.tvAttributionArea = tvAttributionArea;
    this.tvCarModel = tvCarModel;
    this.tvCardNo = tvCardNo;
    this.tvDriverFace = tvDriverFace;
    this.tvDrivingLicense = tvDrivingLicense;
    this.tvIdCard = tvIdCard;
    this.tvNumberPlate = tvNumberPlate;
    this.tvPhone = tvPhone;
    this.tvPhoneNum = tvPhoneNum;
    this.tvRealName = tvRealName;
    this.tvRegType = tvRegType;
    this.tvType = tvType;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  /**
   * Returns the exact view that bind received, typed as LinearLayout because bind cast it to that
   * type; Java's covariant return lets this override the View-typed getRoot of ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout attributes on the root element are not
    // turned into LayoutParams, since there is no parent to generate them.
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static ActivityCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build LayoutParams that match the parent's
    // type while leaving the actual attaching to the step below.
    View root = inflater.inflate(R.layout.activity_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups in bind search only within root and its descendants, so attaching to parent first
    // does not change which views are found.
    return bind(root);
  }

  /**
   * Accepts any view tree whose top is a LinearLayout holding views with all the listed IDs,
   * whether it came from inflate or from elsewhere. Each findViewById searches the root and its
   * descendants for the ID.
   */
  @NonNull
  public static ActivityCertificationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Every lookup sets id before calling findViewById, so on a break id names exactly the view
    // that came back null. Example: if et_car_model were absent, barrier and btn_submit succeed,
    // id becomes R.id.et_car_model, the check breaks, the exception names that ID, and later IDs
    // are never looked up.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_car_model;
      EditText etCarModel = rootView.findViewById(id);
      if (etCarModel == null) {
        break missingId;
      }

      id = R.id.et_card_no;
      EditText etCardNo = rootView.findViewById(id);
      if (etCardNo == null) {
        break missingId;
      }

      id = R.id.et_number_plate;
      EditText etNumberPlate = rootView.findViewById(id);
      if (etNumberPlate == null) {
        break missingId;
      }

      id = R.id.et_real_name;
      EditText etRealName = rootView.findViewById(id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_card_back;
      ImageView ivCardBack = rootView.findViewById(id);
      if (ivCardBack == null) {
        break missingId;
      }

      id = R.id.iv_card_front;
      ImageView ivCardFront = rootView.findViewById(id);
      if (ivCardFront == null) {
        break missingId;
      }

      id = R.id.iv_drive_back;
      ImageView ivDriveBack = rootView.findViewById(id);
      if (ivDriveBack == null) {
        break missingId;
      }

      id = R.id.iv_drive_front;
      ImageView ivDriveFront = rootView.findViewById(id);
      if (ivDriveFront == null) {
        break missingId;
      }

      id = R.id.iv_driver_face;
      ImageView ivDriverFace = rootView.findViewById(id);
      if (ivDriverFace == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar is bound in the middle of the checks, so if BaseToolbarBinding.bind throws,
      // its exception escapes instead of this method's message and the IDs below are never
      // checked.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.pgb_card_back;
      ProgressBar pgbCardBack = rootView.findViewById(id);
      if (pgbCardBack == null) {
        break missingId;
      }

      id = R.id.pgb_card_front;
      ProgressBar pgbCardFront = rootView.findViewById(id);
      if (pgbCardFront == null) {
        break missingId;
      }

      id = R.id.pgb_drive_back;
      ProgressBar pgbDriveBack = rootView.findViewById(id);
      if (pgbDriveBack == null) {
        break missingId;
      }

      id = R.id.pgb_drive_front;
      ProgressBar pgbDriveFront = rootView.findViewById(id);
      if (pgbDriveFront == null) {
        break missingId;
      }

      id = R.id.pgb_driver_face;
      ProgressBar pgbDriverFace = rootView.findViewById(id);
      if (pgbDriverFace == null) {
        break missingId;
      }

      id = R.id.scr_info_edit;
      NestedScrollView scrInfoEdit = rootView.findViewById(id);
      if (scrInfoEdit == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_attribution_area;
      TextView tvAttributionArea = rootView.findViewById(id);
      if (tvAttributionArea == null) {
        break missingId;
      }

      id = R.id.tv_car_model;
      TextView tvCarModel = rootView.findViewById(id);
      if (tvCarModel == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = rootView.findViewById(id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_driver_face;
      TextView tvDriverFace = rootView.findViewById(id);
      if (tvDriverFace == null) {
        break missingId;
      }

      id = R.id.tv_driving_license;
      TextView tvDrivingLicense = rootView.findViewById(id);
      if (tvDrivingLicense == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      TextView tvIdCard = rootView.findViewById(id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_number_plate;
      TextView tvNumberPlate = rootView.findViewById(id);
      if (tvNumberPlate == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = rootView.findViewById(id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = rootView.findViewById(id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_reg_type;
      TextView tvRegType = rootView.findViewById(id);
      if (tvRegType == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = rootView.findViewById(id);
      if (view9 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. Arguments must follow the constructor's
      // parameter order; many share a type, such as the TextViews, so swapping two would still
      // compile and bind the wrong view.
      return new ActivityCertificationBinding((LinearLayout) rootView, barrier, btnSubmit,
          etCarModel, etCardNo, etNumberPlate, etRealName, flContainer, ivCardBack, ivCardFront,
          ivDriveBack, ivDriveFront, ivDriverFace, binding_layoutToolbar, pgbCardBack, pgbCardFront,
          pgbDriveBack, pgbDriveFront, pgbDriverFace, scrInfoEdit, tvArea, tvAttributionArea,
          tvCarModel, tvCardNo, tvDriverFace, tvDrivingLicense, tvIdCard, tvNumberPlate, tvPhone,
          tvPhoneNum, tvRealName, tvRegType, tvType, view1, view2, view3, view4, view5, view6,
          view7, view8, view9);
    }
    // getResourceName turns the numeric id into its package-qualified name, of the form
    // package:id/entry, so the message is readable without decoding numbers.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract on bind; a mismatched layout
    // fails here at once rather than later on a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
