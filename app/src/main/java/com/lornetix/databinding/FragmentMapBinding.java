/*
 * Binds the fragment_map layout's refresh button and map view to fields, either by inflating the
 * layout or by wrapping an already inflated root. Both inflate overloads end in bind. bind checks
 * the two IDs in order and throws on the first that is not found under the root.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lornetix.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabRefresh;

  @NonNull
  public final MapView mapView;

  private FragmentMapBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabRefresh, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.fabRefresh = fabRefresh;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added to it below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fab_refresh;
      FloatingActionButton fabRefresh = rootView.findViewById(id);
      // If fab_refresh is missing, map_view is never looked up, so the message reports fab_refresh
      // even when both views are absent.
      if (fabRefresh == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's root must be that type.
      return new FragmentMapBinding((FrameLayout) rootView, fabRefresh, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
