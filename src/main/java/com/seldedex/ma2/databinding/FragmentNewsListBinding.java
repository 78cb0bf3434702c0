/*
 * Gives typed access to the views of the fragment_news_list layout, so callers look each view up
 * once rather than by id at every use. Either inflate builds the layout and hands its root to
 * bind, or a caller passes an already inflated view straight to bind. bind looks up 22 child views
 * by id in a fixed order and builds the binding around the root only when every one of them is
 * found. A missing view stops the lookups and ends in a NullPointerException that names that
 * view's resource id. Every field is final and set once in the private constructor, so a binding
 * always refers to one view tree.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

public final class FragmentNewsListBinding implements ViewBinding {
  /**
   * The view passed to bind, not a lookup result; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Declared as a plain View, so the lookup in bind accepts an element of any View type carrying
   * this id.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RadioGroup radioGroupNew;

  @NonNull
  public final RecyclerView rcvNew;

  /**
   * Sixteen RadioButton fields start here; bind finds each by its own id, in the same order as
   * their declarations.
   */
  @NonNull
  public final RadioButton textViewAcademy;

  @NonNull
  public final RadioButton textViewAll;

  @NonNull
  public final RadioButton textViewCampInformation;

  @NonNull
  public final RadioButton textViewClub;

  @NonNull
  public final RadioButton textViewEvent;

  @NonNull
  public final RadioButton textViewFarm;

  @NonNull
  public final RadioButton textViewGood;

  @NonNull
  public final RadioButton textViewGourmet;

  @NonNull
  public final RadioButton textViewInfection;

  @NonNull
  public final RadioButton textViewLFriend;

  @NonNull
  public final RadioButton textViewMedia;

  @NonNull
  public final RadioButton textViewOther;

  @NonNull
  public final RadioButton textViewSeibu;

  @NonNull
  public final RadioButton textViewSponsor;

  @NonNull
  public final RadioButton textViewTeam;

  @NonNull
  public final RadioButton textViewTicket;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvNewsError;

  private FragmentNewsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull View line1,
      @NonNull RadioGroup radioGroupNew, @NonNull RecyclerView rcvNew,
      @NonNull RadioButton textViewAcademy, @NonNull RadioButton textViewAll,
      @NonNull RadioButton textViewCampInformation, @NonNull RadioButton textViewClub,
      @NonNull RadioButton textViewEvent, @NonNull RadioButton textViewFarm,
      @NonNull RadioButton textViewGood, @NonNull RadioButton textViewGourmet,
      @NonNull RadioButton textViewInfection, @NonNull RadioButton textViewLFriend,
      @NonNull RadioButton textViewMedia, @NonNull RadioButton textViewOther,
      @NonNull RadioButton textViewSeibu, @NonNull RadioButton textViewSponsor,
      @NonNull RadioButton textViewTeam, @NonNull RadioButton textViewTicket,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvNewsError) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.line1 = line1;
    this.radioGroupNew = radioGroupNew;
    this.rcvNew = rcvNew;
    this.textViewAcademy = textViewAcademy;
    this.textViewAll = textViewAll;
    this.textViewCampInformation = textViewCampInformation;
    this.textViewClub = textViewClub;
    this.textViewEvent = textViewEvent;
    this.textViewFarm = textViewFarm;
    this.textViewGood = textViewGood;
    this.textViewGourmet = textViewGourmet;
    this.textViewInfection = textViewInfection;
    this.textViewLFriend = textViewLFriend;
    this.textViewMedia = textViewMedia;
    this.textViewOther = textViewOther;
    this.textViewSeibu = textViewSeibu;
    this.textViewSponsor = textViewSponsor;
    this.textViewTeam = textViewTeam;
    this.textViewTicket = textViewTicket;
    this.toolbar = toolbar;
    this.tvNewsError = tvNewsError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add it
    // to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout's own root rather than parent;
    // parent, when given, still supplies the layout params. Attaching happens in the next step.
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout missing a view fails here just as a direct
    // bind call would.
    return bind(root);
  }

  @NonNull
  public static FragmentNewsListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is assigned before each lookup, so on a break it still holds the id that failed. For
    // example, if line1 is absent, the block is left with id equal to R.id.line1, and
    // radioGroupNew and all the later views are never searched.
    missingId: {
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.radioGroupNew;
      RadioGroup radioGroupNew = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupNew == null) {
        break missingId;
      }

      // This id is written rcv_new, while its field is rcvNew; renaming the id in the layout means
      // changing this reference too.
      id = R.id.rcv_new;
      RecyclerView rcvNew = ViewBindings.findChildViewById(rootView, id);
      if (rcvNew == null) {
        break missingId;
      }

      id = R.id.textViewAcademy;
      RadioButton textViewAcademy = ViewBindings.findChildViewById(rootView, id);
      if (textViewAcademy == null) {
        break missingId;
      }

      id = R.id.textViewAll;
      RadioButton textViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewAll == null) {
        break missingId;
      }

      id = R.id.textViewCampInformation;
      RadioButton textViewCampInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewCampInformation == null) {
        break missingId;
      }

      id = R.id.textViewClub;
      RadioButton textViewClub = ViewBindings.findChildViewById(rootView, id);
      if (textViewClub == null) {
        break missingId;
      }

      id = R.id.textViewEvent;
      RadioButton textViewEvent = ViewBindings.findChildViewById(rootView, id);
      if (textViewEvent == null) {
        break missingId;
      }

      id = R.id.textViewFarm;
      RadioButton textViewFarm = ViewBindings.findChildViewById(rootView, id);
      if (textViewFarm == null) {
        break missingId;
      }

      id = R.id.textViewGood;
      RadioButton textViewGood = ViewBindings.findChildViewById(rootView, id);
      if (textViewGood == null) {
        break missingId;
      }

      id = R.id.textViewGourmet;
      RadioButton textViewGourmet = ViewBindings.findChildViewById(rootView, id);
      if (textViewGourmet == null) {
        break missingId;
      }

      id = R.id.textViewInfection;
      RadioButton textViewInfection = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfection == null) {
        break missingId;
      }

      id = R.id.textViewLFriend;
      RadioButton textViewLFriend = ViewBindings.findChildViewById(rootView, id);
      if (textViewLFriend == null) {
        break missingId;
      }

      id = R.id.textViewMedia;
      RadioButton textViewMedia = ViewBindings.findChildViewById(rootView, id);
      if (textViewMedia == null) {
        break missingId;
      }

      id = R.id.textViewOther;
      RadioButton textViewOther = ViewBindings.findChildViewById(rootView, id);
      if (textViewOther == null) {
        break missingId;
      }

      id = R.id.textViewSeibu;
      RadioButton textViewSeibu = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeibu == null) {
        break missingId;
      }

      id = R.id.textViewSponsor;
      RadioButton textViewSponsor = ViewBindings.findChildViewById(rootView, id);
      if (textViewSponsor == null) {
        break missingId;
      }

      id = R.id.textViewTeam;
      RadioButton textViewTeam = ViewBindings.findChildViewById(rootView, id);
      if (textViewTeam == null) {
        break missingId;
      }

      id = R.id.textViewTicket;
      RadioButton textViewTicket = ViewBindings.findChildViewById(rootView, id);
      if (textViewTicket == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNewsError;
      TextView tvNewsError = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsError == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. If rootView is not a ConstraintLayout, this cast
      // throws a ClassCastException even though every child was found.
      return new FragmentNewsListBinding((ConstraintLayout) rootView, horizontalScrollView, line1,
          radioGroupNew, rcvNew, textViewAcademy, textViewAll, textViewCampInformation,
          textViewClub, textViewEvent, textViewFarm, textViewGood, textViewGourmet,
          textViewInfection, textViewLFriend, textViewMedia, textViewOther, textViewSeibu,
          textViewSponsor, textViewTeam, textViewTicket, toolbar, tvNewsError);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing line1 gives a message ending in id/line1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
