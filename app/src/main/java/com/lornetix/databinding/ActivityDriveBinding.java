/*
 * Binds the activity_drive layout to typed view references, so callers reach its buttons, tab
 * indicator, container, animation and notification include without repeating lookups. A caller
 * either inflates the layout through one of the inflate overloads, both of which end in bind, or
 * passes an already inflated root straight to bind. bind searches the root for each required child
 * by ID in a fixed order and stops at the first one that is absent, reporting its resource name in
 * a NullPointerException. Otherwise it stores every reference in final fields of one holder.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lornetix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityDriveBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. bind fills it by casting the passed view, so
   * it is the same object as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnMessage;

  @NonNull
  public final Button btnMode;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final Button btnWorkStatus;

  @NonNull
  public final LinearLayout constraintLayout;

  /**
   * Not looked up by ID: bind stores the root view itself here, so this field and getRoot() return
   * one object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LottieAnimationView lavWorkStatus;

  /**
   * Holds a nested binding built by ViewNotificationBinding.bind over the included view, not the
   * raw included View.
   */
  @NonNull
  public final ViewNotificationBinding layoutNotification;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final TextView tvWorkStatus;

  private ActivityDriveBinding(@NonNull DrawerLayout rootView, @NonNull ImageButton btnMenu,
      @NonNull ImageButton btnMessage, @NonNull Button btnMode, @NonNull ImageButton btnSettings,
      @NonNull Button btnWorkStatus, @NonNull LinearLayout constraintLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flContainer,
      @NonNull LottieAnimationView lavWorkStatus, @NonNull ViewNotificationBinding layoutNotification,
      @NonNull RelativeLayout rlBottom, @NonNull MagicIndicator tabLayout,
      @NonNull TextView tvWorkStatus) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.btnMessage = btnMessage;
    this.btnMode = btnMode;
    this.btnSettings = btnSettings;
    this.btnWorkStatus = btnWorkStatus;
    this.constraintLayout = constraintLayout;
    this.drawerLayout = drawerLayout;
    this.flContainer = flContainer;
    this.lavWorkStatus = lavWorkStatus;
    this.layoutNotification = layoutNotification;
    this.rlBottom = rlBottom;
    this.tabLayout = tabLayout;
    this.tvWorkStatus = tvWorkStatus;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to derive layout params from, and the view comes
    // back detached, so the caller has to place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout's own root rather than parent.
    // Attaching happens separately below, and when attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriveBinding bind(@NonNull View rootView) {
    // Each step assigns the ID it is about to search for, so after a break the value left here
    // names the missing view for the error message.
    int id;
    // Labeled block: a failed lookup jumps past the constructor call to the throw below, so
    // reaching the return means every required view was found.
    missingId: {
      id = R.id.btn_menu;
      ImageButton btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_message;
      ImageButton btnMessage = rootView.findViewById(id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_mode;
      Button btnMode = rootView.findViewById(id);
      if (btnMode == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageButton btnSettings = rootView.findViewById(id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_work_status;
      Button btnWorkStatus = rootView.findViewById(id);
      if (btnWorkStatus == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      LinearLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, unless one of the six earlier
      // lookups has already broken out with the missing-ID error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.lav_work_status;
      LottieAnimationView lavWorkStatus = rootView.findViewById(id);
      if (lavWorkStatus == null) {
        break missingId;
      }

      id = R.id.layout_notification;
      // Fetched as a plain View because only the nested binding is kept. This checks that the ID
      // exists, and the inner views are then resolved by ViewNotificationBinding.bind.
      View layoutNotification = rootView.findViewById(id);
      if (layoutNotification == null) {
        break missingId;
      }
      ViewNotificationBinding binding_layoutNotification = ViewNotificationBinding.bind(layoutNotification);

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_work_status;
      TextView tvWorkStatus = rootView.findViewById(id);
      if (tvWorkStatus == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as drawerLayout.
      return new ActivityDriveBinding((DrawerLayout) rootView, btnMenu, btnMessage, btnMode,
          btnSettings, btnWorkStatus, constraintLayout, drawerLayout, flContainer, lavWorkStatus,
          binding_layoutNotification, rlBottom, tabLayout, tvWorkStatus);
    }
    // getResourceName turns the int ID into its full resource name, so a missing btn_mode gives a
    // message ending in "id/btn_mode". Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
