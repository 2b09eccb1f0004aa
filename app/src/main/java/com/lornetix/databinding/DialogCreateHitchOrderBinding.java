/*
 * Binds the hitch-order dialog layout: three EditTexts, a PlusMinusView, five TextViews and the
 * LinearLayout root become public final fields. inflate loads the layout and hands its root to
 * bind. bind checks the nine required IDs one at a time in a fixed order and stops at the first
 * one findViewById cannot resolve. A complete set of views yields a new instance; a gap yields a
 * NullPointerException that carries that ID's resource name.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;
import com.lornetix.ui.widget.PlusMinusView;

public final class DialogCreateHitchOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final PlusMinusView pmNum;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvAddress;

  private DialogCreateHitchOrderBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAddress, @NonNull EditText etPhone, @NonNull EditText etPrice,
      @NonNull PlusMinusView pmNum, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etPhone = etPhone;
    this.etPrice = etPrice;
    this.pmNum = pmNum;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateHitchOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and the root comes
    // back unattached; the caller must add it to a container or hand it to a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateHitchOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the caller's flag is honoured by the addView call
    // that follows. With attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_create_hitch_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateHitchOrderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any lookup that returns null breaks out to the throw below and skips the
    // constructor, so a partly filled binding is never returned.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_price;
      EditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.pm_num;
      // findViewById is generic, so the result is cast to PlusMinusView on assignment; a view with
      // this ID of another class throws ClassCastException here instead of breaking out.
      PlusMinusView pmNum = rootView.findViewById(id);
      if (pmNum == null) {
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

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout whose top element is another
      // type throws ClassCastException even when all nine children were found.
      return new DialogCreateHitchOrderBinding((LinearLayout) rootView, etAddress, etPhone, etPrice,
          pmNum, tv1, tv2, tv3, tv4, tvAddress);
    }
    // getResourceName turns the failing int into a readable "package:id/name" string. For example,
    // if tv_3 is absent, the first six checks pass and the message names tv_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
