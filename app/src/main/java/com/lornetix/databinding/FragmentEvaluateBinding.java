/*
 * Wraps an inflated fragment_evaluate layout, whose root must be a NestedScrollView, in an object
 * that holds typed references to its child views. Both inflate overloads end in bind. bind looks
 * up each required child by id once, so callers read views from the public final fields instead of
 * searching the tree again. Instances come only from bind, through the private constructor, and
 * bind throws rather than return an object with a missing view.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lornetix.R;

public final class FragmentEvaluateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView rvLabels;

  @NonNull
  public final LottieAnimationView star1;

  @NonNull
  public final LottieAnimationView star2;

  @NonNull
  public final LottieAnimationView star3;

  @NonNull
  public final LottieAnimationView star4;

  @NonNull
  public final LottieAnimationView star5;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLength;

  /**
   * Only bind calls this, and bind has already checked every argument for null, so the constructor
   * just stores them.
   */
  private FragmentEvaluateBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText etContent,
      @NonNull ImageView imageView, @NonNull RecyclerView rvLabels,
      @NonNull LottieAnimationView star1, @NonNull LottieAnimationView star2,
      @NonNull LottieAnimationView star3, @NonNull LottieAnimationView star4,
      @NonNull LottieAnimationView star5, @NonNull TextView tvDesc, @NonNull TextView tvLength) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.constraintLayout = constraintLayout;
    this.etContent = etContent;
    this.imageView = imageView;
    this.rvLabels = rvLabels;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.tvDesc = tvDesc;
    this.tvLength = tvLength;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without layout params from any
    // container and is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attaching is false, so the inflater can build the root's layout
    // params for that container type; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_evaluate, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block. Only the path where every view is found
    // reaches the return inside it.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rv_labels;
      RecyclerView rvLabels = rootView.findViewById(id);
      if (rvLabels == null) {
        break missingId;
      }

      // The five star views are looked up in order from star_1 to star_5, and each must exist.
      id = R.id.star_1;
      LottieAnimationView star1 = rootView.findViewById(id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      LottieAnimationView star2 = rootView.findViewById(id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      LottieAnimationView star3 = rootView.findViewById(id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      LottieAnimationView star4 = rootView.findViewById(id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      LottieAnimationView star5 = rootView.findViewById(id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a
      // NestedScrollView throws ClassCastException here, not the missing-view error.
      return new FragmentEvaluateBinding((NestedScrollView) rootView, btnSubmit, constraintLayout,
          etContent, imageView, rvLabels, star1, star2, star3, star4, star5, tvDesc, tvLength);
    }
    // Turns the numeric id into its resource name for the message. For example, if et_content is
    // absent, the exception text ends with that id's full resource name, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
