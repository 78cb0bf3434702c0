/*
 * Binds the item_image_banner layout: a ConstraintLayout root holding one ImageView, imgBanner.
 * Both inflate paths feed bind, which returns a binding only if that ImageView is found under the
 * root.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ItemImageBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor and non-null, because bind checks it before constructing.
   */
  @NonNull
  public final ImageView imgBanner;

  private ItemImageBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBanner) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root free of any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflate call so the value handed to bind is the item root, not
    // parent.
    View root = inflater.inflate(R.layout.item_image_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBannerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block, keeping its ID for the error message.
    int id;
    missingId: {
      id = R.id.img_banner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      return new ItemImageBannerBinding((ConstraintLayout) rootView, imgBanner);
    }
    // getResourceName turns the int ID into a name of the form package:id/img_banner for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
