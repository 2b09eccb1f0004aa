/*
 * Binds the activity_message layout: a LinearLayout root holding a toolbar, a TabLayout and a
 * ViewPager. inflate loads the layout and calls bind. bind looks up each child by id in a fixed
 * order, wraps the toolbar view in its own BaseToolbarBinding, and builds the binding only once
 * all three are found. A missing view ends the lookup early and raises a NullPointerException that
 * names that view's resource.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornetix.R;

public final class ActivityMessageBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Nested binding that wraps the view found under layout_toolbar, not the raw view itself.
   */
  public final BaseToolbarBinding layoutToolbar;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  private ActivityMessageBinding(LinearLayout rootView, BaseToolbarBinding layoutToolbar,
      TabLayout tabLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and leaves attaching to the step below.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      View layoutToolbar;
      // id is reassigned before each lookup, so it always holds the id being searched when a break
      // happens.
      id = R.id.layout_toolbar;
      layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is known to exist.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMessageBinding((LinearLayout) rootView, binding_layoutToolbar, tabLayout,
          viewPager);
    }
    // Turns the numeric id into its full resource name for the message. For example, if tab_layout
    // is absent the lookup stops there and view_pager is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
