/*
 * Holds typed references to the city dialog layout's two buttons and two RecyclerViews, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind, which finds each view
 * by ID and then either builds the object or throws, naming the first ID it could not find. Fields
 * are set once in the private constructor, and getRoot returns the LinearLayout the views were
 * found under.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class DialogCityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelCity;

  @NonNull
  public final Button btnConfirmCity;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final RecyclerView rvProvince;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned a view.
   */
  private DialogCityListBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelCity,
      @NonNull Button btnConfirmCity, @NonNull RecyclerView rvCity,
      @NonNull RecyclerView rvProvince) {
    this.rootView = rootView;
    this.btnCancelCity = btnCancelCity;
    this.btnConfirmCity = btnConfirmCity;
    this.rvCity = rvCity;
    this.rvProvince = rvProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can give the root layout
    // params that suit it. Attaching is then done by hand below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel_city;
      Button btnCancelCity = rootView.findViewById(id);
      if (btnCancelCity == null) {
        break missingId;
      }

      id = R.id.btn_confirm_city;
      Button btnConfirmCity = rootView.findViewById(id);
      if (btnConfirmCity == null) {
        break missingId;
      }

      id = R.id.rv_city;
      RecyclerView rvCity = rootView.findViewById(id);
      if (rvCity == null) {
        break missingId;
      }

      id = R.id.rv_province;
      RecyclerView rvProvince = rootView.findViewById(id);
      if (rvProvince == null) {
        break missingId;
      }

      return new DialogCityListBinding((LinearLayout) rootView, btnCancelCity, btnConfirmCity,
          rvCity, rvProvince);
    }
    // id still holds the ID whose lookup failed. If rv_city is missing, both button checks pass,
    // the break happens with id set to R.id.rv_city, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
