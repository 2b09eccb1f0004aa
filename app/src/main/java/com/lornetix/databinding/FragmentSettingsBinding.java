/*
 * Wraps an inflated fragment_settings view tree and exposes eight child views as final, typed
 * fields. Either inflate method inflates the layout and hands the root to bind. bind resolves each
 * child by ID in a fixed order and throws on the first absent one, so a binding it returns never
 * holds a null field. The rows are bound as RelativeLayout containers, so callers can set
 * listeners on a whole row.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

/**
 * Binding for R.layout.fragment_settings: the settings rows, the cache size and version texts, and
 * logout.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlPermission;

  @NonNull
  public final RelativeLayout rlSafe;

  @NonNull
  public final RelativeLayout rlVersionUpdate;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvVersion;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlClearCache,
      @NonNull RelativeLayout rlPermission, @NonNull RelativeLayout rlSafe,
      @NonNull RelativeLayout rlVersionUpdate, @NonNull TextView tvCacheSize,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.rlAbout = rlAbout;
    this.rlClearCache = rlClearCache;
    this.rlPermission = rlPermission;
    this.rlSafe = rlSafe;
    this.rlVersionUpdate = rlVersionUpdate;
    this.tvCacheSize = tvCacheSize;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is returned with no layout params from a
   * container.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A null parent with attachToParent true fails at addView, after the layout has already been
    // inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The eight lookups run btn_logout, rl_about, rl_clear_cache, rl_permission, rl_safe,
    // rl_version_update, tv_cache_size, tv_version. For example, if rl_safe is absent, the first
    // four views are found, id holds R.id.rl_safe at the break, and later IDs are never checked.
    missingId: {
      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      // If a view with this ID is not a RelativeLayout, the typed assignment throws
      // ClassCastException instead of the missing-ID message.
      id = R.id.rl_about;
      RelativeLayout rlAbout = rootView.findViewById(id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = rootView.findViewById(id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_permission;
      RelativeLayout rlPermission = rootView.findViewById(id);
      if (rlPermission == null) {
        break missingId;
      }

      id = R.id.rl_safe;
      RelativeLayout rlSafe = rootView.findViewById(id);
      if (rlSafe == null) {
        break missingId;
      }

      id = R.id.rl_version_update;
      RelativeLayout rlVersionUpdate = rootView.findViewById(id);
      if (rlVersionUpdate == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = rootView.findViewById(id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another class throws
      // ClassCastException here, not the missing-ID error.
      return new FragmentSettingsBinding((LinearLayout) rootView, btnLogout, rlAbout, rlClearCache,
          rlPermission, rlSafe, rlVersionUpdate, tvCacheSize, tvVersion);
    }
    // The ID is resolved through the root's own Resources, so the message gives the full
    // "package:id/entry" name of the first view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
