/*
 * Wraps an inflated fragment_hitch_create layout, whose root must be a LinearLayout, holding typed
 * references to its publish button, history list and several text views. It also holds a nested
 * BaseToolbarBinding for the included toolbar. Both inflate overloads end in bind. bind resolves
 * each view by id once, wraps the toolbar's root view in its own binding, then passes everything
 * to the private constructor. Any missing required view makes bind throw instead of returning a
 * partly filled object.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class FragmentHitchCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPublish;

  /**
   * Holds a binding object rather than a View, so the toolbar's own children are reached through
   * this field's members, not through lookups on this class.
   */
  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after checking each view, and the parameter order must match bind's
   * return statement because most parameters are TextViews.
   */
  private FragmentHitchCreateBinding(@NonNull LinearLayout rootView, @NonNull Button btnPublish,
      @NonNull BaseToolbarBinding layoutToolbar, @NonNull RecyclerView rvHistory,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvArrow, @NonNull TextView tvEnd, @NonNull TextView tvStart,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.layoutToolbar = layoutToolbar;
    this.rvHistory = rvHistory;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvArrow = tvArrow;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHitchCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHitchCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at inflation time. If attachToParent is true, it must
    // be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.fragment_hitch_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHitchCreateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that a break leaves the missing view's id here for the
    // error message.
    int id;
    missingId: {
      id = R.id.btn_publish;
      Button btnPublish = rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      // The toolbar is found first as a plain View, and the null check covers only this outer
      // view.
      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested binding is built right away, before the remaining lookups. Any failure inside
      // BaseToolbarBinding.bind therefore surfaces before rv_history and the text views are
      // checked.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      TextView tvArrow = rootView.findViewById(id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. Any other root type
      // throws ClassCastException here.
      return new FragmentHitchCreateBinding((LinearLayout) rootView, btnPublish,
          binding_layoutToolbar, rvHistory, tv1, tv2, tv3, tv4, tvArrow, tvEnd, tvStart, tvTime);
    }
    // The id left over from the failed lookup is turned into its resource name, so the message
    // points at the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
