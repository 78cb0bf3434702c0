/*
 * Wraps the item_coupon layout, a CardView root with ten named children: two ConstraintLayout
 * groups, a divider, four ImageViews and three TextViews. bind looks them up one by one in a fixed
 * order and stops at the first absent one, throwing with its resource name; only when all ten
 * exist does it call the private constructor, so every public field of an instance is non-null.
 * The inflate overloads only create the view tree and hand its root to bind, attaching it
 * afterwards if asked.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clDateExpiredAndFavorite;

  @NonNull
  public final ConstraintLayout clOverLay;

  /**
   * Typed as plain View, so any view class under the dividerView ID is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivCouponOverlayPrize;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivOverlay;

  @NonNull
  public final TextView tvEndDateTime;

  @NonNull
  public final TextView tvFixedTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes the views in the same order as they are
   * declared.
   */
  private ItemCouponBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clDateExpiredAndFavorite, @NonNull ConstraintLayout clOverLay,
      @NonNull View dividerView, @NonNull ImageView ivCoupon,
      @NonNull ImageView ivCouponOverlayPrize, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivOverlay, @NonNull TextView tvEndDateTime,
      @NonNull TextView tvFixedTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDateExpiredAndFavorite = clDateExpiredAndFavorite;
    this.clOverLay = clOverLay;
    this.dividerView = dividerView;
    this.ivCoupon = ivCoupon;
    this.ivCouponOverlayPrize = ivCouponOverlayPrize;
    this.ivFavorite = ivFavorite;
    this.ivOverlay = ivOverlay;
    this.tvEndDateTime = tvEndDateTime;
    this.tvFixedTitle = tvFixedTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens via addView so the returned root
    // is the CardView rather than the parent. When attachToParent is true a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block, keeping its ID for the error message.
    int id;
    missingId: {
      id = R.id.clDateExpiredAndFavorite;
      // findChildViewById returns a generic type checked on assignment, so a view of the wrong
      // class under this ID throws ClassCastException instead of breaking out.
      ConstraintLayout clDateExpiredAndFavorite = ViewBindings.findChildViewById(rootView, id);
      if (clDateExpiredAndFavorite == null) {
        break missingId;
      }

      id = R.id.clOverLay;
      ConstraintLayout clOverLay = ViewBindings.findChildViewById(rootView, id);
      if (clOverLay == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ivCoupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.ivCouponOverlayPrize;
      ImageView ivCouponOverlayPrize = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponOverlayPrize == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivOverlay;
      ImageView ivOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlay == null) {
        break missingId;
      }

      id = R.id.tvEndDateTime;
      TextView tvEndDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateTime == null) {
        break missingId;
      }

      id = R.id.tvFixedTitle;
      TextView tvFixedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFixedTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the item_coupon root to be a CardView, or this cast throws ClassCastException.
      return new ItemCouponBinding((CardView) rootView, clDateExpiredAndFavorite, clOverLay,
          dividerView, ivCoupon, ivCouponOverlayPrize, ivFavorite, ivOverlay, tvEndDateTime,
          tvFixedTitle, tvTitle);
    }
    // Only a break gets here; e.g. if every view through ivOverlay is found but tvEndDateTime is
    // not, id is R.id.tvEndDateTime and the message ends in id/tvEndDateTime, with tvFixedTitle
    // and tvTitle never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
