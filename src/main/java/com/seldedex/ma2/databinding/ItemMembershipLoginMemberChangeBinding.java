/*
 * Binds the views of one saved-member row. inflate builds the layout and hands it to bind, and
 * bind looks up each required child by ID in a fixed order. If any child is missing, bind throws a
 * NullPointerException that names the first missing ID. Otherwise it wraps the root and the three
 * children in an instance whose view fields are therefore never null.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

/**
 * Typed handle to item_membership_login_member_change: the selection radio button, the member name
 * and the delete label of one saved member.
 */
public final class ItemMembershipLoginMemberChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rBSelect;

  @NonNull
  public final TextView tvDeleteMember;

  @NonNull
  public final TextView tvMemberName;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private ItemMembershipLoginMemberChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rBSelect, @NonNull TextView tvDeleteMember,
      @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.rBSelect = rBSelect;
    this.tvDeleteMember = tvDeleteMember;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static ItemMembershipLoginMemberChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipLoginMemberChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_membership_login_member_change, parent, false);
    // attachToParent true needs a non-null parent, since the view is added to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipLoginMemberChangeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block, keeping its ID for the error message.
    int id;
    missingId: {
      id = R.id.rBSelect;
      // The lookup searches each child's subtree but not the root itself; a root that is not a
      // ViewGroup yields null here, so bind throws for rBSelect before the cast is reached.
      RadioButton rBSelect = ViewBindings.findChildViewById(rootView, id);
      if (rBSelect == null) {
        break missingId;
      }

      id = R.id.tvDeleteMember;
      TextView tvDeleteMember = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteMember == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemMembershipLoginMemberChangeBinding((ConstraintLayout) rootView, rBSelect,
          tvDeleteMember, tvMemberName);
    }
    // The name has the form "package:id/entry", for example ending in "id/tvMemberName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
