/*
 * Wraps an inflated fragment_evaluated layout, whose root is a ConstraintLayout, in an object
 * holding typed references to its child views. The views come in owner and user pairs: containers,
 * avatars, names, scrolling content text, three label text views and five Lottie stars each. A few
 * single views stand outside the pairs, such as the bottom area, a user-only star row and an
 * un-evaluate text view. Both inflate overloads end in bind, which resolves every view once. bind
 * either returns a fully filled object or throws naming the first id it could not find.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lornetix.R;

public final class FragmentEvaluatedBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot. It is the same object as the public constraintLayout
   * field, because bind takes both from the one root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView bottomHint;

  @NonNull
  public final ImageView bottomImage;

  /**
   * Not looked up by id. bind sets this to the root itself, so changing it changes the whole
   * layout, not a nested child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout contentOwner;

  @NonNull
  public final LinearLayout contentUser;

  @NonNull
  public final LinearLayout infoOwner;

  @NonNull
  public final LinearLayout infoUser;

  @NonNull
  public final ImageView ivAvatarOwner;

  @NonNull
  public final ImageView ivAvatarUser;

  @NonNull
  public final LinearLayout llLabelOwner;

  @NonNull
  public final LinearLayout llLabelUser;

  /**
   * Only the user side has a star row container. The owner stars are stored without a matching row
   * field.
   */
  @NonNull
  public final LinearLayout llUserStar;

  /**
   * A scrolling container inside the root, separate from it, that holds the owner's content text.
   * scrollTextUser plays the same role for the user side.
   */
  @NonNull
  public final NestedScrollView scrollTextOwner;

  @NonNull
  public final NestedScrollView scrollTextUser;

  /**
   * The star fields run from 1 to 5 for each side, ten views in all, with owner and user fields
   * kept next to each other per index.
   */
  @NonNull
  public final LottieAnimationView star1Owner;

  @NonNull
  public final LottieAnimationView star1User;

  @NonNull
  public final LottieAnimationView star2Owner;

  @NonNull
  public final LottieAnimationView star2User;

  @NonNull
  public final LottieAnimationView star3Owner;

  @NonNull
  public final LottieAnimationView star3User;

  @NonNull
  public final LottieAnimationView star4Owner;

  @NonNull
  public final LottieAnimationView star4User;

  @NonNull
  public final LottieAnimationView star5Owner;

  @NonNull
  public final LottieAnimationView star5User;

  @NonNull
  public final TextView tvContentOwner;

  @NonNull
  public final TextView tvContentUser;

  @NonNull
  public final TextView tvLabel1Owner;

  @NonNull
  public final TextView tvLabel1User;

  @NonNull
  public final TextView tvLabel2Owner;

  @NonNull
  public final TextView tvLabel2User;

  @NonNull
  public final TextView tvLabel3Owner;

  @NonNull
  public final TextView tvLabel3User;

  @NonNull
  public final TextView tvNameOwner;

  @NonNull
  public final TextView tvNameUser;

  /**
   * A single text view with no owner or user counterpart. bind requires it to exist like every
   * other field.
   */
  @NonNull
  public final TextView tvUnEvaluate;

  /**
   * Only bind calls this, after checking every view for null, so the parameters are stored without
   * further checks. Their order must match the argument list in bind's return statement exactly,
   * since many share the same type and a swap would still compile.
   */
  private FragmentEvaluatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottom, @NonNull TextView bottomHint, @NonNull ImageView bottomImage,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout contentOwner,
      @NonNull LinearLayout contentUser, @NonNull LinearLayout infoOwner,
      @NonNull LinearLayout infoUser, @NonNull ImageView ivAvatarOwner,
      @NonNull ImageView ivAvatarUser, @NonNull LinearLayout llLabelOwner,
      @NonNull LinearLayout llLabelUser, @NonNull LinearLayout llUserStar,
      @NonNull NestedScrollView scrollTextOwner, @NonNull NestedScrollView scrollTextUser,
      @NonNull LottieAnimationView star1Owner, @NonNull LottieAnimationView star1User,
      @NonNull LottieAnimationView star2Owner, @NonNull LottieAnimationView star2User,
      @NonNull LottieAnimationView star3Owner, @NonNull LottieAnimationView star3User,
      @NonNull LottieAnimationView star4Owner, @NonNull LottieAnimationView star4User,
      @NonNull LottieAnimationView star5Owner, @NonNull LottieAnimationView star5User,
      @NonNull TextView tvContentOwner, @NonNull TextView tvContentUser,
      @NonNull TextView tvLabel1Owner, @NonNull TextView tvLabel1User,
      @NonNull TextView tvLabel2Owner, @NonNull TextView tvLabel2User,
      @NonNull TextView tvLabel3Owner, @NonNull TextView tvLabel3User,
      @NonNull TextView tvNameOwner, @NonNull TextView tvNameUser, @NonNull TextView tvUnEvaluate) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottomHint = bottomHint;
    this.bottomImage = bottomImage;
    this.constraintLayout = constraintLayout;
    this.contentOwner = contentOwner;
    this.contentUser = contentUser;
    this.infoOwner = infoOwner;
    this.infoUser = infoUser;
    this.ivAvatarOwner = ivAvatarOwner;
    this.ivAvatarUser = ivAvatarUser;
    this.llLabelOwner = llLabelOwner;
    this.llLabelUser = llLabelUser;
    this.llUserStar = llUserStar;
    this.scrollTextOwner = scrollTextOwner;
    this.scrollTextUser = scrollTextUser;
    this.star1Owner = star1Owner;
    this.star1User = star1User;
    this.star2Owner = star2Owner;
    this.star2User = star2User;
    this.star3Owner = star3Owner;
    this.star3User = star3User;
    this.star4Owner = star4Owner;
    this.star4User = star4User;
    this.star5Owner = star5Owner;
    this.star5User = star5User;
    this.tvContentOwner = tvContentOwner;
    this.tvContentUser = tvContentUser;
    this.tvLabel1Owner = tvLabel1Owner;
    this.tvLabel1User = tvLabel1User;
    this.tvLabel2Owner = tvLabel2Owner;
    this.tvLabel2User = tvLabel2User;
    this.tvLabel3Owner = tvLabel3Owner;
    this.tvLabel3User = tvLabel3User;
    this.tvNameOwner = tvNameOwner;
    this.tvNameUser = tvNameUser;
    this.tvUnEvaluate = tvUnEvaluate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed while attaching stays false, so the inflater can give the root layout
    // params that fit that parent; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_evaluated, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluatedBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id of the view that was
    // missing when the exception is built.
    int id;
    // Every null lookup breaks out of this labeled block to the throw below. Only a run in which
    // all lookups succeed reaches the return.
    missingId: {
      // Lookups run in a fixed order: the bottom views first, then the owner and user views, then
      // the un-evaluate text. When several views are missing, the error names whichever comes
      // first in that order.
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_hint;
      TextView bottomHint = rootView.findViewById(id);
      if (bottomHint == null) {
        break missingId;
      }

      id = R.id.bottom_image;
      ImageView bottomImage = rootView.findViewById(id);
      if (bottomImage == null) {
        break missingId;
      }

      // This cast does not change id and has no null check. If the root is not a ConstraintLayout,
      // it throws ClassCastException before any later view is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.content_owner;
      LinearLayout contentOwner = rootView.findViewById(id);
      if (contentOwner == null) {
        break missingId;
      }

      id = R.id.content_user;
      LinearLayout contentUser = rootView.findViewById(id);
      if (contentUser == null) {
        break missingId;
      }

      id = R.id.info_owner;
      LinearLayout infoOwner = rootView.findViewById(id);
      if (infoOwner == null) {
        break missingId;
      }

      id = R.id.info_user;
      LinearLayout infoUser = rootView.findViewById(id);
      if (infoUser == null) {
        break missingId;
      }

      id = R.id.iv_avatar_owner;
      ImageView ivAvatarOwner = rootView.findViewById(id);
      if (ivAvatarOwner == null) {
        break missingId;
      }

      id = R.id.iv_avatar_user;
      ImageView ivAvatarUser = rootView.findViewById(id);
      if (ivAvatarUser == null) {
        break missingId;
      }

      id = R.id.ll_label_owner;
      LinearLayout llLabelOwner = rootView.findViewById(id);
      if (llLabelOwner == null) {
        break missingId;
      }

      id = R.id.ll_label_user;
      LinearLayout llLabelUser = rootView.findViewById(id);
      if (llLabelUser == null) {
        break missingId;
      }

      id = R.id.ll_user_star;
      LinearLayout llUserStar = rootView.findViewById(id);
      if (llUserStar == null) {
        break missingId;
      }

      id = R.id.scroll_text_owner;
      NestedScrollView scrollTextOwner = rootView.findViewById(id);
      if (scrollTextOwner == null) {
        break missingId;
      }

      id = R.id.scroll_text_user;
      NestedScrollView scrollTextUser = rootView.findViewById(id);
      if (scrollTextUser == null) {
        break missingId;
      }

      // Stars are checked index by index, alternating owner then user. If both star_1 views were
      // absent, the message would name star_1_owner, since it is checked first.
      id = R.id.star_1_owner;
      LottieAnimationView star1Owner = rootView.findViewById(id);
      if (star1Owner == null) {
        break missingId;
      }

      id = R.id.star_1_user;
      LottieAnimationView star1User = rootView.findViewById(id);
      if (star1User == null) {
        break missingId;
      }

      id = R.id.star_2_owner;
      LottieAnimationView star2Owner = rootView.findViewById(id);
      if (star2Owner == null) {
        break missingId;
      }

      id = R.id.star_2_user;
      LottieAnimationView star2User = rootView.findViewById(id);
      if (star2User == null) {
        break missingId;
      }

      id = R.id.star_3_owner;
      LottieAnimationView star3Owner = rootView.findViewById(id);
      if (star3Owner == null) {
        break missingId;
      }

      id = R.id.star_3_user;
      LottieAnimationView star3User = rootView.findViewById(id);
      if (star3User == null) {
        break missingId;
      }

      id = R.id.star_4_owner;
      LottieAnimationView star4Owner = rootView.findViewById(id);
      if (star4Owner == null) {
        break missingId;
      }

      id = R.id.star_4_user;
      LottieAnimationView star4User = rootView.findViewById(id);
      if (star4User == null) {
        break missingId;
      }

      id = R.id.star_5_owner;
      LottieAnimationView star5Owner = rootView.findViewById(id);
      if (star5Owner == null) {
        break missingId;
      }

      id = R.id.star_5_user;
      LottieAnimationView star5User = rootView.findViewById(id);
      if (star5User == null) {
        break missingId;
      }

      id = R.id.tv_content_owner;
      TextView tvContentOwner = rootView.findViewById(id);
      if (tvContentOwner == null) {
        break missingId;
      }

      id = R.id.tv_content_user;
      TextView tvContentUser = rootView.findViewById(id);
      if (tvContentUser == null) {
        break missingId;
      }

      // Labels follow the same pattern as the stars: for each of the three indexes the owner view
      // is checked before the user view.
      id = R.id.tv_label_1_owner;
      TextView tvLabel1Owner = rootView.findViewById(id);
      if (tvLabel1Owner == null) {
        break missingId;
      }

      id = R.id.tv_label_1_user;
      TextView tvLabel1User = rootView.findViewById(id);
      if (tvLabel1User == null) {
        break missingId;
      }

      id = R.id.tv_label_2_owner;
      TextView tvLabel2Owner = rootView.findViewById(id);
      if (tvLabel2Owner == null) {
        break missingId;
      }

      id = R.id.tv_label_2_user;
      TextView tvLabel2User = rootView.findViewById(id);
      if (tvLabel2User == null) {
        break missingId;
      }

      id = R.id.tv_label_3_owner;
      TextView tvLabel3Owner = rootView.findViewById(id);
      if (tvLabel3Owner == null) {
        break missingId;
      }

      id = R.id.tv_label_3_user;
      TextView tvLabel3User = rootView.findViewById(id);
      if (tvLabel3User == null) {
        break missingId;
      }

      id = R.id.tv_name_owner;
      TextView tvNameOwner = rootView.findViewById(id);
      if (tvNameOwner == null) {
        break missingId;
      }

      id = R.id.tv_name_user;
      TextView tvNameUser = rootView.findViewById(id);
      if (tvNameUser == null) {
        break missingId;
      }

      id = R.id.tv_un_evaluate;
      TextView tvUnEvaluate = rootView.findViewById(id);
      if (tvUnEvaluate == null) {
        break missingId;
      }

      // The root is cast again for the constructor. That cast cannot fail here, since the cast
      // into constraintLayout above already succeeded on the same object.
      return new FragmentEvaluatedBinding((ConstraintLayout) rootView, bottom, bottomHint,
          bottomImage, constraintLayout, contentOwner, contentUser, infoOwner, infoUser,
          ivAvatarOwner, ivAvatarUser, llLabelOwner, llLabelUser, llUserStar, scrollTextOwner,
          scrollTextUser, star1Owner, star1User, star2Owner, star2User, star3Owner, star3User,
          star4Owner, star4User, star5Owner, star5User, tvContentOwner, tvContentUser, tvLabel1Owner,
          tvLabel1User, tvLabel2Owner, tvLabel2User, tvLabel3Owner, tvLabel3User, tvNameOwner,
          tvNameUser, tvUnEvaluate);
    }
    // Only reached after a break. It looks up the resource name for the failing id so the message
    // shows a readable id name rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
