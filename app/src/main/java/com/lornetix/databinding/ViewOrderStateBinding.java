/*
 * Binds the widgets of the view_order_state layout to typed, non-null fields, so callers reach
 * them without repeated lookups. A caller runs inflate with a LayoutInflater and a parent: the
 * layout goes straight into that parent, and the parent is handed to bind. bind can also be called
 * alone on a view that already holds the layout. bind looks up each of the 52 child IDs in a fixed
 * order, then either builds the binding through the private constructor or throws on the first ID
 * it cannot find. The fields are final, so they never change after construction, and getRoot
 * returns the view bind was given.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lornetix.R;
import com.lornetix.ui.widget.StateButton;
import com.willy.ratingbar.ScaleRatingBar;

public final class ViewOrderStateBinding implements ViewBinding {
  /**
   * The view passed to bind. When the binding comes from inflate, this is the caller's parent
   * container rather than a view created from the layout, and getRoot hands it back as is.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as StateButton, so the generic findViewById call in bind casts the btn_event view to
   * that class. A view of another type under that ID fails with a ClassCastException instead of
   * taking the missing-ID path.
   */
  @NonNull
  public final StateButton btnEvent;

  @NonNull
  public final ImageButton btnMsg;

  @NonNull
  public final Button btnNavigation;

  @NonNull
  public final Button btnOffline;

  @NonNull
  public final ImageButton btnPhone;

  @NonNull
  public final ImageButton btnReceivePhone;

  @NonNull
  public final ImageButton btnSendPhone;

  @NonNull
  public final FloatingActionButton btnService;

  /**
   * The three divider fields are plain View references found under divider, divider_2 and
   * divider_3. The field names drop the underscore that the IDs use.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Rating bar from the ScaleRatingBar library, bound to rating_indicator.
   */
  @NonNull
  public final ScaleRatingBar ratingIndicator;

  /**
   * rvLabels and rvUsers are bare RecyclerView references. This class sets no adapter or layout
   * manager on them, so callers must supply both before any items can be shown.
   */
  @NonNull
  public final RecyclerView rvLabels;

  @NonNull
  public final RecyclerView rvUsers;

  /**
   * The numbered text fields map one-to-one to tv_1, tv_2, tv_3, tv_4, tv_6, tv_7 and tv_8.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tvBasePrice;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDriveInfo;

  @NonNull
  public final TextView tvDriveTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvFarFee;

  @NonNull
  public final TextView tvFinalFee;

  @NonNull
  public final TextView tvHint;

  /**
   * Bound to tv_hint4, which has no underscore before its digit, unlike tv_1 and the other
   * numbered IDs.
   */
  @NonNull
  public final TextView tvHint4;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMileageFee;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvPriceDetail;

  @NonNull
  public final TextView tvPriceRight;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReceiveAdd;

  @NonNull
  public final TextView tvReceiveInfo;

  /**
   * Declared as a Button even though its name starts with tv, so the view with ID tv_refresh must
   * be a Button or a subclass of it for bind to succeed.
   */
  @NonNull
  public final Button tvRefresh;

  @NonNull
  public final TextView tvSeat;

  @NonNull
  public final TextView tvSendAdd;

  @NonNull
  public final TextView tvSendInfo;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSurcharge;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeFee;

  @NonNull
  public final TextView tvWaitFee;

  private ViewOrderStateBinding(@NonNull View rootView, @NonNull StateButton btnEvent,
      @NonNull ImageButton btnMsg, @NonNull Button btnNavigation, @NonNull Button btnOffline,
      @NonNull ImageButton btnPhone, @NonNull ImageButton btnReceivePhone,
      @NonNull ImageButton btnSendPhone, @NonNull FloatingActionButton btnService,
      @NonNull View divider, @NonNull View divider2, @NonNull View divider3,
      @NonNull ImageView ivAvatar, @NonNull ScaleRatingBar ratingIndicator,
      @NonNull RecyclerView rvLabels, @NonNull RecyclerView rvUsers, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv6,
      @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tvBasePrice,
      @NonNull TextView tvComment, @NonNull TextView tvDesc, @NonNull TextView tvDriveInfo,
      @NonNull TextView tvDriveTime, @NonNull TextView tvDuration, @NonNull TextView tvEnd,
      @NonNull TextView tvFarFee, @NonNull TextView tvFinalFee, @NonNull TextView tvHint,
      @NonNull TextView tvHint4, @NonNull TextView tvInfo, @NonNull TextView tvMileageFee,
      @NonNull TextView tvName, @NonNull TextView tvName2, @NonNull TextView tvPriceDetail,
      @NonNull TextView tvPriceRight, @NonNull TextView tvReason, @NonNull TextView tvReceiveAdd,
      @NonNull TextView tvReceiveInfo, @NonNull Button tvRefresh, @NonNull TextView tvSeat,
      @NonNull TextView tvSendAdd, @NonNull TextView tvSendInfo, @NonNull TextView tvStar,
      @NonNull TextView tvStart, @NonNull TextView tvSurcharge, @NonNull TextView tvTime,
      @NonNull TextView tvTimeFee, @NonNull TextView tvWaitFee) {
    this.rootView = rootView;
    this.btnEvent = btnEvent;
    this.btnMsg = btnMsg;
    this.btnNavigation = btnNavigation;
    this.btnOffline = btnOffline;
    this.btnPhone = btnPhone;
    this.btnReceivePhone = btnReceivePhone;
    this.btnSendPhone = btnSendPhone;
    this.btnService = btnService;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.ivAvatar = ivAvatar;
    this.ratingIndicator = ratingIndicator;
    this.rvLabels = rvLabels;
    this.rvUsers = rvUsers;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tvBasePrice = tvBasePrice;
    this.tvComment = tvComment;
    this.tvDesc = tvDesc;
    this.tvDriveInfo = tvDriveInfo;
    this.tvDriveTime = tvDriveTime;
    this.tvDuration = tvDuration;
    this.tvEnd = tvEnd;
    this.tvFarFee = tvFarFee;
    this.tvFinalFee = tvFinalFee;
    this.tvHint = tvHint;
    this.tvHint4 = tvHint4;
    this.tvInfo = tvInfo;
    this.tvMileageFee = tvMileageFee;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvPriceDetail = tvPriceDetail;
    this.tvPriceRight = tvPriceRight;
    this.tvReason = tvReason;
    this.tvReceiveAdd = tvReceiveAdd;
    this.tvReceiveInfo = tvReceiveInfo;
    this.tvRefresh = tvRefresh;
    this.tvSeat = tvSeat;
    this.tvSendAdd = tvSendAdd;
    this.tvSendInfo = tvSendInfo;
    this.tvStar = tvStar;
    this.tvStart = tvStart;
    this.tvSurcharge = tvSurcharge;
    this.tvTime = tvTime;
    this.tvTimeFee = tvTimeFee;
    this.tvWaitFee = tvWaitFee;
  }

  /**
   * Returns the stored root as a plain View. After inflate, this is the same parent object the
   * caller passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a two-argument form exists, and parent is required because the layout is added straight
   * to it and then treated as the root.
   */
  @NonNull
  public static ViewOrderStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, so a null parent fails here with the message parent before LayoutInflater is
    // touched, even though the annotation already marks the argument non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so they become its children at once.
    inflater.inflate(R.layout.view_order_state, parent);
    // Binding parent rather than the inflated result means every lookup searches parent's whole
    // subtree. findViewById returns the first match it meets, so a view with one of these IDs
    // already under parent can be bound in place of the new one.
    return bind(parent);
  }

  /**
   * Looks up every child ID under rootView and checks each result. It returns a binding only when
   * all 52 are present; otherwise it throws a NullPointerException naming the first ID it could
   * not find.
   */
  @NonNull
  public static ViewOrderStateBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is set before each lookup, so after a break it still names
    // the one that failed.
    int id;
    // Labelled block that gives every failure a single exit. Each null result breaks out to the
    // error code below, while full success returns from inside the block and never reaches that
    // code.
    missingId: {
      // Lookups run in field order. For example, if btn_event exists but btn_msg does not, id is
      // R.id.btn_msg when that check breaks, and none of the later IDs are examined.
      id = R.id.btn_event;
      StateButton btnEvent = rootView.findViewById(id);
      if (btnEvent == null) {
        break missingId;
      }

      id = R.id.btn_msg;
      ImageButton btnMsg = rootView.findViewById(id);
      if (btnMsg == null) {
        break missingId;
      }

      id = R.id.btn_navigation;
      Button btnNavigation = rootView.findViewById(id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btn_offline;
      Button btnOffline = rootView.findViewById(id);
      if (btnOffline == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      ImageButton btnPhone = rootView.findViewById(id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btn_receive_phone;
      ImageButton btnReceivePhone = rootView.findViewById(id);
      if (btnReceivePhone == null) {
        break missingId;
      }

      id = R.id.btn_send_phone;
      ImageButton btnSendPhone = rootView.findViewById(id);
      if (btnSendPhone == null) {
        break missingId;
      }

      id = R.id.btn_service;
      FloatingActionButton btnService = rootView.findViewById(id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rating_indicator;
      ScaleRatingBar ratingIndicator = rootView.findViewById(id);
      if (ratingIndicator == null) {
        break missingId;
      }

      id = R.id.rv_labels;
      RecyclerView rvLabels = rootView.findViewById(id);
      if (rvLabels == null) {
        break missingId;
      }

      id = R.id.rv_users;
      RecyclerView rvUsers = rootView.findViewById(id);
      if (rvUsers == null) {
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

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      TextView tv7 = rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_8;
      TextView tv8 = rootView.findViewById(id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_base_price;
      TextView tvBasePrice = rootView.findViewById(id);
      if (tvBasePrice == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_drive_info;
      TextView tvDriveInfo = rootView.findViewById(id);
      if (tvDriveInfo == null) {
        break missingId;
      }

      id = R.id.tv_drive_time;
      TextView tvDriveTime = rootView.findViewById(id);
      if (tvDriveTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_far_fee;
      TextView tvFarFee = rootView.findViewById(id);
      if (tvFarFee == null) {
        break missingId;
      }

      id = R.id.tv_final_fee;
      TextView tvFinalFee = rootView.findViewById(id);
      if (tvFinalFee == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint4;
      TextView tvHint4 = rootView.findViewById(id);
      if (tvHint4 == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_mileage_fee;
      TextView tvMileageFee = rootView.findViewById(id);
      if (tvMileageFee == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_price_detail;
      TextView tvPriceDetail = rootView.findViewById(id);
      if (tvPriceDetail == null) {
        break missingId;
      }

      id = R.id.tv_price_right;
      TextView tvPriceRight = rootView.findViewById(id);
      if (tvPriceRight == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_receive_add;
      TextView tvReceiveAdd = rootView.findViewById(id);
      if (tvReceiveAdd == null) {
        break missingId;
      }

      id = R.id.tv_receive_info;
      TextView tvReceiveInfo = rootView.findViewById(id);
      if (tvReceiveInfo == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      Button tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_seat;
      TextView tvSeat = rootView.findViewById(id);
      if (tvSeat == null) {
        break missingId;
      }

      id = R.id.tv_send_add;
      TextView tvSendAdd = rootView.findViewById(id);
      if (tvSendAdd == null) {
        break missingId;
      }

      id = R.id.tv_send_info;
      TextView tvSendInfo = rootView.findViewById(id);
      if (tvSendInfo == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_surcharge;
      TextView tvSurcharge = rootView.findViewById(id);
      if (tvSurcharge == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_fee;
      TextView tvTimeFee = rootView.findViewById(id);
      if (tvTimeFee == null) {
        break missingId;
      }

      id = R.id.tv_wait_fee;
      TextView tvWaitFee = rootView.findViewById(id);
      if (tvWaitFee == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The argument order here mirrors the
      // constructor's parameter list.
      return new ViewOrderStateBinding(rootView, btnEvent, btnMsg, btnNavigation, btnOffline,
          btnPhone, btnReceivePhone, btnSendPhone, btnService, divider, divider2, divider3, ivAvatar,
          ratingIndicator, rvLabels, rvUsers, tv1, tv2, tv3, tv4, tv6, tv7, tv8, tvBasePrice,
          tvComment, tvDesc, tvDriveInfo, tvDriveTime, tvDuration, tvEnd, tvFarFee, tvFinalFee,
          tvHint, tvHint4, tvInfo, tvMileageFee, tvName, tvName2, tvPriceDetail, tvPriceRight,
          tvReason, tvReceiveAdd, tvReceiveInfo, tvRefresh, tvSeat, tvSendAdd, tvSendInfo, tvStar,
          tvStart, tvSurcharge, tvTime, tvTimeFee, tvWaitFee);
    }
    // Resources.getResourceName turns the numeric ID into a readable name of the form
    // package:type/entry for the message. This local variable named missingId lives in a different
    // namespace from the block label of the same name, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout that lacks
    // a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
