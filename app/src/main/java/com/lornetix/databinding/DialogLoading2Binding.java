/*
 * Binds the second loading dialog layout: a LottieAnimationView and a hint TextView under a
 * ConstraintLayout root. inflate loads the layout and passes it to bind, which finds both IDs in
 * order and either returns a new instance or throws naming the missing one.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lornetix.R;

public final class DialogLoading2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final TextView tvHint;

  /**
   * Only bind calls this, after both lookups succeed, so both fields are non-null.
   */
  private DialogLoading2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.animView = animView;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoading2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoading2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the caller's flag is applied by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoading2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // anim_view is checked first, so if both views are absent, only anim_view is reported.
      id = R.id.anim_view;
      LottieAnimationView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when the layout's top element is not a
      // ConstraintLayout.
      return new DialogLoading2Binding((ConstraintLayout) rootView, animView, tvHint);
    }
    // id holds whichever of the two IDs failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
