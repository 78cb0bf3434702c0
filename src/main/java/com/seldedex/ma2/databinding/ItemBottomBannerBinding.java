/*
 * Binds the item_bottom_banner layout to a single ImageView, imgBottomBanner, under a
 * ConstraintLayout root. bind performs the one lookup and either wraps both views or throws
 * NullPointerException naming the missing ID; the inflate overloads only produce the root for it.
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

public final class ItemBottomBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBottomBanner;

  private ItemBottomBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBottomBanner) {
    this.rootView = rootView;
    this.imgBottomBanner = imgBottomBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the ConstraintLayout itself even when
    // attachToParent is true; that case then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_bottom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomBannerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block, keeping its ID for the error message.
    int id;
    missingId: {
      id = R.id.img_bottom_banner;
      ImageView imgBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomBanner == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new ItemBottomBannerBinding((ConstraintLayout) rootView, imgBottomBanner);
    }
    // E.g. a root without img_bottom_banner reaches here with id still set to
    // R.id.img_bottom_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
