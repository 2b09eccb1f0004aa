/*
 * Binds the activity_mipush layout: a LinearLayout root and one required TextView. inflate loads
 * the layout, optionally attaches it to parent, and passes the root to bind. bind finds the
 * TextView by id and either returns the binding or throws a NullPointerException naming the
 * missing id.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ActivityMipushBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found by id mipushTextView beneath the root, and non-null once bind returns.
   */
  public final TextView mipushTextView;

  private ActivityMipushBinding(LinearLayout rootView, TextView mipushTextView) {
    this.rootView = rootView;
    this.mipushTextView = mipushTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMipushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMipushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when requested.
    View root = inflater.inflate(R.layout.activity_mipush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMipushBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mipushTextView;
      // findViewById searches the root and all its descendants, so the view may sit at any depth.
      TextView mipushTextView = rootView.findViewById(id);
      if (mipushTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws a ClassCastException.
      return new ActivityMipushBinding((LinearLayout) rootView, mipushTextView);
    }
    // Reached only through the break, with id still equal to R.id.mipushTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
