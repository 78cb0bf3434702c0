/*
 * Binds the per-category coupon list layout, whose ConstraintLayout root holds a list, a
 * swipe-refresh container and three included state panels: empty, error and loading. bind finds
 * five children in a fixed order. It turns each of the three includes into its own binding object
 * and keeps the list and refresh views as found. Any missing child stops the sequence at once and
 * becomes a NullPointerException naming its id, so no partly filled binding is ever built.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class FragmentLionsCouponListOfCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a nested binding rather than a View; the empty-state panel's own children are
   * reached through it, and its root view through its getRoot.
   */
  @NonNull
  public final LionsCouponEmptyBinding clEmpty;

  @NonNull
  public final LionsCouponErrorBinding clError;

  @NonNull
  public final LionsCouponLoadingBinding clLoading;

  /**
   * RecyclerView and SwipeRefreshLayout are kept as the concrete widget types, so callers can
   * attach adapters and refresh listeners without casting.
   */
  @NonNull
  public final RecyclerView rvCouponList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, so instances come only from bind with all five parts already checked.
   */
  private FragmentLionsCouponListOfCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LionsCouponEmptyBinding clEmpty, @NonNull LionsCouponErrorBinding clError,
      @NonNull LionsCouponLoadingBinding clLoading, @NonNull RecyclerView rvCouponList,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.clError = clError;
    this.clLoading = clLoading;
    this.rvCouponList = rvCouponList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLionsCouponListOfCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against until the
    // root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLionsCouponListOfCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens afterwards
    // through addView, which needs parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lions_coupon_list_of_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLionsCouponListOfCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // The checks run in the order empty, error, loading, list, refresh. If several children are
    // missing, only the first one in that order is reported.
    missingId: {
      id = R.id.clEmpty;
      View clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }
      LionsCouponEmptyBinding binding_clEmpty = LionsCouponEmptyBinding.bind(clEmpty);

      id = R.id.clError;
      View clError = ViewBindings.findChildViewById(rootView, id);
      if (clError == null) {
        break missingId;
      }
      LionsCouponErrorBinding binding_clError = LionsCouponErrorBinding.bind(clError);

      id = R.id.clLoading;
      View clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }
      LionsCouponLoadingBinding binding_clLoading = LionsCouponLoadingBinding.bind(clLoading);

      id = R.id.rvCouponList;
      // findChildViewById is generic, so the declared variable type sets the cast. An element with
      // this id but of another type fails with a ClassCastException, not through the missing-id
      // path.
      RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
      if (rvCouponList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentLionsCouponListOfCategoryBinding((ConstraintLayout) rootView,
          binding_clEmpty, binding_clError, binding_clLoading, rvCouponList, swipeRefresh);
    }
    // Example: if clEmpty is present but clError is not, id was last set to R.id.clError before
    // the break, so the message names clError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
