/*
 * Binds the item_processing_order layout, a ConstraintLayout holding twenty child views: two
 * Buttons, an ImageButton, two plain Views, two ConstraintLayout Groups, a LinearLayout and twelve
 * TextViews. inflate creates the tree and passes its root to bind. bind resolves all twenty ids in
 * a fixed order and builds the binding only when every lookup succeeds; otherwise it throws,
 * naming the first missing id. The finished binding holds only final fields, so the same
 * references stay valid for the life of the inflated tree.
 */
package com.lornetix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lornetix.R;

public final class ItemProcessingOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnView;

  @NonNull
  public final Button btnVoiceGrab;

  @NonNull
  public final ImageButton btnVoicePlay;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to every view
   * it references, so toggling it also affects views that are bound individually in this class.
   */
  @NonNull
  public final Group groupOrder;

  /**
   * Same kind of Group as groupOrder. Which child views it covers is set in the layout's
   * referenced ids, not by this class.
   */
  @NonNull
  public final Group groupVoiceOrder;

  /**
   * Typed as LinearLayout, so the layout must use that class or a subclass at indicator_container;
   * anything else fails the cast in bind.
   */
  @NonNull
  public final LinearLayout indicatorContainer;

  /**
   * Typed as TextView despite its name; a layout change to ImageView would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView iv1;

  @NonNull
  public final TextView textCarType;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textOrderState;

  @NonNull
  public final TextView textOrderType;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTo;

  private ItemProcessingOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnView,
      @NonNull Button btnVoiceGrab, @NonNull ImageButton btnVoicePlay, @NonNull View divider2,
      @NonNull View divider3, @NonNull Group groupOrder, @NonNull Group groupVoiceOrder,
      @NonNull LinearLayout indicatorContainer, @NonNull TextView iv1,
      @NonNull TextView textCarType, @NonNull TextView textDistance,
      @NonNull TextView textOrderState, @NonNull TextView textOrderType,
      @NonNull TextView textPrice, @NonNull TextView textTip, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvDate, @NonNull TextView tvFrom,
      @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.btnVoiceGrab = btnVoiceGrab;
    this.btnVoicePlay = btnVoicePlay;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.groupOrder = groupOrder;
    this.groupVoiceOrder = groupVoiceOrder;
    this.indicatorContainer = indicatorContainer;
    this.iv1 = iv1;
    this.textCarType = textCarType;
    this.textDistance = textDistance;
    this.textOrderState = textOrderState;
    this.textOrderType = textOrderType;
    this.textPrice = textPrice;
    this.textTip = textTip;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDate = tvDate;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProcessingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProcessingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout parameters to the root without
    // attaching it. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_processing_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProcessingOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. When a view is missing, id still holds that view's id when the
      // break fires, so only the first absent view is reported. For example, if text_tip and tv_to
      // are both absent, the message names text_tip and tv_to is never searched.
      id = R.id.btn_view;
      Button btnView = rootView.findViewById(id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.btn_voice_grab;
      Button btnVoiceGrab = rootView.findViewById(id);
      if (btnVoiceGrab == null) {
        break missingId;
      }

      id = R.id.btn_voice_play;
      ImageButton btnVoicePlay = rootView.findViewById(id);
      if (btnVoicePlay == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.group_order;
      // Group is itself a View placed in the tree, so findViewById finds it like any other widget.
      Group groupOrder = rootView.findViewById(id);
      if (groupOrder == null) {
        break missingId;
      }

      id = R.id.group_voice_order;
      Group groupVoiceOrder = rootView.findViewById(id);
      if (groupVoiceOrder == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.iv_1;
      TextView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.text_car_type;
      TextView textCarType = rootView.findViewById(id);
      if (textCarType == null) {
        break missingId;
      }

      id = R.id.text_distance;
      TextView textDistance = rootView.findViewById(id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.text_order_state;
      TextView textOrderState = rootView.findViewById(id);
      if (textOrderState == null) {
        break missingId;
      }

      id = R.id.text_order_type;
      TextView textOrderType = rootView.findViewById(id);
      if (textOrderType == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = rootView.findViewById(id);
      if (textTip == null) {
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

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root. Arguments must follow the constructor's
      // parameter order exactly: many adjacent parameters share the TextView type, so a swapped
      // pair would still compile and would bind the wrong views.
      return new ItemProcessingOrderBinding((ConstraintLayout) rootView, btnView, btnVoiceGrab,
          btnVoicePlay, divider2, divider3, groupOrder, groupVoiceOrder, indicatorContainer, iv1,
          textCarType, textDistance, textOrderState, textOrderType, textPrice, textTip, tv1, tv2,
          tvDate, tvFrom, tvTo);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view, for instance ending in id/text_tip instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
