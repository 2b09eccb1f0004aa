/*
 * Binds the my_bank_card layout, a LinearLayout root holding one RecyclerView. bind looks up
 * rv_bank_cards and wraps it together with the root, or throws naming that id if the tree lacks
 * it.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class MyBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvBankCards;

  private MyBankCardBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvBankCards) {
    this.rootView = rootView;
    this.rvBankCards = rvBankCards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout parameters here; attaching is left to the flag.
    View root = inflater.inflate(R.layout.my_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBankCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_bank_cards;
      // Only one id is checked, so the thrown message, when there is one, always names
      // rv_bank_cards.
      RecyclerView rvBankCards = rootView.findViewById(id);
      if (rvBankCards == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new MyBankCardBinding((LinearLayout) rootView, rvBankCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
