/*
 * Binds the item_oder_over layout, exposing an image view and a text view under a ConstraintLayout
 * root. Both inflate overloads end in bind, which looks up image_check and then text_reason. It
 * throws NullPointerException naming the first ID that returns null, so no binding is returned
 * with a missing view.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ItemOderOverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final TextView textReason;

  /**
   * Private, so instances come only from bind once both views have been found.
   */
  private ItemOderOverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageCheck,
      @NonNull TextView textReason) {
    this.rootView = rootView;
    this.imageCheck = imageCheck;
    this.textReason = textReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOderOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOderOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the item itself; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_oder_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOderOverBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Checked first, so if both views are missing, image_check is the one reported.
      id = R.id.image_check;
      ImageView imageCheck = rootView.findViewById(id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.text_reason;
      TextView textReason = rootView.findViewById(id);
      if (textReason == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after both lookups have
      // passed.
      return new ItemOderOverBinding((ConstraintLayout) rootView, imageCheck, textReason);
    }
    // id holds the ID of the lookup that returned null, since only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
