/*
 * Binds the item_batting_game_image layout, whose ConstraintLayout root must contain an ImageView
 * with ID ivBattingGameImage. Inflating passes through bind, which either returns a binding
 * holding both views or throws naming the absent ID.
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

public final class ItemBattingGameImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBattingGameImage;

  private ItemBattingGameImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBattingGameImage) {
    this.rootView = rootView;
    this.ivBattingGameImage = ivBattingGameImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBattingGameImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBattingGameImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater so bind receives the item root; with it set,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_batting_game_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBattingGameImageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block, keeping its ID for the error message.
    int id;
    missingId: {
      id = R.id.ivBattingGameImage;
      // The result is cast to ImageView at assignment, so a view of another type under this ID
      // throws ClassCastException rather than breaking out.
      ImageView ivBattingGameImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBattingGameImage == null) {
        break missingId;
      }

      return new ItemBattingGameImageBinding((ConstraintLayout) rootView, ivBattingGameImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
