/*
 * Binds the item_grab_order layout, which holds the most views in this set: two Buttons, an
 * ImageButton, two plain Views, two ConstraintLayout Groups and nine TextViews. bind checks all
 * sixteen IDs in a fixed order before building the instance. Because of that, a binding either
 * holds every view or is never created. The inflate overloads only create the view tree and pass
 * its root to bind; no state is shared beyond the final fields set once in the constructor.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ItemGrabOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGrab;

  @NonNull
  public final Button btnVoiceGrab;

  @NonNull
  public final ImageButton btnVoicePlay;

  /**
   * Typed as plain View, so any view class placed at this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references, so toggling
   * this field shows or hides that whole set at once; groupVoiceOrder behaves the same way.
   */
  @NonNull
  public final Group groupOrder;

  @NonNull
  public final Group groupVoiceOrder;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvType;

  /**
   * Many parameters share the TextView type, so the argument order in bind must match this list
   * exactly; a swap would still compile and wire the wrong view to a field.
   */
  private ItemGrabOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGrab,
      @NonNull Button btnVoiceGrab, @NonNull ImageButton btnVoicePlay, @NonNull View divider,
      @NonNull View divider2, @NonNull Group groupOrder, @NonNull Group groupVoiceOrder,
      @NonNull TextView textPhone, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvDate, @NonNull TextView tvDistance, @NonNull TextView tvFrom,
      @NonNull TextView tvPrice, @NonNull TextView tvTo, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnGrab = btnGrab;
    this.btnVoiceGrab = btnVoiceGrab;
    this.btnVoicePlay = btnVoicePlay;
    this.divider = divider;
    this.divider2 = divider2;
    this.groupOrder = groupOrder;
    this.groupVoiceOrder = groupVoiceOrder;
    this.textPhone = textPhone;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvFrom = tvFrom;
    this.tvPrice = tvPrice;
    this.tvTo = tvTo;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrabOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrabOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the item itself; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_grab_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrabOrderBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // With sixteen required IDs, removing any one from the layout makes bind throw here at
      // creation, not later when the field is first used.
      id = R.id.btn_grab;
      Button btnGrab = rootView.findViewById(id);
      if (btnGrab == null) {
        break missingId;
      }

      id = R.id.btn_voice_grab;
      Button btnVoiceGrab = rootView.findViewById(id);
      if (btnVoiceGrab == null) {
        break missingId;
      }

      id = R.id.btn_voice_play;
      // findViewById casts to the declared type, so a view of another class at this ID throws
      // ClassCastException on this assignment.
      ImageButton btnVoicePlay = rootView.findViewById(id);
      if (btnVoicePlay == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.group_order;
      // Groups are found by ID like ordinary views, because a Group is itself a View inside the
      // ConstraintLayout.
      Group groupOrder = rootView.findViewById(id);
      if (groupOrder == null) {
        break missingId;
      }

      id = R.id.group_voice_order;
      Group groupVoiceOrder = rootView.findViewById(id);
      if (groupVoiceOrder == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = rootView.findViewById(id);
      if (textPhone == null) {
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

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new ItemGrabOrderBinding((ConstraintLayout) rootView, btnGrab, btnVoiceGrab,
          btnVoicePlay, divider, divider2, groupOrder, groupVoiceOrder, textPhone, tv1, tv2, tvDate,
          tvDistance, tvFrom, tvPrice, tvTo, tvType);
    }
    // Only a break reaches this point, and id then holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
