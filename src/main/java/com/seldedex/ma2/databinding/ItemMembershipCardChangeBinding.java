/*
 * Binds the item_membership_card_change layout: a ConstraintLayout root with a ShapeableImageView
 * for the card image, an ImageView for the check box and a TextView for the granted date. bind
 * finds the three in that order and creates the binding only if all exist, otherwise throws naming
 * the first missing ID; the inflate overloads just supply the root.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldedex.ma2.R;

public final class ItemMembershipCardChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ShapeableImageView from the Material library; bind requires the view under ivCardImage to be
   * of that class.
   */
  @NonNull
  public final ShapeableImageView ivCardImage;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final TextView tvGrantedDate;

  private ItemMembershipCardChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCardImage, @NonNull ImageView ivCheckBox,
      @NonNull TextView tvGrantedDate) {
    this.rootView = rootView;
    this.ivCardImage = ivCardImage;
    this.ivCheckBox = ivCheckBox;
    this.tvGrantedDate = tvGrantedDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipCardChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipCardChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind always receives the inflated root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_membership_card_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipCardChangeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block, keeping its ID for the error message.
    int id;
    missingId: {
      id = R.id.ivCardImage;
      ShapeableImageView ivCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCardImage == null) {
        break missingId;
      }

      id = R.id.ivCheckBox;
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.tvGrantedDate;
      TextView tvGrantedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGrantedDate == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root or throws ClassCastException.
      return new ItemMembershipCardChangeBinding((ConstraintLayout) rootView, ivCardImage,
          ivCheckBox, tvGrantedDate);
    }
    // E.g. if ivCardImage and ivCheckBox exist but tvGrantedDate does not, id still holds
    // R.id.tvGrantedDate and the message ends in id/tvGrantedDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
