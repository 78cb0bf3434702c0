/*
 * Holds the views of the fragment_stadium layout: a RelativeLayout root with a list and a toolbar.
 * The inflate methods build the tree and pass it to bind. bind looks up both children by id and
 * only then constructs the binding, so every field is non-null or no binding is made.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

public final class FragmentStadiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvStadium;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentStadiumBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvStadium,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rvStadium = rvStadium;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, the same view that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentStadiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStadiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stadium, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The root is inflated detached and
      // then added, so bind sees the layout's root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStadiumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.rvStadium;
      RecyclerView rvStadium = ViewBindings.findChildViewById(rootView, id);
      if (rvStadium == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast makes bind reject any root that is not a RelativeLayout with ClassCastException.
      return new FragmentStadiumBinding((RelativeLayout) rootView, rvStadium, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
