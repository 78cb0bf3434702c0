package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

public final class FragmentBattingGamePitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPredictPitch;

  @NonNull
  public final ConstraintLayout clAlreadyPlayed;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAlreadyPlayed;

  @NonNull
  public final ImageView ivAlreadyPlayedCopyright;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAlreadyPlayedBattingGameAbout;

  @NonNull
  public final TextView tvError;

  private FragmentBattingGamePitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPredictPitch, @NonNull ConstraintLayout clAlreadyPlayed,
      @NonNull Guideline guideline, @NonNull ImageView ivAlreadyPlayed,
      @NonNull ImageView ivAlreadyPlayedCopyright, @NonNull ImageView ivBackground,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAlreadyPlayedBattingGameAbout,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnPredictPitch = btnPredictPitch;
    this.clAlreadyPlayed = clAlreadyPlayed;
    this.guideline = guideline;
    this.ivAlreadyPlayed = ivAlreadyPlayed;
    this.ivAlreadyPlayedCopyright = ivAlreadyPlayedCopyright;
    this.ivBackground = ivBackground;
    this.toolbar = toolbar;
    this.tvAlreadyPlayedBattingGameAbout = tvAlreadyPlayedBattingGameAbout;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBattingGamePitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBattingGamePitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate receives the parent so the root's layout params match it, but attaching is left to
    // addView below so the returned view is the inflated root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_batting_game_pitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBattingGamePitchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first, so a break out of this labelled block reports the
    // earliest missing view, for example guideline if it and ivBackground are both absent.
    missingId: {
      id = R.id.btnPredictPitch;
      Button btnPredictPitch = ViewBindings.findChildViewById(rootView, id);
      if (btnPredictPitch == null) {
        break missingId;
      }

      id = R.id.clAlreadyPlayed;
      ConstraintLayout clAlreadyPlayed = ViewBindings.findChildViewById(rootView, id);
      if (clAlreadyPlayed == null) {
        break missingId;
      }

      // A Guideline is a view in the hierarchy, so it must carry this ID like any visible child or
      // bind fails.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivAlreadyPlayed;
      ImageView ivAlreadyPlayed = ViewBindings.findChildViewById(rootView, id);
      if (ivAlreadyPlayed == null) {
        break missingId;
      }

      id = R.id.ivAlreadyPlayedCopyright;
      ImageView ivAlreadyPlayedCopyright = ViewBindings.findChildViewById(rootView, id);
      if (ivAlreadyPlayedCopyright == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // Located by the same ID as in the other screen bindings; the search is limited to this
      // root's descendants.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAlreadyPlayedBattingGameAbout;
      TextView tvAlreadyPlayedBattingGameAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyPlayedBattingGameAbout == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeed; the cast requires a ConstraintLayout root.
      return new FragmentBattingGamePitchBinding((ConstraintLayout) rootView, btnPredictPitch,
          clAlreadyPlayed, guideline, ivAlreadyPlayed, ivAlreadyPlayedCopyright, ivBackground,
          toolbar, tvAlreadyPlayedBattingGameAbout, tvError);
    }
    // The numeric ID is resolved to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
