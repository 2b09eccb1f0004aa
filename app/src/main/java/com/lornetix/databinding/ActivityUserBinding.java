/*
 * Holds typed references to the views of the user profile layout so callers need no lookups of
 * their own. Either inflate form builds the view tree from the layout resource and then passes its
 * root to bind. bind looks up nine required views in a fixed order and stops at the first one that
 * is absent, throwing with that view's resource name. The included toolbar is not kept as a raw
 * view; it is wrapped in its own BaseToolbarBinding. Once built, every field is final and
 * non-null.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ActivityUserBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so a layout whose root is any
   * other type fails in bind with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Nested binding for the included toolbar, built from the view whose id is layout_toolbar rather
   * than stored as that view.
   */
  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickname;

  private ActivityUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull BaseToolbarBinding layoutToolbar, @NonNull RelativeLayout rlAge,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlGender,
      @NonNull RelativeLayout rlNickname, @NonNull TextView tvAge, @NonNull TextView tvGender,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutToolbar = layoutToolbar;
    this.rlAge = rlAge;
    this.rlAvatar = rlAvatar;
    this.rlGender = rlGender;
    this.rlNickname = rlNickname;
    this.tvAge = tvAge;
    this.tvGender = tvGender;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no ViewGroup to build layout params from, so
    // the root's own layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout params and
    // attaching is done below. With attachToParent true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID most recently looked up, so a break leaves it naming the first absent
    // view. For example, if iv_avatar is found but layout_toolbar is not, the error names
    // layout_toolbar and no later lookups run.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and handed to the toolbar binding type, so only its
      // presence is checked here.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.rl_age;
      RelativeLayout rlAge = rootView.findViewById(id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout rlGender = rootView.findViewById(id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rl_nickname;
      RelativeLayout rlNickname = rootView.findViewById(id);
      if (rlNickname == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new ActivityUserBinding((LinearLayout) rootView, ivAvatar, binding_layoutToolbar,
          rlAge, rlAvatar, rlGender, rlNickname, tvAge, tvGender, tvNickname);
    }
    // Reached only by a break; the resource name makes the error name the missing view, for
    // example "com.lornetix:id/tv_age".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
