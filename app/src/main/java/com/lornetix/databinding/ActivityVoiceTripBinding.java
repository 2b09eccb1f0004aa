/*
 * Binds the views of the voice trip screen to typed fields: back, call, navigation, end-order,
 * btnSerivce and voice-play controls, a bottom panel, a map and a text view. A caller inflates
 * through one of the two inflate overloads, or wraps an existing tree with bind. bind walks nine
 * IDs in declaration order. The first ID not found aborts the whole bind with a
 * NullPointerException naming it, so a binding never exists with only some fields set.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.lornetix.R;

public final class ActivityVoiceTripBinding implements ViewBinding {
  /**
   * Returned by getRoot after bind casts the passed view, which must therefore be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final LinearLayout btnNavi;

  @NonNull
  public final Button btnOrderEnd;

  @NonNull
  public final ImageButton btnSerivce;

  @NonNull
  public final ImageView btnVoicePlay;

  /**
   * A second ConstraintLayout nested inside the root, separate from rootView; the two are looked
   * up and stored independently.
   */
  @NonNull
  public final ConstraintLayout layoutBottomRoot;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView textMobile;

  private ActivityVoiceTripBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageView btnCall, @NonNull LinearLayout btnNavi, @NonNull Button btnOrderEnd,
      @NonNull ImageButton btnSerivce, @NonNull ImageView btnVoicePlay,
      @NonNull ConstraintLayout layoutBottomRoot, @NonNull MapView mapView,
      @NonNull TextView textMobile) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCall = btnCall;
    this.btnNavi = btnNavi;
    this.btnOrderEnd = btnOrderEnd;
    this.btnSerivce = btnSerivce;
    this.btnVoicePlay = btnVoicePlay;
    this.layoutBottomRoot = layoutBottomRoot;
    this.mapView = mapView;
    this.textMobile = textMobile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root's layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params. The root is added to it by addView
    // below, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_voice_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceTripBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the absent view. If btn_back
    // and btn_call are found but btn_navi is not, the message names btn_navi and the remaining six
    // IDs are never searched.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_call;
      ImageView btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_navi;
      LinearLayout btnNavi = rootView.findViewById(id);
      if (btnNavi == null) {
        break missingId;
      }

      id = R.id.btn_order_end;
      Button btnOrderEnd = rootView.findViewById(id);
      if (btnOrderEnd == null) {
        break missingId;
      }

      id = R.id.btn_serivce;
      ImageButton btnSerivce = rootView.findViewById(id);
      if (btnSerivce == null) {
        break missingId;
      }

      id = R.id.btn_voice_play;
      ImageView btnVoicePlay = rootView.findViewById(id);
      if (btnVoicePlay == null) {
        break missingId;
      }

      id = R.id.layout_bottom_root;
      ConstraintLayout layoutBottomRoot = rootView.findViewById(id);
      if (layoutBottomRoot == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.text_mobile;
      TextView textMobile = rootView.findViewById(id);
      if (textMobile == null) {
        break missingId;
      }

      // Only reached when every lookup found its view; the root cast happens here.
      return new ActivityVoiceTripBinding((ConstraintLayout) rootView, btnBack, btnCall, btnNavi,
          btnOrderEnd, btnSerivce, btnVoicePlay, layoutBottomRoot, mapView, textMobile);
    }
    // After a break, the resource name of the failed id is looked up so the exception names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
