/*
 * Gives typed references to the withdraw form: a root LinearLayout, one Button, one EditText and
 * three TextViews. Both inflate overloads inflate the layout and hand its root to bind. bind looks
 * up every child by ID in a fixed order, then builds the binding through the private constructor.
 * It can also wrap a view tree inflated by other code, as long as that tree holds all five IDs
 * under a LinearLayout root.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

/**
 * Binding for R.layout.fragment_withdraw: target card, amount field, balance hint, withdraw-all and
 * submit.
 */
public final class FragmentWithdrawBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout instead of a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etMoney;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvMoney;

  private FragmentWithdrawBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etMoney, @NonNull TextView tvAll, @NonNull TextView tvCard,
      @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etMoney = etMoney;
    this.tvAll = tvAll;
    this.tvCard = tvCard;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_withdraw, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block, and id still holds the failing ID. If
    // et_money is absent, btn_submit has already been found, and id is R.id.et_money when the code
    // after the block runs.
    missingId: {
      id = R.id.btn_submit;
      // findViewById is generic, so a view with this ID but an unrelated class fails at this
      // assignment with ClassCastException, not with the missing-view message.
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = rootView.findViewById(id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // The cast means the layout's root must be a LinearLayout.
      return new FragmentWithdrawBinding((LinearLayout) rootView, btnSubmit, etMoney, tvAll, tvCard,
          tvMoney);
    }
    // Resolves the ID to its package:type/name form so the exception names the view that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
