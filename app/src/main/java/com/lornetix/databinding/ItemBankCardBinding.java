/*
 * Binds the item_bank_card layout, a CardView root with an unbind image button and three text
 * views. Instances are made only by bind, which every inflate overload reaches, so the four public
 * child fields are never null on a returned binding.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ItemBankCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnUnbind;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankNo;

  @NonNull
  public final TextView tvCardType;

  private ItemBankCardBinding(@NonNull CardView rootView, @NonNull ImageButton btnUnbind,
      @NonNull TextView tvBankName, @NonNull TextView tvBankNo, @NonNull TextView tvCardType) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
    this.tvBankName = tvBankName;
    this.tvBankNo = tvBankNo;
    this.tvCardType = tvCardType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached card with no parent layout params. Use the three-argument overload with a
    // container to get params derived from it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first and breaks on null. The first missing ID in the order
      // btn_unbind, tv_bank_name, tv_bank_no, tv_card_type is the one reported.
      id = R.id.btn_unbind;
      ImageButton btnUnbind = rootView.findViewById(id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_bank_no;
      TextView tvBankNo = rootView.findViewById(id);
      if (tvBankNo == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = rootView.findViewById(id);
      if (tvCardType == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ItemBankCardBinding((CardView) rootView, btnUnbind, tvBankName, tvBankNo,
          tvCardType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with a name of the form package:id/entry, for example
    // one ending in tv_bank_no when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
