/*
 * Exposes the item_match_status_banner layout's twelve named views: guest and home team images,
 * two RelativeLayouts, seven TextViews for date, link, both scores, stadium, status and time, and
 * a plain View named viewStatusCanceled. bind searches the root for each in declaration order and
 * builds the binding only when all twelve are found; the first absent one ends the search and its
 * resource name goes into a NullPointerException. Both inflate overloads route through bind, so an
 * instance always holds non-null references for every field.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ItemMatchStatusBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuestTeam;

  @NonNull
  public final ImageView ivHomeTeam;

  @NonNull
  public final RelativeLayout rlLink;

  @NonNull
  public final RelativeLayout rlResult;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvPointGuest;

  @NonNull
  public final TextView tvPointHome;

  @NonNull
  public final TextView tvStadium;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as View, so the layout may use any view class under this ID.
   */
  @NonNull
  public final View viewStatusCanceled;

  /**
   * Parameter order matches the field order and the argument order in bind; reordering one side
   * without the other would silently swap references of equal type.
   */
  private ItemMatchStatusBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuestTeam, @NonNull ImageView ivHomeTeam,
      @NonNull RelativeLayout rlLink, @NonNull RelativeLayout rlResult, @NonNull TextView tvDate,
      @NonNull TextView tvLink, @NonNull TextView tvPointGuest, @NonNull TextView tvPointHome,
      @NonNull TextView tvStadium, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull View viewStatusCanceled) {
    this.rootView = rootView;
    this.ivGuestTeam = ivGuestTeam;
    this.ivHomeTeam = ivHomeTeam;
    this.rlLink = rlLink;
    this.rlResult = rlResult;
    this.tvDate = tvDate;
    this.tvLink = tvLink;
    this.tvPointGuest = tvPointGuest;
    this.tvPointHome = tvPointHome;
    this.tvStadium = tvStadium;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.viewStatusCanceled = viewStatusCanceled;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchStatusBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment leave the root unattached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchStatusBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so bind always gets the item's ConstraintLayout root
    // even when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.item_match_status_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchStatusBannerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block, keeping its ID for the error message.
    int id;
    missingId: {
      id = R.id.ivGuestTeam;
      // The generic result is checked against ImageView here, so a wrong-typed view with this ID
      // throws ClassCastException instead of breaking out.
      ImageView ivGuestTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivGuestTeam == null) {
        break missingId;
      }

      id = R.id.ivHomeTeam;
      ImageView ivHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTeam == null) {
        break missingId;
      }

      id = R.id.rlLink;
      RelativeLayout rlLink = ViewBindings.findChildViewById(rootView, id);
      if (rlLink == null) {
        break missingId;
      }

      id = R.id.rlResult;
      RelativeLayout rlResult = ViewBindings.findChildViewById(rootView, id);
      if (rlResult == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvPointGuest;
      TextView tvPointGuest = ViewBindings.findChildViewById(rootView, id);
      if (tvPointGuest == null) {
        break missingId;
      }

      id = R.id.tvPointHome;
      TextView tvPointHome = ViewBindings.findChildViewById(rootView, id);
      if (tvPointHome == null) {
        break missingId;
      }

      id = R.id.tvStadium;
      TextView tvStadium = ViewBindings.findChildViewById(rootView, id);
      if (tvStadium == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewStatusCanceled;
      View viewStatusCanceled = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusCanceled == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new ItemMatchStatusBannerBinding((ConstraintLayout) rootView, ivGuestTeam, ivHomeTeam,
          rlLink, rlResult, tvDate, tvLink, tvPointGuest, tvPointHome, tvStadium, tvStatus,
          tvTime, viewStatusCanceled);
    }
    // Reached only by a break; e.g. with the first ten views found but tvTime absent, id is
    // R.id.tvTime, viewStatusCanceled is never searched, and the message ends in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
