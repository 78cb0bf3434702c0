/*
 * Binds the views of one news row: one image and seventeen text views. inflate builds the layout
 * and passes it to bind. bind looks up all eighteen children one by one in the order the fields
 * are declared and stops at the first that is missing, throwing a NullPointerException that names
 * its ID. Only when every lookup succeeds does it build the binding, so callers can use any field
 * without a null check.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

/**
 * Typed handle to item_news: the news image, title and date, and one label per news category.
 * NewsAdapter shows only the labels whose category flag is set.
 */
public final class ItemNewsBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, narrowing the View type that ViewBinding
   * declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only ImageView in the row; the other seventeen fields are TextViews.
   */
  @NonNull
  public final ImageView ivNews;

  /**
   * The TextView fields are declared alphabetically, so tvNewsDate and tvNewsTitle sit between
   * tvMedia and tvOther rather than next to ivNews.
   */
  @NonNull
  public final TextView tvAcademy;

  @NonNull
  public final TextView tvCampInformation;

  @NonNull
  public final TextView tvClub;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvFarm;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvGourmet;

  @NonNull
  public final TextView tvInfection;

  @NonNull
  public final TextView tvLFriend;

  @NonNull
  public final TextView tvMedia;

  @NonNull
  public final TextView tvNewsDate;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvSeibu;

  @NonNull
  public final TextView tvSponsor;

  @NonNull
  public final TextView tvTeam;

  @NonNull
  public final TextView tvTicket;

  /**
   * Private and takes its nineteen arguments in field order; only bind calls it, once all lookups
   * have succeeded.
   */
  private ItemNewsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNews,
      @NonNull TextView tvAcademy, @NonNull TextView tvCampInformation, @NonNull TextView tvClub,
      @NonNull TextView tvEvent, @NonNull TextView tvFarm, @NonNull TextView tvGoods,
      @NonNull TextView tvGourmet, @NonNull TextView tvInfection, @NonNull TextView tvLFriend,
      @NonNull TextView tvMedia, @NonNull TextView tvNewsDate, @NonNull TextView tvNewsTitle,
      @NonNull TextView tvOther, @NonNull TextView tvSeibu, @NonNull TextView tvSponsor,
      @NonNull TextView tvTeam, @NonNull TextView tvTicket) {
    this.rootView = rootView;
    this.ivNews = ivNews;
    this.tvAcademy = tvAcademy;
    this.tvCampInformation = tvCampInformation;
    this.tvClub = tvClub;
    this.tvEvent = tvEvent;
    this.tvFarm = tvFarm;
    this.tvGoods = tvGoods;
    this.tvGourmet = tvGourmet;
    this.tvInfection = tvInfection;
    this.tvLFriend = tvLFriend;
    this.tvMedia = tvMedia;
    this.tvNewsDate = tvNewsDate;
    this.tvNewsTitle = tvNewsTitle;
    this.tvOther = tvOther;
    this.tvSeibu = tvSeibu;
    this.tvSponsor = tvSponsor;
    this.tvTeam = tvTeam;
    this.tvTicket = tvTicket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not resolved into LayoutParams.
   */
  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    // attachToParent true needs a non-null parent, since the view is added to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup is required: a single missing view makes the whole bind fail rather than
   * returning a partial binding.
   */
  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block, keeping its ID for the error message.
    int id;
    missingId: {
      // The lookup searches each child's subtree but not the root itself; a root that is not a
      // ViewGroup makes this first lookup null, so the error names ivNews.
      id = R.id.ivNews;
      // The generic lookup casts to the variable's type, so a view with this ID of another class
      // throws ClassCastException at this assignment.
      ImageView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      id = R.id.tvAcademy;
      TextView tvAcademy = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademy == null) {
        break missingId;
      }

      id = R.id.tvCampInformation;
      TextView tvCampInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvCampInformation == null) {
        break missingId;
      }

      id = R.id.tvClub;
      TextView tvClub = ViewBindings.findChildViewById(rootView, id);
      if (tvClub == null) {
        break missingId;
      }

      id = R.id.tvEvent;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tvFarm;
      TextView tvFarm = ViewBindings.findChildViewById(rootView, id);
      if (tvFarm == null) {
        break missingId;
      }

      id = R.id.tvGoods;
      TextView tvGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvGoods == null) {
        break missingId;
      }

      id = R.id.tvGourmet;
      TextView tvGourmet = ViewBindings.findChildViewById(rootView, id);
      if (tvGourmet == null) {
        break missingId;
      }

      id = R.id.tvInfection;
      TextView tvInfection = ViewBindings.findChildViewById(rootView, id);
      if (tvInfection == null) {
        break missingId;
      }

      id = R.id.tvLFriend;
      TextView tvLFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvLFriend == null) {
        break missingId;
      }

      id = R.id.tvMedia;
      TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvMedia == null) {
        break missingId;
      }

      // Checked in alphabetical position, so if both the date and a later label are missing, the
      // error names tvNewsDate.
      id = R.id.tvNewsDate;
      TextView tvNewsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDate == null) {
        break missingId;
      }

      id = R.id.tvNewsTitle;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvSeibu;
      TextView tvSeibu = ViewBindings.findChildViewById(rootView, id);
      if (tvSeibu == null) {
        break missingId;
      }

      id = R.id.tvSponsor;
      TextView tvSponsor = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsor == null) {
        break missingId;
      }

      id = R.id.tvTeam;
      TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvTeam == null) {
        break missingId;
      }

      // The last check; getting past it means all eighteen views were found.
      id = R.id.tvTicket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemNewsBinding((ConstraintLayout) rootView, ivNews, tvAcademy, tvCampInformation,
          tvClub, tvEvent, tvFarm, tvGoods, tvGourmet, tvInfection, tvLFriend, tvMedia, tvNewsDate,
          tvNewsTitle, tvOther, tvSeibu, tvSponsor, tvTeam, tvTicket);
    }
    // id still holds the failed lookup's ID; its name has the form "package:id/entry", ending for
    // instance in "id/tvTicket".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
