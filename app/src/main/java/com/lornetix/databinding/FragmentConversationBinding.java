/*
 * Binds the fragment_conversation layout, a FrameLayout root holding one RecyclerView; inflate
 * builds the tree unattached and optionally adds it to parent, and bind returns the binding or
 * throws when rv_conversations is absent.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This binding only locates the list; the list shows items once the caller sets a layout manager
   * and an adapter on it.
   */
  @NonNull
  public final RecyclerView rvConversations;

  private FragmentConversationBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvConversations) {
    this.rootView = rootView;
    this.rvConversations = rvConversations;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the FrameLayout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_conversations;
      RecyclerView rvConversations = rootView.findViewById(id);
      if (rvConversations == null) {
        break missingId;
      }

      // With the single child found, the only remaining failure is a ClassCastException when the
      // root is not a FrameLayout.
      return new FragmentConversationBinding((FrameLayout) rootView, rvConversations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
