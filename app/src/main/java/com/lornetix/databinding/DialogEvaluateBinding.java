/*
 * Binds the evaluation dialog layout, exposing its EditText, ScaleRatingBar, RecyclerView and hint
 * TextView under a ConstraintLayout root. inflate loads the layout and passes the root to bind.
 * bind resolves the four IDs in order and throws on the first one it cannot find, so callers
 * either get every field non-null or no object at all.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogEvaluateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final RecyclerView rvChips;

  @NonNull
  public final TextView tvHint;

  /**
   * Reached only from bind after all four lookups succeed; the fields are final and keep these
   * exact view objects for the life of the binding.
   */
  private DialogEvaluateBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull ScaleRatingBar ratingBar, @NonNull RecyclerView rvChips, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ratingBar = ratingBar;
    this.rvChips = rvChips;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without adding it; the addView call below
    // attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.dialog_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvaluateBinding bind(@NonNull View rootView) {
    int id;
    // The shared id variable is updated before each lookup, so after a break it names the view
    // that was missing.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      ScaleRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rv_chips;
      RecyclerView rvChips = rootView.findViewById(id);
      if (rvChips == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's top element to be a ConstraintLayout; any other
      // type throws ClassCastException.
      return new DialogEvaluateBinding((ConstraintLayout) rootView, etContent, ratingBar, rvChips,
          tvHint);
    }
    // If rating_bar is missing, et_content passes, the break comes with id equal to
    // R.id.rating_bar, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
