/*
 * Binds the item_label layout, whose root is itself a CheckBox, so no child lookup is needed: bind
 * casts the given view and stores the same object both as the root and as ctvText.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  /**
   * Same object as rootView; both names refer to the single CheckBox.
   */
  @NonNull
  public final CheckBox ctvText;

  private ItemLabelBinding(@NonNull CheckBox rootView, @NonNull CheckBox ctvText) {
    this.rootView = rootView;
    this.ctvText = ctvText;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java, so without this check a null root would yield
    // a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a CheckBox.
    CheckBox ctvText = (CheckBox) rootView;

    return new ItemLabelBinding((CheckBox) rootView, ctvText);
  }
}
