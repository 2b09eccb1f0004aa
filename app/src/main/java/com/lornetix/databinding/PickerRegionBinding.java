/*
 * Wraps a layout whose root is itself a DivisionPickerView. bind casts that root and stores it in
 * both rootView and divisionPicker, so the two fields always refer to the same object. Inflation
 * follows the same path as in the other bindings: inflate unattached, optionally add to the
 * parent, then bind.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

import top.defaults.view.DivisionPickerView;

public final class PickerRegionBinding implements ViewBinding {
  @NonNull
  private final DivisionPickerView rootView;

  @NonNull
  public final DivisionPickerView divisionPicker;

  private PickerRegionBinding(@NonNull DivisionPickerView rootView,
      @NonNull DivisionPickerView divisionPicker) {
    this.rootView = rootView;
    this.divisionPicker = divisionPicker;
  }

  @Override
  @NonNull
  public DivisionPickerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the picker itself, which bind needs; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.picker_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerRegionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the picker is the root, so a root of another type fails
    // here with ClassCastException.
    DivisionPickerView divisionPicker = (DivisionPickerView) rootView;

    return new PickerRegionBinding((DivisionPickerView) rootView, divisionPicker);
  }
}
