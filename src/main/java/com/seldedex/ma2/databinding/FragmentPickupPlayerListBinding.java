/*
 * Wraps the fragment_pickup_player_list layout, whose only required child is the RecyclerView
 * rvPickupPlayer. inflate builds the layout and passes the root to bind. bind returns a binding
 * when that child is found and throws a NullPointerException naming its id when it is not.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class FragmentPickupPlayerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPickupPlayer;

  private FragmentPickupPlayerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPickupPlayer) {
    this.rootView = rootView;
    this.rvPickupPlayer = rvPickupPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupPlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupPlayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns this layout's root; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_pickup_player_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupPlayerListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is set before the lookup, so the code after the block can name the missing view.
      id = R.id.rvPickupPlayer;
      RecyclerView rvPickupPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rvPickupPlayer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws a
      // ClassCastException here.
      return new FragmentPickupPlayerListBinding((ConstraintLayout) rootView, rvPickupPlayer);
    }
    // Reached only when rvPickupPlayer is missing; the message ends with its resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
