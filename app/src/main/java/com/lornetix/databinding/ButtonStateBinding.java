package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

/**
 * WARNING! This holder class is generated. Do not edit it.
 */
public final class ButtonStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View btnAction;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvUpdateOrder;

  private ButtonStateBinding(@NonNull View rootView, @NonNull View btnAction,
      @NonNull ProgressBar progressBar, @NonNull TextView tvUpdateOrder) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.progressBar = progressBar;
    this.tvUpdateOrder = tvUpdateOrder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.button_state, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_action;
      View btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_update_order;
      TextView tvUpdateOrder = rootView.findViewById(id);
      if (tvUpdateOrder == null) {
        break missingId;
      }

      return new ButtonStateBinding(rootView, btnAction, progressBar, tvUpdateOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
