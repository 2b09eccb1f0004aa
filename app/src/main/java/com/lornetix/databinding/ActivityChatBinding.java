/*
 * Binds the chat screen layout to typed fields. Inflate creates the view tree and hands it to
 * bind, which looks up each required ID in order and throws on the first one missing, naming it.
 * The top LinearLayout is held twice, privately as root for getRoot and publicly as rootView, and
 * both point to the same object. The toolbar is wrapped in a nested BaseToolbarBinding.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox btnInputMode;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final LinearLayout chatContainer;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  @NonNull
  public final FrameLayout noChatContainer;

  /**
   * Same object as the private root: bind passes the received view for both, so code using this
   * field and code using getRoot see one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final RecyclerView rvQuickInput;

  /**
   * Bind passes the same top view as both root and rootView2; rootView2 fills the public rootView
   * field.
   */
  private ActivityChatBinding(@NonNull LinearLayout root, @NonNull CheckBox btnInputMode,
      @NonNull TextView btnSend, @NonNull LinearLayout chatContainer, @NonNull EditText etContent,
      @NonNull BaseToolbarBinding layoutToolbar, @NonNull FrameLayout noChatContainer,
      @NonNull LinearLayout rootView2, @NonNull RecyclerView rvMessages,
      @NonNull RecyclerView rvQuickInput) {
    this.root = root;
    this.btnInputMode = btnInputMode;
    this.btnSend = btnSend;
    this.chatContainer = chatContainer;
    this.etContent = etContent;
    this.layoutToolbar = layoutToolbar;
    this.noChatContainer = noChatContainer;
    this.rootView = rootView2;
    this.rvMessages = rvMessages;
    this.rvQuickInput = rvQuickInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null when attachToParent is true, since addView is called on it
   * directly. Inflating against the parent without attaching still lets it shape the root's
   * LayoutParams.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_input_mode;
      CheckBox btnInputMode = rootView.findViewById(id);
      if (btnInputMode == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chat_container;
      LinearLayout chatContainer = rootView.findViewById(id);
      if (chatContainer == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // If BaseToolbarBinding.bind throws here, the checks for no_chat_container and both
      // RecyclerViews never run.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.no_chat_container;
      FrameLayout noChatContainer = rootView.findViewById(id);
      if (noChatContainer == null) {
        break missingId;
      }

      // This cast runs before the RecyclerView lookups, so a root that is not a LinearLayout fails
      // here with a ClassCastException even if a later ID is also missing.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.rv_messages;
      RecyclerView rvMessages = rootView.findViewById(id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.rv_quick_input;
      RecyclerView rvQuickInput = rootView.findViewById(id);
      if (rvQuickInput == null) {
        break missingId;
      }

      return new ActivityChatBinding((LinearLayout) rootView, btnInputMode, btnSend, chatContainer,
          etContent, binding_layoutToolbar, noChatContainer, rootView2, rvMessages, rvQuickInput);
    }
    // Id still holds the ID whose lookup returned null, so the message names the first missing
    // view in checking order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
