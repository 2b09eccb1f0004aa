/*
 * Gives typed handles to the menu_main layout: a FrameLayout, a DrawableTextView and seven
 * TextViews under a LinearLayout root. The inflate overloads produce the tree and route it through
 * bind. bind checks the nine ids in a fixed order and throws on the first gap, so any binding it
 * returns has every field set.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;
import com.lornetix.ui.widget.DrawableTextView;

public final class MenuMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flOrder;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvNewOrder;

  @NonNull
  public final TextView tvOrder;

  /**
   * Typed as DrawableTextView, unlike its siblings, so the layout must declare that class or a
   * subclass at tv_rules for the cast in bind to pass.
   */
  @NonNull
  public final DrawableTextView tvRules;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvWallet;

  private MenuMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flOrder,
      @NonNull TextView tvFeedback, @NonNull TextView tvInvite, @NonNull TextView tvNewOrder,
      @NonNull TextView tvOrder, @NonNull DrawableTextView tvRules, @NonNull TextView tvService,
      @NonNull TextView tvSetting, @NonNull TextView tvWallet) {
    this.rootView = rootView;
    this.flOrder = flOrder;
    this.tvFeedback = tvFeedback;
    this.tvInvite = tvInvite;
    this.tvNewOrder = tvNewOrder;
    this.tvOrder = tvOrder;
    this.tvRules = tvRules;
    this.tvService = tvService;
    this.tvSetting = tvSetting;
    this.tvWallet = tvWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to pick up its layout parameters without attaching. With the
    // one-argument overload, parent is null, so the root's layout_ attributes from XML are not
    // resolved against any parent.
    View root = inflater.inflate(R.layout.menu_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in alphabetical field order. For instance, if tv_order and tv_wallet were
      // both missing, id would be tv_order at the break and the exception would name it.
      id = R.id.fl_order;
      FrameLayout flOrder = rootView.findViewById(id);
      if (flOrder == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_new_order;
      TextView tvNewOrder = rootView.findViewById(id);
      if (tvNewOrder == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      // Any view at tv_rules that is not a DrawableTextView throws ClassCastException here, before
      // the later ids are checked.
      DrawableTextView tvRules = rootView.findViewById(id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      TextView tvWallet = rootView.findViewById(id);
      if (tvWallet == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and happens only after all nine lookups succeed.
      return new MenuMainBinding((LinearLayout) rootView, flOrder, tvFeedback, tvInvite,
          tvNewOrder, tvOrder, tvRules, tvService, tvSetting, tvWallet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
