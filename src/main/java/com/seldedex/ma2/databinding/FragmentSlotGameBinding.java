/*
 * Holds typed references to the views of the fragment_slot_game layout, so callers can reach them
 * without repeated id lookups. Either inflate method builds the view tree from that layout and
 * hands it to bind. bind finds each required child by id, casts the root to ConstraintLayout and
 * passes everything to the private constructor. If any child is missing, bind throws instead of
 * returning, so any binding that exists has every field set. Instances keep no state beyond these
 * final references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

/**
 * Meets the ViewBinding contract by returning, from getRoot, the root that bind received.
 */
public final class FragmentSlotGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final ConstraintLayout clAlreadyPlayed;

  @NonNull
  public final ConstraintLayout clButtonAndImageResult;

  @NonNull
  public final ConstraintLayout clGameMachine;

  @NonNull
  public final ConstraintLayout clSlotGameContent;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAlreadyPlayed;

  @NonNull
  public final ImageView ivAlreadyPlayedCopyright;

  @NonNull
  public final ImageView ivContentCopyright;

  @NonNull
  public final ImageView ivReach;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivSlotGameTitle;

  /**
   * The three reel lists are separate fields. The constructor and bind take them in the order One,
   * Three, Two, so keep the arguments in that order when editing.
   */
  @NonNull
  public final RecyclerView rvSlotOne;

  @NonNull
  public final RecyclerView rvSlotThree;

  @NonNull
  public final RecyclerView rvSlotTwo;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAlreadyPlayedSlotGameAbout;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSlotGameAbout;

  @NonNull
  public final View underlineView;

  /**
   * Private, so bind is the only way to create an instance. It stores the references as given and
   * checks nothing, relying on bind to have rejected nulls.
   */
  private FragmentSlotGameBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
      @NonNull Button btnStop, @NonNull ConstraintLayout clAlreadyPlayed,
      @NonNull ConstraintLayout clButtonAndImageResult, @NonNull ConstraintLayout clGameMachine,
      @NonNull ConstraintLayout clSlotGameContent, @NonNull Guideline guideline,
      @NonNull ImageView ivAlreadyPlayed, @NonNull ImageView ivAlreadyPlayedCopyright,
      @NonNull ImageView ivContentCopyright, @NonNull ImageView ivReach,
      @NonNull ImageView ivResult, @NonNull ImageView ivSlotGameTitle,
      @NonNull RecyclerView rvSlotOne, @NonNull RecyclerView rvSlotThree,
      @NonNull RecyclerView rvSlotTwo, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAlreadyPlayedSlotGameAbout, @NonNull TextView tvError,
      @NonNull TextView tvSlotGameAbout, @NonNull View underlineView) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.clAlreadyPlayed = clAlreadyPlayed;
    this.clButtonAndImageResult = clButtonAndImageResult;
    this.clGameMachine = clGameMachine;
    this.clSlotGameContent = clSlotGameContent;
    this.guideline = guideline;
    this.ivAlreadyPlayed = ivAlreadyPlayed;
    this.ivAlreadyPlayedCopyright = ivAlreadyPlayedCopyright;
    this.ivContentCopyright = ivContentCopyright;
    this.ivReach = ivReach;
    this.ivResult = ivResult;
    this.ivSlotGameTitle = ivSlotGameTitle;
    this.rvSlotOne = rvSlotOne;
    this.rvSlotThree = rvSlotThree;
    this.rvSlotTwo = rvSlotTwo;
    this.toolbar = toolbar;
    this.tvAlreadyPlayedSlotGameAbout = tvAlreadyPlayedSlotGameAbout;
    this.tvError = tvError;
    this.tvSlotGameAbout = tvSlotGameAbout;
    this.underlineView = underlineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, narrower than the View return type of
    // ViewBinding, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentSlotGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout attributes from the XML are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlotGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout parameters suited to that parent
    // without attaching. Attaching is done separately below, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_slot_game, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException before any binding is made.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the exception is thrown while the
    // root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSlotGameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A failed check breaks out of this labeled block, which skips the return below. Control then
    // falls through to the error path, with id still holding the id being sought.
    missingId: {
      id = R.id.btnStart;
      // The result is typed by the declared variable. A view of the wrong class under this id
      // therefore fails with ClassCastException, not with the missing-view error.
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.clAlreadyPlayed;
      ConstraintLayout clAlreadyPlayed = ViewBindings.findChildViewById(rootView, id);
      if (clAlreadyPlayed == null) {
        break missingId;
      }

      id = R.id.clButtonAndImageResult;
      ConstraintLayout clButtonAndImageResult = ViewBindings.findChildViewById(rootView, id);
      if (clButtonAndImageResult == null) {
        break missingId;
      }

      id = R.id.clGameMachine;
      ConstraintLayout clGameMachine = ViewBindings.findChildViewById(rootView, id);
      if (clGameMachine == null) {
        break missingId;
      }

      id = R.id.clSlotGameContent;
      ConstraintLayout clSlotGameContent = ViewBindings.findChildViewById(rootView, id);
      if (clSlotGameContent == null) {
        break missingId;
      }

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

      id = R.id.ivContentCopyright;
      ImageView ivContentCopyright = ViewBindings.findChildViewById(rootView, id);
      if (ivContentCopyright == null) {
        break missingId;
      }

      id = R.id.ivReach;
      ImageView ivReach = ViewBindings.findChildViewById(rootView, id);
      if (ivReach == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ivSlotGameTitle;
      ImageView ivSlotGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSlotGameTitle == null) {
        break missingId;
      }

      id = R.id.rvSlotOne;
      RecyclerView rvSlotOne = ViewBindings.findChildViewById(rootView, id);
      if (rvSlotOne == null) {
        break missingId;
      }

      id = R.id.rvSlotThree;
      RecyclerView rvSlotThree = ViewBindings.findChildViewById(rootView, id);
      if (rvSlotThree == null) {
        break missingId;
      }

      id = R.id.rvSlotTwo;
      RecyclerView rvSlotTwo = ViewBindings.findChildViewById(rootView, id);
      if (rvSlotTwo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAlreadyPlayedSlotGameAbout;
      TextView tvAlreadyPlayedSlotGameAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyPlayedSlotGameAbout == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvSlotGameAbout;
      TextView tvSlotGameAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvSlotGameAbout == null) {
        break missingId;
      }

      id = R.id.underlineView;
      View underlineView = ViewBindings.findChildViewById(rootView, id);
      if (underlineView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root throws
      // ClassCastException even when every child is found. The arguments follow the constructor's
      // parameter order exactly.
      return new FragmentSlotGameBinding((ConstraintLayout) rootView, btnStart, btnStop,
          clAlreadyPlayed, clButtonAndImageResult, clGameMachine, clSlotGameContent, guideline,
          ivAlreadyPlayed, ivAlreadyPlayedCopyright, ivContentCopyright, ivReach, ivResult,
          ivSlotGameTitle, rvSlotOne, rvSlotThree, rvSlotTwo, toolbar, tvAlreadyPlayedSlotGameAbout,
          tvError, tvSlotGameAbout, underlineView);
    }
    // id still holds the value set just before the failed lookup, so this names the first missing
    // view. For example, it gives "com.seldedex.ma2:id/btnStop" if only btnStop is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a required id as a NullPointerException carrying the full
    // resource name, rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
