/*
 * Holds typed references to the views of the activity_assistant layout: a ConstraintLayout root,
 * four LinearLayout rows, a save Button, three SwitchCompat toggles, a TextView and the included
 * toolbar wrapped as a BaseToolbarBinding. Both inflate overloads inflate the layout unattached,
 * add it to the parent only when asked, and pass the root to bind. bind looks up each required id
 * in a fixed order and either builds the binding or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ActivityAssistantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnNavMode;

  @NonNull
  public final LinearLayout btnRealtime;

  @NonNull
  public final LinearLayout btnReservation;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout btnUpgradeVersion;

  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  @NonNull
  public final SwitchCompat switchRealtime;

  @NonNull
  public final SwitchCompat switchReservation;

  @NonNull
  public final SwitchCompat switchVoice;

  @NonNull
  public final TextView tvNavMode;

  private ActivityAssistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnNavMode, @NonNull LinearLayout btnRealtime,
      @NonNull LinearLayout btnReservation, @NonNull Button btnSave,
      @NonNull LinearLayout btnUpgradeVersion, @NonNull BaseToolbarBinding layoutToolbar,
      @NonNull SwitchCompat switchRealtime, @NonNull SwitchCompat switchReservation,
      @NonNull SwitchCompat switchVoice, @NonNull TextView tvNavMode) {
    this.rootView = rootView;
    this.btnNavMode = btnNavMode;
    this.btnRealtime = btnRealtime;
    this.btnReservation = btnReservation;
    this.btnSave = btnSave;
    this.btnUpgradeVersion = btnUpgradeVersion;
    this.layoutToolbar = layoutToolbar;
    this.switchRealtime = switchRealtime;
    this.switchReservation = switchReservation;
    this.switchVoice = switchVoice;
    this.tvNavMode = tvNavMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand means bind gets the layout root,
    // because inflate with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_assistant, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, despite the
      // @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so breaking out of the labelled block leaves id
    // holding the first missing view's id.
    missingId: {
      id = R.id.btn_nav_mode;
      LinearLayout btnNavMode = rootView.findViewById(id);
      if (btnNavMode == null) {
        break missingId;
      }

      id = R.id.btn_realtime;
      LinearLayout btnRealtime = rootView.findViewById(id);
      if (btnRealtime == null) {
        break missingId;
      }

      id = R.id.btn_reservation;
      LinearLayout btnReservation = rootView.findViewById(id);
      if (btnReservation == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_version;
      LinearLayout btnUpgradeVersion = rootView.findViewById(id);
      if (btnUpgradeVersion == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and then wrapped by BaseToolbarBinding.bind.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.switch_realtime;
      SwitchCompat switchRealtime = rootView.findViewById(id);
      if (switchRealtime == null) {
        break missingId;
      }

      id = R.id.switch_reservation;
      SwitchCompat switchReservation = rootView.findViewById(id);
      if (switchReservation == null) {
        break missingId;
      }

      id = R.id.switch_voice;
      SwitchCompat switchVoice = rootView.findViewById(id);
      if (switchVoice == null) {
        break missingId;
      }

      id = R.id.tv_nav_mode;
      TextView tvNavMode = rootView.findViewById(id);
      if (tvNavMode == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new ActivityAssistantBinding((ConstraintLayout) rootView, btnNavMode, btnRealtime,
          btnReservation, btnSave, btnUpgradeVersion, binding_layoutToolbar, switchRealtime,
          switchReservation, switchVoice, tvNavMode);
    }
    // getResourceName turns the int id into a name for the message; for example, a missing
    // tv_nav_mode gives a message ending in ":id/tv_nav_mode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
