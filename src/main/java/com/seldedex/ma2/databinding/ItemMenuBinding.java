/*
 * Binds the views of one menu row, a root that holds two nested containers together with their
 * image and titles. inflate builds the layout and passes it to bind. bind looks up the five views
 * in declaration order and stops at the first one missing, throwing a NullPointerException that
 * names its ID. Only when all five are found does it build the binding, so no field is ever null.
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

import com.seldedex.ma2.R;

/**
 * Typed handle to item_menu. The row holds two alternative containers, the general menu row with
 * an icon and the group menu row with a title only; MenuAdapter shows one of them.
 */
public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested container; bind still finds views inside it because each lookup searches every
   * child's whole subtree.
   */
  @NonNull
  public final ConstraintLayout clMenuGeneral;

  @NonNull
  public final ConstraintLayout clMenuSeibuGroup;

  @NonNull
  public final ImageView ivMenuGeneralImage;

  @NonNull
  public final TextView tvMenuGeneralTitle;

  @NonNull
  public final TextView tvMenuSeibuGroupTitle;

  /**
   * Private, so every instance has passed all the lookups in bind.
   */
  private ItemMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenuGeneral, @NonNull ConstraintLayout clMenuSeibuGroup,
      @NonNull ImageView ivMenuGeneralImage, @NonNull TextView tvMenuGeneralTitle,
      @NonNull TextView tvMenuSeibuGroupTitle) {
    this.rootView = rootView;
    this.clMenuGeneral = clMenuGeneral;
    this.clMenuSeibuGroup = clMenuSeibuGroup;
    this.ivMenuGeneralImage = ivMenuGeneralImage;
    this.tvMenuGeneralTitle = tvMenuGeneralTitle;
    this.tvMenuSeibuGroupTitle = tvMenuSeibuGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are ignored and it gets default LayoutParams
   * once added.
   */
  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    // attachToParent true needs a non-null parent, since the view is added to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block, keeping its ID for the error message.
    int id;
    missingId: {
      id = R.id.clMenuGeneral;
      // The generic lookup casts to the variable's type, so a view with this ID of another class
      // throws ClassCastException here.
      ConstraintLayout clMenuGeneral = ViewBindings.findChildViewById(rootView, id);
      if (clMenuGeneral == null) {
        break missingId;
      }

      id = R.id.clMenuSeibuGroup;
      ConstraintLayout clMenuSeibuGroup = ViewBindings.findChildViewById(rootView, id);
      if (clMenuSeibuGroup == null) {
        break missingId;
      }

      // Checks run in declaration order, containers first, so when several views are missing the
      // error names the earliest of them.
      id = R.id.ivMenuGeneralImage;
      ImageView ivMenuGeneralImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuGeneralImage == null) {
        break missingId;
      }

      id = R.id.tvMenuGeneralTitle;
      TextView tvMenuGeneralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuGeneralTitle == null) {
        break missingId;
      }

      id = R.id.tvMenuSeibuGroupTitle;
      TextView tvMenuSeibuGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuSeibuGroupTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemMenuBinding((ConstraintLayout) rootView, clMenuGeneral, clMenuSeibuGroup,
          ivMenuGeneralImage, tvMenuGeneralTitle, tvMenuSeibuGroupTitle);
    }
    // The name has the form "package:id/entry", ending for instance in "id/tvMenuSeibuGroupTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
