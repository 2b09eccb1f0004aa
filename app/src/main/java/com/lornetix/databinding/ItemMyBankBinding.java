/*
 * Binds the item_my_bank layout, a LinearLayout row holding an ImageButton, an ImageView, a
 * RadioButton and a TextView. The inflate overloads create the row and pass its root to bind. bind
 * resolves each child by ID and builds the instance only when all four are present. Otherwise it
 * throws a NullPointerException that names the first ID not found.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ItemMyBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RadioButton rbChecked;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance comes through bind with all four views already checked.
   */
  private ItemMyBankBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnDelete,
      @NonNull ImageView ivLogo, @NonNull RadioButton rbChecked, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivLogo = ivLogo;
    this.rbChecked = rbChecked;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the binding rooted at the row rather than at parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBankBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Each declared type is a cast target, so an ID bound to a different view class in the
      // layout throws ClassCastException on assignment rather than a missing-view error.
      id = R.id.btn_delete;
      ImageButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rb_checked;
      RadioButton rbChecked = rootView.findViewById(id);
      if (rbChecked == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Unlike most rows here, the root must be a LinearLayout; any other root type throws
      // ClassCastException at this cast.
      return new ItemMyBankBinding((LinearLayout) rootView, btnDelete, ivLogo, rbChecked, tvName);
    }
    // id keeps the value of the failed lookup, because each step assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
