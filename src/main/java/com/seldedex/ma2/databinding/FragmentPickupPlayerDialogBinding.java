/*
 * Gives typed access to the views of the fragment_pickup_player_dialog layout. inflate builds the
 * layout and passes its root to bind, and callers can also hand bind a view they inflated
 * themselves. bind looks up ten child views in a fixed order. It creates the binding only when all
 * ten are present; otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.seldedex.ma2.R;

public final class FragmentPickupPlayerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnConfirm and cvBtnConfirm are found independently by id; bind does not check whether one
   * view sits inside the other.
   */
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final CardView cvBtnConfirm;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View splitView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPickupPlayerError;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Only bind calls this, once every lookup has succeeded, so none of the ten public fields is
   * ever null.
   */
  private FragmentPickupPlayerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull ConstraintLayout clTitle, @NonNull CardView cvBtnConfirm,
      @NonNull ImageView ivClose, @NonNull View splitView, @NonNull TabLayout tabLayout,
      @NonNull TextView tvDescription, @NonNull TextView tvPickupPlayerError,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clTitle = clTitle;
    this.cvBtnConfirm = cvBtnConfirm;
    this.ivClose = ivClose;
    this.splitView = splitView;
    this.tabLayout = tabLayout;
    this.tvDescription = tvDescription;
    this.tvPickupPlayerError = tvPickupPlayerError;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupPlayerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupPlayerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root instead of parent; attaching happens
    // next and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pickup_player_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupPlayerDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each id is stored before its lookup, so a break leaves id at the view that failed. If
    // ivClose is missing, splitView and the views after it are never looked up.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cvBtnConfirm;
      CardView cvBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cvBtnConfirm == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.splitView;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPickupPlayerError;
      TextView tvPickupPlayerError = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupPlayerError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other type throws a ClassCastException
      // here, after all children were found.
      return new FragmentPickupPlayerDialogBinding((ConstraintLayout) rootView, btnConfirm, clTitle,
          cvBtnConfirm, ivClose, splitView, tabLayout, tvDescription, tvPickupPlayerError, tvTitle,
          viewPager2);
    }
    // The numeric id becomes its resource name, such as one ending in id/tvTitle, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
