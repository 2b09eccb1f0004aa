/*
 * Binds the order-over dialog layout: a close ImageView, an action Button and a RecyclerView under
 * a LinearLayout root. inflate builds the tree and passes its root to bind. bind looks up the
 * three IDs in order and stops at the first miss with a NullPointerException naming it; otherwise
 * it builds an immutable holder.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class DialogOrderOverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnOverOrder;

  @NonNull
  public final RecyclerView recycleReason;

  /**
   * Private, so the three views always come from a bind call that found all of them.
   */
  private DialogOrderOverBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnOverOrder, @NonNull RecyclerView recycleReason) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOverOrder = btnOverOrder;
    this.recycleReason = recycleReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_order_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderOverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      // The view with R.id.btn_close is read as an ImageView here, so an ImageButton in this
      // layout would also be accepted, being an ImageView subclass.
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_over_order;
      Button btnOverOrder = rootView.findViewById(id);
      if (btnOverOrder == null) {
        break missingId;
      }

      id = R.id.recycle_reason;
      RecyclerView recycleReason = rootView.findViewById(id);
      if (recycleReason == null) {
        break missingId;
      }

      // The unchecked cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new DialogOrderOverBinding((LinearLayout) rootView, btnClose, btnOverOrder,
          recycleReason);
    }
    // If recycle_reason is missing, the first two checks pass, and id is R.id.recycle_reason when
    // the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
