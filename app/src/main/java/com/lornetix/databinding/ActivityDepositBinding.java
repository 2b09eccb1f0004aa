/*
 * Binds the deposit screen layout, whose top is a ConstraintLayout, to typed fields for its image,
 * buttons, list, balance text and toolbar. Both inflate methods finish in bind, which checks seven
 * IDs in a fixed order and throws a NullPointerException naming the first one absent. A returned
 * object therefore has every field set. The toolbar is held as a nested BaseToolbarBinding rather
 * than as a view.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ActivityDepositBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background1;

  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final Button btnRecharge;

  /**
   * Typed as TextView because bind assigns the view found under ll_hint to a TextView variable;
   * any other widget type at that ID fails with a ClassCastException at that assignment.
   */
  @NonNull
  public final TextView llHint;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BaseToolbarBinding toolbar;

  @NonNull
  public final TextView tvBalance;

  private ActivityDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background1, @NonNull ImageButton btnHelp, @NonNull Button btnRecharge,
      @NonNull TextView llHint, @NonNull RecyclerView rvList, @NonNull BaseToolbarBinding toolbar,
      @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.background1 = background1;
    this.btnHelp = btnHelp;
    this.btnRecharge = btnRecharge;
    this.llHint = llHint;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
  }

  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots of the other screens, because bind
   * casts the received view to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The field is background1 but the ID is background_1; renaming either side means updating
      // this lookup.
      id = R.id.background_1;
      ImageView background1 = rootView.findViewById(id);
      if (background1 == null) {
        break missingId;
      }

      id = R.id.btn_help;
      ImageButton btnHelp = rootView.findViewById(id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      Button btnRecharge = rootView.findViewById(id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      TextView llHint = rootView.findViewById(id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before tv_balance is checked, so an exception from
      // BaseToolbarBinding.bind would hide a missing tv_balance.
      BaseToolbarBinding binding_toolbar = BaseToolbarBinding.bind(toolbar);

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      // Argument order must match the constructor. llHint and tvBalance are both TextView, so
      // swapping them would compile without error and bind each field to the wrong view.
      return new ActivityDepositBinding((ConstraintLayout) rootView, background1, btnHelp,
          btnRecharge, llHint, rvList, binding_toolbar, tvBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
