/*
 * Gives typed access to the views of the voice grab screen: a close button, a card acting as the
 * grab button, a map, a progress bar, a label and a bar chart widget inside its own container.
 * inflate creates the tree from the layout resource and always finishes in bind. bind checks seven
 * IDs one after another and returns a binding only if every one resolves. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first missing ID.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.lornetix.R;
import com.lornetix.ui.widget.BarChartView;

public final class ActivityVoiceGrabBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final CardView btnGrab;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvGrab;

  /**
   * Each typed local in bind takes the result of findViewById as this declared type. A view with
   * the right ID but a different class therefore fails with a ClassCastException, not the
   * missing-view error.
   */
  @NonNull
  public final BarChartView voiceView;

  @NonNull
  public final RelativeLayout voiceViewGroup;

  private ActivityVoiceGrabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull CardView btnGrab, @NonNull MapView mapView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvGrab,
      @NonNull BarChartView voiceView, @NonNull RelativeLayout voiceViewGroup) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGrab = btnGrab;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.tvGrab = tvGrab;
    this.voiceView = voiceView;
    this.voiceViewGroup = voiceViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceGrabBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceGrabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens only through addView below. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_voice_grab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceGrabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is left set to
    // the ID that failed.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_grab;
      CardView btnGrab = rootView.findViewById(id);
      if (btnGrab == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_grab;
      TextView tvGrab = rootView.findViewById(id);
      if (tvGrab == null) {
        break missingId;
      }

      id = R.id.voice_view;
      BarChartView voiceView = rootView.findViewById(id);
      if (voiceView == null) {
        break missingId;
      }

      id = R.id.voice_view_group;
      RelativeLayout voiceViewGroup = rootView.findViewById(id);
      if (voiceViewGroup == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new ActivityVoiceGrabBinding((ConstraintLayout) rootView, btnClose, btnGrab, mapView,
          progressBar, tvGrab, voiceView, voiceViewGroup);
    }
    // Only a break reaches here. getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
