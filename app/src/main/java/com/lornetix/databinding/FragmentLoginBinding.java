/*
 * Wraps an inflated fragment_login view tree and exposes its four child views as final, typed
 * fields. Each inflate method inflates the layout and passes the root to bind. bind looks up each
 * child by ID and throws on the first one it cannot find, so a binding it returns holds no null
 * field.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;
import com.lornetix.R;

/**
 * Binding for R.layout.fragment_login: country code picker, phone field, terms checkbox and the
 * get-code button.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCode;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final CheckBox tv3;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnCode,
      @NonNull CountryCodePicker ccp, @NonNull EditText etPhone, @NonNull CheckBox tv3) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.ccp = ccp;
    this.etPhone = etPhone;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params until a caller adds it to a
   * container.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // If parent is null while attachToParent is true, this throws a NullPointerException after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order btn_code, ccp, et_phone, tv_3. If et_phone is absent, id still
    // holds R.id.et_phone at the break, so the message ends in ":id/et_phone", even though
    // btn_code and ccp were found.
    missingId: {
      id = R.id.btn_code;
      Button btnCode = rootView.findViewById(id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_3;
      CheckBox tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-ID message.
      return new FragmentLoginBinding((LinearLayout) rootView, btnCode, ccp, etPhone, tv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
