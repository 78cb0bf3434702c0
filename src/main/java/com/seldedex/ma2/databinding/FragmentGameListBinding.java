/*
 * Holds typed references to the views of the fragment_game_list layout. Either inflate overload
 * inflates that layout and passes the root to bind. bind looks up each referenced child by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Otherwise it
 * casts the root to ConstraintLayout and builds the binding through the private constructor, which
 * only stores the references.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

/**
 * Implementing ViewBinding exposes the root through getRoot() to code that handles bindings
 * generically.
 */
public final class FragmentGameListBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot(); bind's cast guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGame1;

  @NonNull
  public final ConstraintLayout clGame2;

  /**
   * Typed CardView, so the layout must declare cvStampRallyObtained on a CardView or subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView cvStampRallyObtained;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBattingGame;

  @NonNull
  public final ImageView ivCompleteCoupon;

  @NonNull
  public final ImageView ivCopyright;

  @NonNull
  public final ImageView ivGameHeaderTitle1;

  @NonNull
  public final ImageView ivGameHeaderTitle2;

  @NonNull
  public final ImageView ivLCollectionGame;

  @NonNull
  public final ImageView ivMobaGachaGame;

  @NonNull
  public final ImageView ivSlotGame;

  @NonNull
  public final ImageView ivStampCardGame;

  @NonNull
  public final ImageView ivStampRallyGame;

  /**
   * A MaterialToolbar, unlike the plain widgets around it, so the layout's toolbar id must sit on
   * that class or a subclass.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNumberOfObtainedStamp;

  @NonNull
  public final TextView tvNumberOfTotalStamp;

  @NonNull
  public final TextView tvStatement;

  /**
   * Private, so instances come only from bind after every lookup returned non-null; the parameter
   * order mirrors the lookup order.
   */
  private FragmentGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGame1, @NonNull ConstraintLayout clGame2,
      @NonNull CardView cvStampRallyObtained, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBattingGame, @NonNull ImageView ivCompleteCoupon,
      @NonNull ImageView ivCopyright, @NonNull ImageView ivGameHeaderTitle1,
      @NonNull ImageView ivGameHeaderTitle2, @NonNull ImageView ivLCollectionGame,
      @NonNull ImageView ivMobaGachaGame, @NonNull ImageView ivSlotGame,
      @NonNull ImageView ivStampCardGame, @NonNull ImageView ivStampRallyGame,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvDescription,
      @NonNull TextView tvNumberOfObtainedStamp, @NonNull TextView tvNumberOfTotalStamp,
      @NonNull TextView tvStatement) {
    this.rootView = rootView;
    this.clGame1 = clGame1;
    this.clGame2 = clGame2;
    this.cvStampRallyObtained = cvStampRallyObtained;
    this.ivArrow = ivArrow;
    this.ivBattingGame = ivBattingGame;
    this.ivCompleteCoupon = ivCompleteCoupon;
    this.ivCopyright = ivCopyright;
    this.ivGameHeaderTitle1 = ivGameHeaderTitle1;
    this.ivGameHeaderTitle2 = ivGameHeaderTitle2;
    this.ivLCollectionGame = ivLCollectionGame;
    this.ivMobaGachaGame = ivMobaGachaGame;
    this.ivSlotGame = ivSlotGame;
    this.ivStampCardGame = ivStampCardGame;
    this.ivStampRallyGame = ivStampRallyGame;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.tvNumberOfObtainedStamp = tvNumberOfObtainedStamp;
    this.tvNumberOfTotalStamp = tvNumberOfTotalStamp;
    this.tvStatement = tvStatement;
  }

  /**
   * Returns the stored root instead of searching again, so every call gives the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params while
    // still returning the layout's own root, which bind casts.
    View root = inflater.inflate(R.layout.fragment_game_list, parent, false);
    // When attachToParent is true parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing-view exception leaves the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Each call searches rootView afresh and returns a new binding; rootView must be a
   * ConstraintLayout that holds every id below.
   */
  @NonNull
  public static FragmentGameListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so on break it holds the failed id. For example, if clGame1
    // and clGame2 exist but cvStampRallyObtained does not, id equals R.id.cvStampRallyObtained
    // afterwards.
    missingId: {
      id = R.id.clGame1;
      // findChildViewById returns null for an id not present below rootView, which is what each
      // null test catches.
      ConstraintLayout clGame1 = ViewBindings.findChildViewById(rootView, id);
      if (clGame1 == null) {
        break missingId;
      }

      id = R.id.clGame2;
      ConstraintLayout clGame2 = ViewBindings.findChildViewById(rootView, id);
      if (clGame2 == null) {
        break missingId;
      }

      id = R.id.cvStampRallyObtained;
      CardView cvStampRallyObtained = ViewBindings.findChildViewById(rootView, id);
      if (cvStampRallyObtained == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBattingGame;
      ImageView ivBattingGame = ViewBindings.findChildViewById(rootView, id);
      if (ivBattingGame == null) {
        break missingId;
      }

      id = R.id.ivCompleteCoupon;
      ImageView ivCompleteCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleteCoupon == null) {
        break missingId;
      }

      id = R.id.ivCopyright;
      ImageView ivCopyright = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyright == null) {
        break missingId;
      }

      id = R.id.ivGameHeaderTitle1;
      ImageView ivGameHeaderTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGameHeaderTitle1 == null) {
        break missingId;
      }

      id = R.id.ivGameHeaderTitle2;
      ImageView ivGameHeaderTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGameHeaderTitle2 == null) {
        break missingId;
      }

      id = R.id.ivLCollectionGame;
      ImageView ivLCollectionGame = ViewBindings.findChildViewById(rootView, id);
      if (ivLCollectionGame == null) {
        break missingId;
      }

      id = R.id.ivMobaGachaGame;
      ImageView ivMobaGachaGame = ViewBindings.findChildViewById(rootView, id);
      if (ivMobaGachaGame == null) {
        break missingId;
      }

      id = R.id.ivSlotGame;
      ImageView ivSlotGame = ViewBindings.findChildViewById(rootView, id);
      if (ivSlotGame == null) {
        break missingId;
      }

      id = R.id.ivStampCardGame;
      ImageView ivStampCardGame = ViewBindings.findChildViewById(rootView, id);
      if (ivStampCardGame == null) {
        break missingId;
      }

      id = R.id.ivStampRallyGame;
      ImageView ivStampRallyGame = ViewBindings.findChildViewById(rootView, id);
      if (ivStampRallyGame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNumberOfObtainedStamp;
      TextView tvNumberOfObtainedStamp = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfObtainedStamp == null) {
        break missingId;
      }

      id = R.id.tvNumberOfTotalStamp;
      TextView tvNumberOfTotalStamp = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfTotalStamp == null) {
        break missingId;
      }

      id = R.id.tvStatement;
      TextView tvStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvStatement == null) {
        break missingId;
      }

      // Runs only after all lookups succeed; the ConstraintLayout cast is last, so a root of
      // another type throws ClassCastException at this point.
      return new FragmentGameListBinding((ConstraintLayout) rootView, clGame1, clGame2,
          cvStampRallyObtained, ivArrow, ivBattingGame, ivCompleteCoupon, ivCopyright,
          ivGameHeaderTitle1, ivGameHeaderTitle2, ivLCollectionGame, ivMobaGachaGame, ivSlotGame,
          ivStampCardGame, ivStampRallyGame, toolbar, tvDescription, tvNumberOfObtainedStamp,
          tvNumberOfTotalStamp, tvStatement);
    }
    // The integer id is turned into its package:type/entry resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the fixed prefix plus that name, e.g. the
    // cvStampRallyObtained id from the example above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
