/*
 * Wraps one inflated item_ranking layout whose root is a LinearLayout, exposing one ImageView and
 * six TextViews as final fields. Either inflate overload creates the view tree and hands its root
 * to bind. bind looks up the seven children by id in a fixed order and throws on the first one
 * that is absent, so a binding is built only when all of them are present. getRoot returns the
 * same LinearLayout that bind received.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ItemRankingBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot returns it without a cast. The cast in bind makes a root of any
   * other class fail with ClassCastException after the child lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTeam;

  @NonNull
  public final TextView tvDifference;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTotalDraw;

  @NonNull
  public final TextView tvTotalLoss;

  @NonNull
  public final TextView tvTotalWin;

  /**
   * Private and called only from bind once every lookup has found its view, so each field is
   * non-null from the start.
   */
  private ItemRankingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTeam,
      @NonNull TextView tvDifference, @NonNull TextView tvRank, @NonNull TextView tvTeamName,
      @NonNull TextView tvTotalDraw, @NonNull TextView tvTotalLoss, @NonNull TextView tvTotalWin) {
    this.rootView = rootView;
    this.ivTeam = ivTeam;
    this.tvDifference = tvDifference;
    this.tvRank = tvRank;
    this.tvTeamName = tvTeamName;
    this.tvTotalDraw = tvTotalDraw;
    this.tvTotalLoss = tvTotalLoss;
    this.tvTotalWin = tvTotalWin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no LayoutParams from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent, which is
    // what bind expects. Attaching happens through addView below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    // Control reaches the lines after this block only through a break, because the block ends in
    // return.
    missingId: {
      // id is assigned before each lookup, so after a break it identifies the child that was not
      // found. If ivTeam and tvRank were both missing, the message would name ivTeam.
      id = R.id.ivTeam;
      ImageView ivTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivTeam == null) {
        break missingId;
      }

      id = R.id.tvDifference;
      TextView tvDifference = ViewBindings.findChildViewById(rootView, id);
      if (tvDifference == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvTeamName;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tvTotalDraw;
      TextView tvTotalDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDraw == null) {
        break missingId;
      }

      id = R.id.tvTotalLoss;
      TextView tvTotalLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLoss == null) {
        break missingId;
      }

      id = R.id.tvTotalWin;
      TextView tvTotalWin = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWin == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The six TextViews share one type,
      // so a swap would still compile and bind views to the wrong fields.
      return new ItemRankingBinding((LinearLayout) rootView, ivTeam, tvDifference, tvRank,
          tvTeamName, tvTotalDraw, tvTotalLoss, tvTotalWin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Leaves the method as a NullPointerException carrying the resource name of the missing id,
    // which inflate passes on to its caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
