/*
 * Binds the activity_report layout, a ConstraintLayout root with three plain View children, an
 * ImageView, a toolbar and four TextViews. inflate loads the layout, optionally attaches it to
 * parent, and delegates to bind. bind resolves the nine children by id in the order of its fields
 * and wraps the toolbar view in a BaseToolbarBinding. It returns the binding only when every child
 * exists; a missing child ends the search and raises a NullPointerException carrying that child's
 * resource name.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ActivityReportBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View methods are available without a cast; the same holds for
   * divider and placeHolder.
   */
  public final View content;

  public final View divider;

  public final ImageView ivCode;

  /**
   * Nested binding over the layout_toolbar view.
   */
  public final BaseToolbarBinding layoutToolbar;

  public final View placeHolder;

  public final TextView tvDesc;

  public final TextView tvRoute;

  public final TextView tvTime;

  public final TextView tvType;

  /**
   * All ten arguments are stored as they are; bind has already checked each one for null.
   */
  private ActivityReportBinding(ConstraintLayout rootView, View content, View divider,
      ImageView ivCode, BaseToolbarBinding layoutToolbar, View placeHolder, TextView tvDesc,
      TextView tvRoute, TextView tvTime, TextView tvType) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.ivCode = ivCode;
    this.layoutToolbar = layoutToolbar;
    this.placeHolder = placeHolder;
    this.tvDesc = tvDesc;
    this.tvRoute = tvRoute;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens in the next step when asked.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // These lookups return plain View, so any view type under content, divider or place_holder
      // passes; only absence fails.
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      View layoutToolbar;
      id = R.id.layout_toolbar;
      layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Created before place_holder and the TextViews are checked.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.place_holder;
      View placeHolder = rootView.findViewById(id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_route;
      TextView tvRoute = rootView.findViewById(id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Final lookup; failing here means every earlier id was found.
      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ActivityReportBinding((ConstraintLayout) rootView, content, divider, ivCode,
          binding_layoutToolbar, placeHolder, tvDesc, tvRoute, tvTime, tvType);
    }
    // For example, a layout lacking divider stops at that lookup and the message names divider,
    // leaving the remaining ids unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
