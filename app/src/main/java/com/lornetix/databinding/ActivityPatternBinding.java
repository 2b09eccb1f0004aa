/*
 * Binds the activity_pattern layout: a LinearLayout with three FrameLayout buttons, a toolbar and
 * four TextViews. inflate loads the layout, optionally attaches it to parent, then calls bind.
 * bind looks up the eight children one id at a time in a fixed order and wraps the toolbar view in
 * a BaseToolbarBinding partway through that sequence. It builds the binding only when every lookup
 * succeeds; otherwise it throws a NullPointerException whose message carries the resource name of
 * the first missing id.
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

public final class ActivityPatternBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, matching the view found under id btn_face; btnIdentity and btnPattern
   * share this type.
   */
  public final FrameLayout btnFace;

  public final FrameLayout btnIdentity;

  public final FrameLayout btnPattern;

  /**
   * Nested binding over the layout_toolbar view.
   */
  public final BaseToolbarBinding layoutToolbar;

  public final TextView tvAuthState;

  public final TextView tvFaceState;

  public final TextView tvLogout;

  public final TextView tvPatternState;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityPatternBinding(LinearLayout rootView, FrameLayout btnFace,
      FrameLayout btnIdentity, FrameLayout btnPattern, BaseToolbarBinding layoutToolbar,
      TextView tvAuthState, TextView tvFaceState, TextView tvLogout, TextView tvPatternState) {
    this.rootView = rootView;
    this.btnFace = btnFace;
    this.btnIdentity = btnIdentity;
    this.btnPattern = btnPattern;
    this.layoutToolbar = layoutToolbar;
    this.tvAuthState = tvAuthState;
    this.tvFaceState = tvFaceState;
    this.tvLogout = tvLogout;
    this.tvPatternState = tvPatternState;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatternBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The three FrameLayouts are checked first, so a missing one stops the lookup before the
      // toolbar is reached.
      id = R.id.btn_face;
      FrameLayout btnFace = rootView.findViewById(id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btn_identity;
      FrameLayout btnIdentity = rootView.findViewById(id);
      if (btnIdentity == null) {
        break missingId;
      }

      id = R.id.btn_pattern;
      FrameLayout btnPattern = rootView.findViewById(id);
      if (btnPattern == null) {
        break missingId;
      }

      View layoutToolbar;
      id = R.id.layout_toolbar;
      layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the TextViews are looked up, so it happens even if a later
      // lookup fails.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.tv_auth_state;
      TextView tvAuthState = rootView.findViewById(id);
      if (tvAuthState == null) {
        break missingId;
      }

      id = R.id.tv_face_state;
      TextView tvFaceState = rootView.findViewById(id);
      if (tvFaceState == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      // Last lookup; control reaches the return below only when it succeeds.
      id = R.id.tv_pattern_state;
      TextView tvPatternState = rootView.findViewById(id);
      if (tvPatternState == null) {
        break missingId;
      }

      return new ActivityPatternBinding((LinearLayout) rootView, btnFace, btnIdentity, btnPattern,
          binding_layoutToolbar, tvAuthState, tvFaceState, tvLogout, tvPatternState);
    }
    // For example, if tv_logout is absent, id is R.id.tv_logout and the message names it, while
    // tv_pattern_state is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
