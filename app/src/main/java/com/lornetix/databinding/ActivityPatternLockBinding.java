/*
 * Binds the activity_pattern_lock layout, a ConstraintLayout root holding an avatar image, a
 * PatternLockView and six TextViews. inflate loads the layout, optionally attaches it to parent,
 * then hands the root to bind. bind fetches the eight children by id in a fixed order. It returns
 * a binding that holds all of them, or throws a NullPointerException naming the resource of the
 * first id it could not find.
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

import com.andrognito.patternlockview.PatternLockView;
import com.lornetix.R;

public final class ActivityPatternLockBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivAvatar;

  /**
   * The view under id ll_hint is held as a TextView; a view of another type there makes the
   * assignment in bind throw a ClassCastException.
   */
  public final TextView llHint;

  /**
   * PatternLockView from the com.andrognito.patternlockview library, found under
   * pattern_lock_view.
   */
  public final PatternLockView patternLockView;

  public final TextView tvDay;

  public final TextView tvMonth;

  public final TextView tvOtherWay;

  public final TextView tvReset;

  public final TextView tvTagline;

  private ActivityPatternLockBinding(ConstraintLayout rootView, ImageView ivAvatar, TextView llHint,
      PatternLockView patternLockView, TextView tvDay, TextView tvMonth, TextView tvOtherWay,
      TextView tvReset, TextView tvTagline) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llHint = llHint;
    this.patternLockView = patternLockView;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvOtherWay = tvOtherWay;
    this.tvReset = tvReset;
    this.tvTagline = tvTagline;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatternLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatternLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the attach step stays under the flag below.
    View root = inflater.inflate(R.layout.activity_pattern_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatternLockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported: with iv_avatar and tv_reset both missing,
      // the error names iv_avatar.
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      TextView llHint = rootView.findViewById(id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.pattern_lock_view;
      // The generic findViewById casts to PatternLockView on assignment, so a different view type
      // under this id throws a ClassCastException.
      PatternLockView patternLockView = rootView.findViewById(id);
      if (patternLockView == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_other_way;
      TextView tvOtherWay = rootView.findViewById(id);
      if (tvOtherWay == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_tagline;
      TextView tvTagline = rootView.findViewById(id);
      if (tvTagline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; all eight children are non-null at this point.
      return new ActivityPatternLockBinding((ConstraintLayout) rootView, ivAvatar, llHint,
          patternLockView, tvDay, tvMonth, tvOtherWay, tvReset, tvTagline);
    }
    // id still holds the id of the lookup that failed, which is turned into its resource name
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
