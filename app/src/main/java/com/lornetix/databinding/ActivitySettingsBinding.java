/*
 * Binds the activity_settings layout, a LinearLayout root whose only required child is the
 * toolbar. inflate loads the layout, optionally attaches it to parent, and calls bind. bind finds
 * layout_toolbar by id, wraps it in a BaseToolbarBinding and stores that wrapper. If the toolbar
 * view is absent, bind throws a NullPointerException naming its resource.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ActivitySettingsBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Wrapper for the layout_toolbar view; the raw view itself is not kept as a field.
   */
  public final BaseToolbarBinding layoutToolbar;

  private ActivitySettingsBinding(LinearLayout rootView, BaseToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      View layoutToolbar;
      id = R.id.layout_toolbar;
      layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Reached only when the lookup found a view.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      return new ActivitySettingsBinding((LinearLayout) rootView, binding_layoutToolbar);
    }
    // layout_toolbar is the only id checked, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
