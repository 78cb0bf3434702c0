package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

/**
 * The type Fragment menu lions binding.
 */
public final class FragmentMenuLionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Rv menu general.
   */
  @NonNull
  public final RecyclerView rvMenuGeneral;

  /**
   * The Rv menu seibu group.
   */
  @NonNull
  public final RecyclerView rvMenuSeibuGroup;

  /**
   * The toolbar
   */

  @NonNull
  public final MaterialToolbar toolbar;
  /**
   * The Tv license.
   */
  @NonNull
  public final TextView tvLicense;

  /**
   * The Tv seibu group.
   */
  @NonNull
  public final TextView tvSeibuGroup;

  /**
   * Called only by bind after all five views were found, so every field is non-null.
   */
  private FragmentMenuLionsBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMenuGeneral,
      @NonNull RecyclerView rvMenuSeibuGroup,
      @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvLicense,
      @NonNull TextView tvSeibuGroup) {
    this.rootView = rootView;
    this.rvMenuGeneral = rvMenuGeneral;
    this.rvMenuSeibuGroup = rvMenuSeibuGroup;
    this.toolbar = toolbar;
    this.tvLicense = tvLicense;
    this.tvSeibuGroup = tvSeibuGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment menu lions binding.
   *
   * @param inflater the inflater
   * @return the fragment menu lions binding
   */
  @NonNull
  public static FragmentMenuLionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment menu lions binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment menu lions binding
   */
  @NonNull
  public static FragmentMenuLionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so bind gets its root rather than the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu_lions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment menu lions binding.
   *
   * @param rootView the root view
   * @return the fragment menu lions binding
   */
  @NonNull
  public static FragmentMenuLionsBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so a missing view can be named in the error.
    int id;
    // The first lookup that returns null ends the block, so when several views are missing only
    // that one is reported. A view whose type differs from its cast throws ClassCastException.
    missingId: {
      id = R.id.rvMenuGeneral;
      RecyclerView rvMenuGeneral = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMenuGeneral == null) {
        break missingId;
      }

      id = R.id.rvMenuSeibuGroup;
      RecyclerView rvMenuSeibuGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMenuSeibuGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLicense;
      TextView tvLicense = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tvSeibuGroup;
      TextView tvSeibuGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeibuGroup == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMenuLionsBinding((ConstraintLayout) rootView, rvMenuGeneral,
          rvMenuSeibuGroup, toolbar, tvLicense, tvSeibuGroup);
    }
    // id still holds the failed lookup, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
