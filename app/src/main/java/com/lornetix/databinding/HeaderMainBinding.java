package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

import java.util.Objects;

/**
 * Binding for header_main, whose views are placed straight into a caller-supplied parent. The
 * bound root is that parent, so it is typed as plain View and may be any View type.
 */
public final class HeaderMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvType;

  private HeaderMainBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvEdit, @NonNull TextView tvNickName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvEdit = tvEdit;
    this.tvNickName = tvNickName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout from the given {@link ViewGroup}.
   *
   * @param parent Root to attach the new root view.
   * @return new instance of this class.
   */
  @NonNull
  public static HeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no parentless overload, since these views cannot exist without one. A null parent
    // fails here with a message naming parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent. Then parent itself is bound,
    // so lookups search the whole parent and can return a same-ID view that was already in it.
    inflater.inflate(R.layout.header_main, parent);
    return bind(parent);
  }

  /**
   * Binds the views in the given {@code root} to a new instance of this class.
   *
   * @param rootView The View to bind to.
   * @return new instance of this class.
   * @throws NullPointerException if any required view was not found in {@code root} by its ID.
   */
  @NonNull
  public static HeaderMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // rootView is passed uncast, so unlike the other bindings there is no root type check here.
      return new HeaderMainBinding(rootView, ivAvatar, tvEdit, tvNickName, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
