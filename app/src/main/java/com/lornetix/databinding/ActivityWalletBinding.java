/*
 * Binds the wallet layout, whose only required child is the included toolbar. inflate builds the
 * tree and calls bind, which finds the toolbar view by ID and wraps it in a BaseToolbarBinding. If
 * that ID is absent, bind throws a NullPointerException naming it.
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

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the toolbar include, not the raw included view.
   */
  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  private ActivityWalletBinding(@NonNull LinearLayout rootView,
      @NonNull BaseToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only ID this method itself can report as missing is
    // layout_toolbar.
    missingId: {
      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Wraps the found view in the toolbar's own binding type.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown
      // here.
      return new ActivityWalletBinding((LinearLayout) rootView, binding_layoutToolbar);
    }
    // Reached only through the break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
