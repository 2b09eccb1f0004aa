/*
 * Binds the dialog_unnavigation layout: one button, one image and two text views under a
 * ConstraintLayout root. inflate creates the tree unattached, optionally adds it to parent, and
 * hands it to bind, which returns a fully populated binding or throws on the first absent view.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class DialogUnnavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final ImageView imageUnnavigation;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView textTip2;

  private DialogUnnavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDismiss, @NonNull ImageView imageUnnavigation, @NonNull TextView textTip,
      @NonNull TextView textTip2) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.imageUnnavigation = imageUnnavigation;
    this.textTip = textTip;
    this.textTip2 = textTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnnavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnnavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root, not the parent, is what lets bind search from that root;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_unnavigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnnavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block to the throw, with id left at that view's id.
    missingId: {
      id = R.id.btn_dismiss;
      Button btnDismiss = rootView.findViewById(id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.image_unnavigation;
      ImageView imageUnnavigation = rootView.findViewById(id);
      if (imageUnnavigation == null) {
        break missingId;
      }

      // Example: if text_tip is missing, btn_dismiss and image_unnavigation were already found,
      // text_tip_2 is never looked up, and the message names text_tip.
      id = R.id.text_tip;
      TextView textTip = rootView.findViewById(id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.text_tip_2;
      TextView textTip2 = rootView.findViewById(id);
      if (textTip2 == null) {
        break missingId;
      }

      // All four children have been found by this point; the binding keeps them as final fields so
      // later lookups are not needed.
      return new DialogUnnavigationBinding((ConstraintLayout) rootView, btnDismiss,
          imageUnnavigation, textTip, textTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
