/*
 * Wraps the coupon-list screen's view tree and exposes its required children as typed, non-null
 * fields. Both inflate overloads build the tree and pass it to bind. bind finds each child by id
 * and wraps the error and loading includes in their own bindings. Only after all six are found
 * does it call the private constructor, and otherwise it throws, so a caller holding an instance
 * never sees a null field.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.seldedex.ma2.R;

public final class FragmentLionsCouponListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LionsCouponErrorBinding clError;

  @NonNull
  public final LionsCouponLoadingBinding clLoading;

  @NonNull
  public final View splitView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * The constructor is private, so bind is the only way to get an instance, and each argument has
   * already passed its null check there.
   */
  private FragmentLionsCouponListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LionsCouponErrorBinding clError, @NonNull LionsCouponLoadingBinding clLoading,
      @NonNull View splitView, @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clError = clError;
    this.clLoading = clLoading;
    this.splitView = splitView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLionsCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLionsCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout's own root and
    // not parent. Attaching is done by hand below, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lions_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLionsCouponListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Labeled block: each break leaves id holding the child that was not found and jumps to the
    // throw after the block. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.clError;
      View clError = ViewBindings.findChildViewById(rootView, id);
      if (clError == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's bind before the next lookup starts.
      LionsCouponErrorBinding binding_clError = LionsCouponErrorBinding.bind(clError);

      id = R.id.clLoading;
      View clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }
      LionsCouponLoadingBinding binding_clLoading = LionsCouponLoadingBinding.bind(clLoading);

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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentLionsCouponListBinding((ConstraintLayout) rootView, binding_clError,
          binding_clLoading, splitView, tabLayout, toolbar, viewPager2);
    }
    // Example: if only clLoading is absent, the break leaves id at R.id.clLoading, and the message
    // ends with that resource's full name in package:type/entry form, such as ...:id/clLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
