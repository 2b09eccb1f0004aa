/*
 * Gives typed references to the wallet layout's root LinearLayout and its four TextViews, so
 * callers skip their own findViewById calls. Both inflate overloads inflate the layout and pass
 * its root to bind. bind also works on a view inflated elsewhere: it finds each child by ID and
 * builds the instance through the private constructor. All fields are final and set once, so a
 * binding stays tied to the view tree it was built from.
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

import com.lornetix.R;

/**
 * Binding for R.layout.fragment_wallet: the balance and the withdraw, records and bank card
 * entries.
 */
public final class FragmentWalletBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type narrows the interface's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvWithdraw;

  private FragmentWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBalance,
      @NonNull TextView tvCard, @NonNull TextView tvRecord, @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.tvBalance = tvBalance;
    this.tvCard = tvCard;
    this.tvRecord = tvRecord;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated and returned without a container's layout params and
    // without being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException, so attaching
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor while id still
    // holds the failing ID. For example, if tv_card is absent, id equals R.id.tv_card when control
    // reaches the lines after the block.
    missingId: {
      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = rootView.findViewById(id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new FragmentWalletBinding((LinearLayout) rootView, tvBalance, tvCard, tvRecord,
          tvWithdraw);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
