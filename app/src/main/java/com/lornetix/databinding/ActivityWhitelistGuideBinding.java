/*
 * Binds the whitelist guide layout: an included toolbar plus seven text views. inflate creates the
 * tree and always hands its root to bind. bind resolves the toolbar first and then each text view
 * in the order declared. Any absent ID aborts with a NullPointerException carrying that ID's
 * resource name. A returned binding always has all eight fields non-null.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ActivityWhitelistGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built in bind by wrapping the view with id layout_toolbar, before any text view is looked up.
   */
  @NonNull
  public final BaseToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvHtc;

  @NonNull
  public final TextView tvHuashuo;

  @NonNull
  public final TextView tvHuawei;

  @NonNull
  public final TextView tvOppo;

  @NonNull
  public final TextView tvSanxing;

  @NonNull
  public final TextView tvVivo;

  @NonNull
  public final TextView tvXiaomi;

  private ActivityWhitelistGuideBinding(@NonNull LinearLayout rootView,
      @NonNull BaseToolbarBinding layoutToolbar, @NonNull TextView tvHtc,
      @NonNull TextView tvHuashuo, @NonNull TextView tvHuawei, @NonNull TextView tvOppo,
      @NonNull TextView tvSanxing, @NonNull TextView tvVivo, @NonNull TextView tvXiaomi) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.tvHtc = tvHtc;
    this.tvHuashuo = tvHuashuo;
    this.tvHuawei = tvHuawei;
    this.tvOppo = tvOppo;
    this.tvSanxing = tvSanxing;
    this.tvVivo = tvVivo;
    this.tvXiaomi = tvXiaomi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhitelistGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhitelistGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so attaching happens only via addView. A null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_whitelist_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhitelistGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so the error reports the first absent view in the order below.
    // A missing toolbar is reported even if text views are also missing.
    missingId: {
      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Only the included view's presence is checked here; the toolbar binding type handles its
      // contents.
      BaseToolbarBinding binding_layoutToolbar = BaseToolbarBinding.bind(layoutToolbar);

      id = R.id.tv_htc;
      TextView tvHtc = rootView.findViewById(id);
      if (tvHtc == null) {
        break missingId;
      }

      id = R.id.tv_huashuo;
      TextView tvHuashuo = rootView.findViewById(id);
      if (tvHuashuo == null) {
        break missingId;
      }

      id = R.id.tv_huawei;
      TextView tvHuawei = rootView.findViewById(id);
      if (tvHuawei == null) {
        break missingId;
      }

      id = R.id.tv_oppo;
      TextView tvOppo = rootView.findViewById(id);
      if (tvOppo == null) {
        break missingId;
      }

      id = R.id.tv_sanxing;
      TextView tvSanxing = rootView.findViewById(id);
      if (tvSanxing == null) {
        break missingId;
      }

      id = R.id.tv_vivo;
      TextView tvVivo = rootView.findViewById(id);
      if (tvVivo == null) {
        break missingId;
      }

      id = R.id.tv_xiaomi;
      TextView tvXiaomi = rootView.findViewById(id);
      if (tvXiaomi == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivityWhitelistGuideBinding((LinearLayout) rootView, binding_layoutToolbar,
          tvHtc, tvHuashuo, tvHuawei, tvOppo, tvSanxing, tvVivo, tvXiaomi);
    }
    // Converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
