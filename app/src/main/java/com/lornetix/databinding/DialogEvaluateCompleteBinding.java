/*
 * Binds the completed-evaluation dialog layout: a confirm button, an avatar ImageView, a
 * ScaleRatingBar, a RecyclerView and five TextViews, held under a LinearLayout root. inflate
 * produces the view tree and delegates to bind. bind looks up the nine IDs in a fixed order and,
 * on the first miss, throws with that ID's resource name instead of building the object. After
 * construction nothing changes: every field is final, and getRoot returns the same root that bind
 * received.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogEvaluateCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ScaleRatingBar ratingIndicator;

  @NonNull
  public final RecyclerView rvChips;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPriceDetail;

  @NonNull
  public final TextView tvPriceRight;

  /**
   * Private, so instances come only from bind, which passes the views in the same order as the
   * parameter list; a mismatch in that order would swap same-typed fields such as the five
   * TextViews.
   */
  private DialogEvaluateCompleteBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivAvatar, @NonNull ScaleRatingBar ratingIndicator,
      @NonNull RecyclerView rvChips, @NonNull TextView tvHint, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvPriceDetail, @NonNull TextView tvPriceRight) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivAvatar = ivAvatar;
    this.ratingIndicator = ratingIndicator;
    this.rvChips = rvChips;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPriceDetail = tvPriceDetail;
    this.tvPriceRight = tvPriceRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvaluateCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root keeps no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvaluateCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false and calling addView separately lets the method return a binding
    // for the inflated root itself, not for the parent.
    View root = inflater.inflate(R.layout.dialog_evaluate_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvaluateCompleteBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches only rootView and its descendants, so IDs such as btn_confirm and
    // rv_chips, which other dialog layouts also use, resolve to the views inside this tree.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The lookup result is assigned to ScaleRatingBar, so a view with this ID of another class
      // throws ClassCastException rather than reaching the missing-ID path.
      id = R.id.rating_indicator;
      ScaleRatingBar ratingIndicator = rootView.findViewById(id);
      if (ratingIndicator == null) {
        break missingId;
      }

      id = R.id.rv_chips;
      RecyclerView rvChips = rootView.findViewById(id);
      if (rvChips == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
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

      // Built only once all nine lookups are non-null. The root cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new DialogEvaluateCompleteBinding((LinearLayout) rootView, btnConfirm, ivAvatar,
          ratingIndicator, rvChips, tvHint, tvName, tvPhone, tvPriceDetail, tvPriceRight);
    }
    // Example: with tv_phone absent, the first six checks pass, id equals R.id.tv_phone at the
    // break, and getResourceName makes that entry readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
