/*
 * Binds the view_text_edit layout, a FrameLayout root around one Material TextInputEditText found
 * under et_name. The inflate overloads build the layout, optionally attach it to a parent, and
 * pass the root to bind. bind returns the binding, or throws naming et_name when that view is
 * absent.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lornetix.R;

public final class ViewTextEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText etName;

  private ViewTextEditBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText etName) {
    this.rootView = rootView;
    this.etName = etName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when attachToParent is true; in that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.view_text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_name;
      TextInputEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout means bind accepts only a FrameLayout root, even when
      // et_name is present.
      return new ViewTextEditBinding((FrameLayout) rootView, etName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
