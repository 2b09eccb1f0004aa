/*
 * Binds the editable evaluation dialog layout: a confirm button, a text field, an avatar, a rating
 * bar, a chip list and five TextViews under a LinearLayout root. inflate builds the tree and
 * passes its root to bind. bind resolves ten IDs in a fixed order and builds the object only when
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first missing ID.
 * It carries etContent and ratingBar, where the completed variant has ratingIndicator and no text
 * field.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogEvaluateNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ScaleRatingBar ratingBar;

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
   * Eleven parameters in the same order bind supplies them. The five TextViews share a type, so
   * reordering the arguments in bind would compile but would swap those fields.
   */
  private DialogEvaluateNewBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etContent, @NonNull ImageView ivAvatar, @NonNull ScaleRatingBar ratingBar,
      @NonNull RecyclerView rvChips, @NonNull TextView tvHint, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView tvPriceDetail, @NonNull TextView tvPriceRight) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etContent = etContent;
    this.ivAvatar = ivAvatar;
    this.ratingBar = ratingBar;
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
  public static DialogEvaluateNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching; the caller decides where
    // the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvaluateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params at this point; attaching happens in the
    // next step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_evaluate_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvaluateNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null lookup, so a later missing view is reported only
    // after the earlier ones are present.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // ratingBar here is an input; it is looked up under R.id.rating_bar, whereas the completed
      // variant uses R.id.rating_indicator, so each lookup resolves only in its own layout.
      id = R.id.rating_bar;
      ScaleRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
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

      // Reached only with all ten views found. The unchecked root cast throws ClassCastException
      // unless the top element is a LinearLayout.
      return new DialogEvaluateNewBinding((LinearLayout) rootView, btnConfirm, etContent, ivAvatar,
          ratingBar, rvChips, tvHint, tvName, tvPhone, tvPriceDetail, tvPriceRight);
    }
    // If et_content and iv_avatar are both absent, the break happens at et_content, since it is
    // checked first, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
