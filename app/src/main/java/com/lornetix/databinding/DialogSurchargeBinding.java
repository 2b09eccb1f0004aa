/*
 * Binds the dialog_surcharge layout: four EditText fields, a RecyclerView and four TextViews under
 * a ConstraintLayout root. inflate builds the tree without attaching it, optionally adds it to the
 * parent, and passes it to bind. bind checks the nine children in declaration order and stops at
 * the first one that is absent. A returned binding therefore has every field set, and callers read
 * and write the views through its fields, since the binding holds no other state.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class DialogSurchargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPickFee;

  @NonNull
  public final EditText etRouteFee;

  @NonNull
  public final EditText etSpeedFee;

  @NonNull
  public final EditText etStopFee;

  /**
   * Nothing here sets a layout manager or adapter on this list; it shows no items until the caller
   * provides both.
   */
  @NonNull
  public final RecyclerView rvSurcharge;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private DialogSurchargeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPickFee,
      @NonNull EditText etRouteFee, @NonNull EditText etSpeedFee, @NonNull EditText etStopFee,
      @NonNull RecyclerView rvSurcharge, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.etPickFee = etPickFee;
    this.etRouteFee = etRouteFee;
    this.etSpeedFee = etSpeedFee;
    this.etStopFee = etStopFee;
    this.rvSurcharge = rvSurcharge;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSurchargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSurchargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs; at this step a
    // given parent is used only to produce layout params.
    View root = inflater.inflate(R.layout.dialog_surcharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSurchargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Failure path: a break leaves id at the first missing view's id and skips the constructor
    // call.
    missingId: {
      id = R.id.et_pickFee;
      EditText etPickFee = rootView.findViewById(id);
      if (etPickFee == null) {
        break missingId;
      }

      id = R.id.et_routeFee;
      EditText etRouteFee = rootView.findViewById(id);
      if (etRouteFee == null) {
        break missingId;
      }

      id = R.id.et_speedFee;
      EditText etSpeedFee = rootView.findViewById(id);
      if (etSpeedFee == null) {
        break missingId;
      }

      id = R.id.et_stopFee;
      EditText etStopFee = rootView.findViewById(id);
      if (etStopFee == null) {
        break missingId;
      }

      // Example: if the four fee fields exist but rv_surcharge does not, id is R.id.rv_surcharge
      // when the break runs and the text views are never looked up.
      id = R.id.rv_surcharge;
      RecyclerView rvSurcharge = rootView.findViewById(id);
      if (rvSurcharge == null) {
        break missingId;
      }

      id = R.id.text_view_1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view_2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view_3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view_4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      return new DialogSurchargeBinding((ConstraintLayout) rootView, etPickFee, etRouteFee,
          etSpeedFee, etStopFee, rvSurcharge, textView1, textView2, textView3, textView4);
    }
    // The resource name is taken from the root's Resources, so the message shows the readable id
    // rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
