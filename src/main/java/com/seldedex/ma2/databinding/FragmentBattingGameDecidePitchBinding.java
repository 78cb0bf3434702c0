/*
 * Binds the pitch-choosing screen: a ConstraintLayout root with a button, two images, a
 * RecyclerView and a MaterialToolbar. inflate creates the view tree and calls bind. bind looks
 * each child up by ID in a fixed order and constructs the binding only if all five exist.
 * Otherwise it throws NullPointerException naming the first absent ID, so every public field of a
 * returned binding is set.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

public final class FragmentBattingGameDecidePitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDecidePitch;

  @NonNull
  public final ImageView ivCopyRight;

  @NonNull
  public final ImageView ivDecidePitchTitle;

  @NonNull
  public final RecyclerView rvDecidePitch;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentBattingGameDecidePitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDecidePitch, @NonNull ImageView ivCopyRight,
      @NonNull ImageView ivDecidePitchTitle, @NonNull RecyclerView rvDecidePitch,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnDecidePitch = btnDecidePitch;
    this.ivCopyRight = ivCopyRight;
    this.ivDecidePitchTitle = ivDecidePitchTitle;
    this.rvDecidePitch = rvDecidePitch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattingGameDecidePitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattingGameDecidePitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root params for that parent and returns the
    // root itself; attaching is then done by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_batting_game_decide_pitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattingGameDecidePitchBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before every search means a break leaves it pointing at the view that was not
    // found; checks after the first failure do not run.
    missingId: {
      id = R.id.btnDecidePitch;
      Button btnDecidePitch = ViewBindings.findChildViewById(rootView, id);
      if (btnDecidePitch == null) {
        break missingId;
      }

      id = R.id.ivCopyRight;
      ImageView ivCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyRight == null) {
        break missingId;
      }

      id = R.id.ivDecidePitchTitle;
      ImageView ivDecidePitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivDecidePitchTitle == null) {
        break missingId;
      }

      // The RecyclerView is only located here; it gets no adapter or layout manager in this class.
      id = R.id.rvDecidePitch;
      RecyclerView rvDecidePitch = ViewBindings.findChildViewById(rootView, id);
      if (rvDecidePitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new FragmentBattingGameDecidePitchBinding((ConstraintLayout) rootView, btnDecidePitch,
          ivCopyRight, ivDecidePitchTitle, rvDecidePitch, toolbar);
    }
    // getResourceName gives the readable name of the stored ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
