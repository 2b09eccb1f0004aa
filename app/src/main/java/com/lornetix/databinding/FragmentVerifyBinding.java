/*
 * Wraps an inflated fragment_verify view tree and exposes four child views as final, typed fields,
 * including the custom code input view. Each inflate method inflates the layout and passes the
 * root to bind. bind looks up each child by ID and throws on the first absent one, so a binding it
 * returns holds no null field.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;
import com.lornetix.ui.widget.VerificationCodeInputView;

/**
 * Binding for R.layout.fragment_verify: the SMS code boxes, the number the code went to and the
 * resend link.
 */
public final class FragmentVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView tvRequestCode;

  @NonNull
  public final TextView tvSendTo;

  /**
   * Typed as the app's own VerificationCodeInputView, so the layout must declare that class under
   * verify_code.
   */
  @NonNull
  public final VerificationCodeInputView verifyCode;

  private FragmentVerifyBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull TextView tvRequestCode, @NonNull TextView tvSendTo,
      @NonNull VerificationCodeInputView verifyCode) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.tvRequestCode = tvRequestCode;
    this.tvSendTo = tvSendTo;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params until a caller attaches
   * it.
   */
  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_verify, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run ib_back, tv_request_code, tv_send_to, verify_code. For example, if only
    // verify_code is absent, three views are found, and the message ends in ":id/verify_code".
    missingId: {
      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tv_request_code;
      TextView tvRequestCode = rootView.findViewById(id);
      if (tvRequestCode == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = rootView.findViewById(id);
      if (tvSendTo == null) {
        break missingId;
      }

      // A view with this ID but a different class fails the typed assignment with
      // ClassCastException, not with the missing-ID message.
      id = R.id.verify_code;
      VerificationCodeInputView verifyCode = rootView.findViewById(id);
      if (verifyCode == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentVerifyBinding((LinearLayout) rootView, ibBack, tvRequestCode, tvSendTo,
          verifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
