package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldedex.ma2.R;

/**
 * The type Fragment membership card change change card dialog binding.
 */
public final class FragmentMembershipCardChangeChangeCardDialogBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout. Another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Iv image.
   */
  @NonNull
  public final ShapeableImageView ivImage;

  /**
   * The Tv cancel.
   */
  @NonNull
  public final TextView tvCancel;

  /**
   * The Tv change.
   */
  @NonNull
  public final TextView tvChange;

  /**
   * The Tv description.
   */
  @NonNull
  public final TextView tvDescription;

  /**
   * The Tv title.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once all five views were found, so none of these fields is ever null.
   */
  private FragmentMembershipCardChangeChangeCardDialogBinding(
      @NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivImage,
      @NonNull TextView tvCancel, @NonNull TextView tvChange, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvCancel = tvCancel;
    this.tvChange = tvChange;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment membership card change change card dialog binding.
   *
   * @param inflater the inflater
   * @return the fragment membership card change change card dialog binding
   */
  @NonNull
  public static FragmentMembershipCardChangeChangeCardDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment membership card change change card dialog binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment membership card change change card dialog binding
   */
  @NonNull
  public static FragmentMembershipCardChangeChangeCardDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root; LayoutInflater would return
    // the parent if attached. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_membership_card_change_change_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment membership card change change card dialog binding.
   *
   * @param rootView the root view
   * @return the fragment membership card change change card dialog binding
   */
  @NonNull
  public static FragmentMembershipCardChangeChangeCardDialogBinding bind(
      @NonNull View rootView) {
    // The id of the lookup in progress is kept so a missing view can be named in the error.
    int id;
    // ivImage is cast to ShapeableImageView here, while the get-card dialog binding casts the same
    // id name to ImageView. Each cast matches its own layout, so changing a view's type means
    // changing the binding too.
    missingId: {
      id = R.id.ivImage;
      ShapeableImageView ivImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMembershipCardChangeChangeCardDialogBinding((ConstraintLayout) rootView,
          ivImage, tvCancel, tvChange, tvDescription, tvTitle);
    }
    // id still holds the lookup that returned null, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
