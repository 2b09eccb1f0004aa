package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

/**
 * WARNING! This holder class is generated. Do not edit it.
 */
public final class CommentTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Placeholder placeholderBottom;

  @NonNull
  public final Placeholder placeholderContent;

  @NonNull
  public final Placeholder placeholderUser;

  private CommentTopBinding(@NonNull View rootView, @NonNull Placeholder placeholderBottom,
      @NonNull Placeholder placeholderContent, @NonNull Placeholder placeholderUser) {
    this.rootView = rootView;
    this.placeholderBottom = placeholderBottom;
    this.placeholderContent = placeholderContent;
    this.placeholderUser = placeholderUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.comment_top, parent);
    return bind(parent);
  }

  @NonNull
  public static CommentTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.placeholder_bottom;
      Placeholder placeholderBottom = rootView.findViewById(id);
      if (placeholderBottom == null) {
        break missingId;
      }

      id = R.id.placeholder_content;
      Placeholder placeholderContent = rootView.findViewById(id);
      if (placeholderContent == null) {
        break missingId;
      }

      id = R.id.placeholder_user;
      Placeholder placeholderUser = rootView.findViewById(id);
      if (placeholderUser == null) {
        break missingId;
      }

      return new CommentTopBinding(rootView, placeholderBottom, placeholderContent,
          placeholderUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
