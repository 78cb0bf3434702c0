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

import com.seldedex.ma2.R;

/**
 * The type Fragment membership card change get card dialog binding.
 */
public final class FragmentMembershipCardChangeGetCardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Iv image.
   */
  @NonNull
  public final ImageView ivImage;

  /**
   * The Tv check later.
   */
  @NonNull
  public final TextView tvCheckLater;

  /**
   * The Tv ok.
   */
  @NonNull
  public final TextView tvOk;

  /**
   * Called only from bind after all three lookups succeeded, so every field is non-null.
   */
  private FragmentMembershipCardChangeGetCardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvCheckLater, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvCheckLater = tvCheckLater;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment membership card change get card dialog binding.
   *
   * @param inflater the inflater
   * @return the fragment membership card change get card dialog binding
   */
  @NonNull
  public static FragmentMembershipCardChangeGetCardDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment membership card change get card dialog binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment membership card change get card dialog binding
   */
  @NonNull
  public static FragmentMembershipCardChangeGetCardDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the view by hand, so that the root, not the parent, reaches
    // bind. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_membership_card_change_get_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment membership card change get card dialog binding.
   *
   * @param rootView the root view
   * @return the fragment membership card change get card dialog binding
   */
  @NonNull
  public static FragmentMembershipCardChangeGetCardDialogBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so a missing view can be named in the error.
    int id;
    // The order of the lookups decides which id is reported when more than one view is absent. A
    // view of the wrong type throws ClassCastException at its cast.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvCheckLater;
      TextView tvCheckLater = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckLater == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new FragmentMembershipCardChangeGetCardDialogBinding((ConstraintLayout) rootView, ivImage,
          tvCheckLater, tvOk);
    }
    // The message names the first view not found, using its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
