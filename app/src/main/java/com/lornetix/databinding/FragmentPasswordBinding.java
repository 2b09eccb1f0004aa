/*
 * Wraps an inflated fragment_password view tree and exposes seven child views as final, typed
 * fields. The inflate methods inflate the layout and hand the root to bind. bind resolves each
 * child by ID in a fixed order and throws on the first one it cannot find, so a binding it returns
 * holds no null field.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lornetix.R;

/**
 * Binding for R.layout.fragment_password: password entry or setting, with back and forget-password
 * links.
 */
public final class FragmentPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvSendTo;

  private FragmentPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etPassword, @NonNull ImageButton ibBack,
      @NonNull TextInputLayout layoutPassword, @NonNull TextView tv1,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvSendTo) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.ibBack = ibBack;
    this.layoutPassword = layoutPassword;
    this.tv1 = tv1;
    this.tvForgetPassword = tvForgetPassword;
    this.tvSendTo = tvSendTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is returned unattached and without layout params
   * from any container.
   */
  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    // Attaching needs a real parent. A null parent with attachToParent true throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The seven lookups run btn_login, et_password, ib_back, layout_password, tv_1,
    // tv_forget_password, tv_send_to. For example, if only tv_send_to is absent, six views are
    // found first, and the message names ":id/tv_send_to".
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = rootView.findViewById(id);
      if (ibBack == null) {
        break missingId;
      }

      // findViewById casts to the variable's type. A view with the right ID but a class other than
      // TextInputLayout fails here with ClassCastException, not with the missing-ID message.
      id = R.id.layout_password;
      TextInputLayout layoutPassword = rootView.findViewById(id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = rootView.findViewById(id);
      if (tvSendTo == null) {
        break missingId;
      }

      // The cast of the root runs only after all seven lookups succeed. If the layout's root is
      // not a LinearLayout, this cast throws ClassCastException.
      return new FragmentPasswordBinding((LinearLayout) rootView, btnLogin, etPassword, ibBack,
          layoutPassword, tv1, tvForgetPassword, tvSendTo);
    }
    // getResourceName returns the full "package:id/entry" form of the ID that failed, and that
    // text is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
