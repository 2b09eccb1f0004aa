/*
 * Holds typed references to the views of the activity_bank_card layout: a LinearLayout root, an
 * add Button, a scan ImageButton, the EditTexts etCard, etName and etPhone, an AppCompatSpinner,
 * and the included toolbar wrapped as a BaseToolbarBinding. Both inflate overloads end in bind,
 * which checks the seven required ids in the order the fields are declared. It throws a
 * NullPointerException naming the first one that is absent.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ActivityBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageButton btnScan;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  @NonNull
  public final AppCompatSpinner spiBank;

  private ActivityBankCardBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull ImageButton btnScan, @NonNull EditText etCard, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull BaseToolbarBinding layoutToolbar,
      @NonNull AppCompatSpinner spiBank) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnScan = btnScan;
    this.etCard = etCard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.layoutToolbar = layoutToolbar;
    this.spiBank = spiBank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned view is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added afterwards, so bind receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_bank_card, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first failure; if both et_name and spi_bank are absent, the message
    // names et_name.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      ImageButton btnScan = rootView.findViewById(id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.et_card;
      EditText etCard = rootView.findViewById(id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The field therefore holds a BaseToolbarBinding built from the found View, not the View
      // itself.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.spi_bank;
      AppCompatSpinner spiBank = rootView.findViewById(id);
      if (spiBank == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityBankCardBinding((LinearLayout) rootView, btnAdd, btnScan, etCard, etName,
          etPhone, binding_layoutToolbar, spiBank);
    }
    // id still holds the failed lookup's id, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
