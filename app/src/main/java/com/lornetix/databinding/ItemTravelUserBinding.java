/*
 * Binds item_travel_user: a CheckedTextView and a TextView inside a LinearLayout root. bind finds
 * both by id in order and returns a binding only when both exist. Otherwise it throws with the
 * resource name of the first missing id.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ItemTravelUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView ctvAvatar;

  @NonNull
  public final TextView tvDesc;

  private ItemTravelUserBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView ctvAvatar, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ctvAvatar = ctvAvatar;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the root joins it solely through the addView below.
    View root = inflater.inflate(R.layout.item_travel_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ctv_avatar;
      // Declared as CheckedTextView, so a plain TextView at ctv_avatar fails the cast instead of
      // being reported as missing.
      CheckedTextView ctvAvatar = rootView.findViewById(id);
      if (ctvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and that cast is checked only after both children are
      // found.
      return new ItemTravelUserBinding((LinearLayout) rootView, ctvAvatar, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
