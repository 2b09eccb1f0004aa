/*
 * Wraps a city selector layout whose root is a PickerView. bind needs no ID lookup: it casts the
 * root and keeps that same object as both rootView and pickerView. The inflate overloads inflate
 * the layout unattached, optionally add it to the parent, then call bind.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

import top.defaults.view.PickerView;

public final class SelectorCityBinding implements ViewBinding {
  @NonNull
  private final PickerView rootView;

  @NonNull
  public final PickerView pickerView;

  private SelectorCityBinding(@NonNull PickerView rootView, @NonNull PickerView pickerView) {
    this.rootView = rootView;
    this.pickerView = pickerView;
  }

  @Override
  @NonNull
  public PickerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the PickerView root rather than the parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.selector_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorCityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the picker; any other root type throws ClassCastException here.
    PickerView pickerView = (PickerView) rootView;

    return new SelectorCityBinding((PickerView) rootView, pickerView);
  }
}
