/*
 * Binds six EditText fields, et_code_1 through et_code_6, from the view_verification_code_input
 * layout. inflate adds the layout directly into a required parent and binds that parent, so the
 * binding's root is the caller's container. bind can also be used alone on a view that already
 * holds the layout. It throws on the first of the six IDs it cannot find.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ViewVerificationCodeInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etCode1;

  @NonNull
  public final EditText etCode2;

  @NonNull
  public final EditText etCode3;

  @NonNull
  public final EditText etCode4;

  @NonNull
  public final EditText etCode5;

  @NonNull
  public final EditText etCode6;

  private ViewVerificationCodeInputBinding(@NonNull View rootView, @NonNull EditText etCode1,
      @NonNull EditText etCode2, @NonNull EditText etCode3, @NonNull EditText etCode4,
      @NonNull EditText etCode5, @NonNull EditText etCode6) {
    this.rootView = rootView;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
    this.etCode5 = etCode5;
    this.etCode6 = etCode6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerificationCodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches the views to parent at once. bind then searches all of parent,
    // so an earlier view there with an et_code ID would be matched first.
    inflater.inflate(R.layout.view_verification_code_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVerificationCodeInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs are checked in order from 1 to 6. If et_code_3 is absent, for example, the exception
      // names et_code_3 and the lookups for 4 to 6 never run.
      id = R.id.et_code_1;
      EditText etCode1 = rootView.findViewById(id);
      if (etCode1 == null) {
        break missingId;
      }

      id = R.id.et_code_2;
      EditText etCode2 = rootView.findViewById(id);
      if (etCode2 == null) {
        break missingId;
      }

      id = R.id.et_code_3;
      EditText etCode3 = rootView.findViewById(id);
      if (etCode3 == null) {
        break missingId;
      }

      id = R.id.et_code_4;
      EditText etCode4 = rootView.findViewById(id);
      if (etCode4 == null) {
        break missingId;
      }

      id = R.id.et_code_5;
      EditText etCode5 = rootView.findViewById(id);
      if (etCode5 == null) {
        break missingId;
      }

      id = R.id.et_code_6;
      EditText etCode6 = rootView.findViewById(id);
      if (etCode6 == null) {
        break missingId;
      }

      // No cast is applied to rootView, unlike the bindings with a LinearLayout or FrameLayout
      // root, so any View holding the six children is accepted.
      return new ViewVerificationCodeInputBinding(rootView, etCode1, etCode2, etCode3, etCode4,
          etCode5, etCode6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
