/*
 * Binds the membership screen layout, a ConstraintLayout root with thirty-four required children
 * covering the name and point rows, the barcode area, card and stage images, the toolbar and a
 * no-network message. bind looks them up one at a time in alphabetical order of field name,
 * breaking to a single throw on the first absent id. If all are present it passes them
 * positionally to the private constructor. Most lookups use snake_case ids whose fields are
 * camelCase, so a layout rename must be matched here by hand.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.seldedex.ma2.R;

public final class FragmentMembershipBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated view itself, cast in bind to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout allName;

  @NonNull
  public final ImageView ballBounceImage;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final ConstraintLayout barcodeLayout;

  @NonNull
  public final TextView barcodeText;

  /**
   * Typed TextView, not Button, so only View-level click handling is available without a cast;
   * buttonMypage below is the field typed as Button.
   */
  @NonNull
  public final TextView btnChangeTicket;

  @NonNull
  public final Button buttonMypage;

  /**
   * Kept as a plain View, so callers get no subtype methods; casting it further is up to the
   * caller and depends on the XML element.
   */
  @NonNull
  public final View cardView;

  @NonNull
  public final TextView dear;

  /**
   * Also a plain View; it is only found and stored here.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final TextView howLPointsWork;

  @NonNull
  public final ImageView imgFcEvent;

  @NonNull
  public final ImageView imgTicket;

  @NonNull
  public final ConstraintLayout layoutConstraint;

  @NonNull
  public final LinearLayout lnCardChange;

  @NonNull
  public final LinearLayout lnChange;

  @NonNull
  public final LinearLayout lnHistory;

  @NonNull
  public final LinearLayout lnMemberChange;

  @NonNull
  public final LinearLayout lnNamePoint;

  @NonNull
  public final LinearLayout lnPoint;

  @NonNull
  public final LinearLayout lnStage;

  /**
   * A Material ShapeableImageView, so its shape appearance and stroke can be set on this field
   * without casting.
   */
  @NonNull
  public final ShapeableImageView membershipCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pointHistory;

  @NonNull
  public final TextView pointRate;

  @NonNull
  public final RelativeLayout rltPoint;

  @NonNull
  public final TextView savingPoint;

  @NonNull
  public final TextView savingPointPrefix;

  @NonNull
  public final TextView savingPointSuffix;

  /**
   * An ImageView, while tvStageName at the end is the TextView; the two share a name stem but have
   * different widget types.
   */
  @NonNull
  public final ImageView stageName;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final AppBarLayout toolBarLayout;

  /**
   * Its id in the layout is tvNoNetwork, in camelCase, unlike the snake_case ids around it, so
   * renaming this field alone will not change the lookup.
   */
  @NonNull
  public final TextView tvNoNetwork;

  @NonNull
  public final TextView tvStageName;

  /**
   * The parameters follow the field order, and the call at the end of bind passes them by
   * position. Adding or removing a view means changing the field, this parameter list, the
   * assignment and that call together, keeping the order aligned.
   */
  private FragmentMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allName, @NonNull ImageView ballBounceImage,
      @NonNull ImageView barcodeImage, @NonNull ConstraintLayout barcodeLayout,
      @NonNull TextView barcodeText, @NonNull TextView btnChangeTicket,
      @NonNull Button buttonMypage, @NonNull View cardView, @NonNull TextView dear,
      @NonNull View horizontalLine, @NonNull TextView howLPointsWork, @NonNull ImageView imgFcEvent,
      @NonNull ImageView imgTicket, @NonNull ConstraintLayout layoutConstraint,
      @NonNull LinearLayout lnCardChange, @NonNull LinearLayout lnChange,
      @NonNull LinearLayout lnHistory, @NonNull LinearLayout lnMemberChange,
      @NonNull LinearLayout lnNamePoint, @NonNull LinearLayout lnPoint,
      @NonNull LinearLayout lnStage, @NonNull ShapeableImageView membershipCard,
      @NonNull TextView name, @NonNull TextView pointHistory, @NonNull TextView pointRate,
      @NonNull RelativeLayout rltPoint, @NonNull TextView savingPoint,
      @NonNull TextView savingPointPrefix, @NonNull TextView savingPointSuffix,
      @NonNull ImageView stageName, @NonNull MaterialToolbar toolBar,
      @NonNull AppBarLayout toolBarLayout, @NonNull TextView tvNoNetwork,
      @NonNull TextView tvStageName) {
    this.rootView = rootView;
    this.allName = allName;
    this.ballBounceImage = ballBounceImage;
    this.barcodeImage = barcodeImage;
    this.barcodeLayout = barcodeLayout;
    this.barcodeText = barcodeText;
    this.btnChangeTicket = btnChangeTicket;
    this.buttonMypage = buttonMypage;
    this.cardView = cardView;
    this.dear = dear;
    this.horizontalLine = horizontalLine;
    this.howLPointsWork = howLPointsWork;
    this.imgFcEvent = imgFcEvent;
    this.imgTicket = imgTicket;
    this.layoutConstraint = layoutConstraint;
    this.lnCardChange = lnCardChange;
    this.lnChange = lnChange;
    this.lnHistory = lnHistory;
    this.lnMemberChange = lnMemberChange;
    this.lnNamePoint = lnNamePoint;
    this.lnPoint = lnPoint;
    this.lnStage = lnStage;
    this.membershipCard = membershipCard;
    this.name = name;
    this.pointHistory = pointHistory;
    this.pointRate = pointRate;
    this.rltPoint = rltPoint;
    this.savingPoint = savingPoint;
    this.savingPointPrefix = savingPointPrefix;
    this.savingPointSuffix = savingPointSuffix;
    this.stageName = stageName;
    this.toolBar = toolBar;
    this.toolBarLayout = toolBarLayout;
    this.tvNoNetwork = tvNoNetwork;
    this.tvStageName = tvStageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience form with no parent and no attaching; layout_ attributes on the root stay
    // unresolved until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembershipBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Each of the thirty-four lookups sets id first and then breaks out on null, so after any
    // break id names exactly the failing child. Falling out of the block is only possible through
    // a break.
    missingId: {
      // The field name is the camelCase form of the id: all_name becomes allName, and so on down
      // the list, except tvNoNetwork.
      id = R.id.all_name;
      LinearLayout allName = ViewBindings.findChildViewById(rootView, id);
      if (allName == null) {
        break missingId;
      }

      id = R.id.ball_bounce_image;
      ImageView ballBounceImage = ViewBindings.findChildViewById(rootView, id);
      if (ballBounceImage == null) {
        break missingId;
      }

      id = R.id.barcode_image;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.barcode_layout;
      ConstraintLayout barcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLayout == null) {
        break missingId;
      }

      id = R.id.barcode_text;
      TextView barcodeText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeText == null) {
        break missingId;
      }

      id = R.id.btn_change_ticket;
      TextView btnChangeTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTicket == null) {
        break missingId;
      }

      id = R.id.button_mypage;
      Button buttonMypage = ViewBindings.findChildViewById(rootView, id);
      if (buttonMypage == null) {
        break missingId;
      }

      id = R.id.card_view;
      // findChildViewById is generic, so the declared type picks the cast; here it is View, which
      // any element with this id satisfies.
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dear;
      TextView dear = ViewBindings.findChildViewById(rootView, id);
      if (dear == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.how_l_points_work;
      TextView howLPointsWork = ViewBindings.findChildViewById(rootView, id);
      if (howLPointsWork == null) {
        break missingId;
      }

      id = R.id.img_fc_event;
      ImageView imgFcEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgFcEvent == null) {
        break missingId;
      }

      id = R.id.img_ticket;
      ImageView imgTicket = ViewBindings.findChildViewById(rootView, id);
      if (imgTicket == null) {
        break missingId;
      }

      id = R.id.layout_constraint;
      ConstraintLayout layoutConstraint = ViewBindings.findChildViewById(rootView, id);
      if (layoutConstraint == null) {
        break missingId;
      }

      id = R.id.ln_card_change;
      LinearLayout lnCardChange = ViewBindings.findChildViewById(rootView, id);
      if (lnCardChange == null) {
        break missingId;
      }

      id = R.id.ln_change;
      LinearLayout lnChange = ViewBindings.findChildViewById(rootView, id);
      if (lnChange == null) {
        break missingId;
      }

      id = R.id.ln_history;
      LinearLayout lnHistory = ViewBindings.findChildViewById(rootView, id);
      if (lnHistory == null) {
        break missingId;
      }

      id = R.id.ln_member_change;
      LinearLayout lnMemberChange = ViewBindings.findChildViewById(rootView, id);
      if (lnMemberChange == null) {
        break missingId;
      }

      id = R.id.ln_name_point;
      LinearLayout lnNamePoint = ViewBindings.findChildViewById(rootView, id);
      if (lnNamePoint == null) {
        break missingId;
      }

      id = R.id.ln_point;
      LinearLayout lnPoint = ViewBindings.findChildViewById(rootView, id);
      if (lnPoint == null) {
        break missingId;
      }

      id = R.id.ln_stage;
      LinearLayout lnStage = ViewBindings.findChildViewById(rootView, id);
      if (lnStage == null) {
        break missingId;
      }

      id = R.id.membership_card;
      // An element with this id that is not a ShapeableImageView causes a ClassCastException on
      // assignment rather than the missing-id exception.
      ShapeableImageView membershipCard = ViewBindings.findChildViewById(rootView, id);
      if (membershipCard == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.point_history;
      TextView pointHistory = ViewBindings.findChildViewById(rootView, id);
      if (pointHistory == null) {
        break missingId;
      }

      id = R.id.point_rate;
      TextView pointRate = ViewBindings.findChildViewById(rootView, id);
      if (pointRate == null) {
        break missingId;
      }

      id = R.id.rlt_point;
      RelativeLayout rltPoint = ViewBindings.findChildViewById(rootView, id);
      if (rltPoint == null) {
        break missingId;
      }

      id = R.id.saving_point;
      TextView savingPoint = ViewBindings.findChildViewById(rootView, id);
      if (savingPoint == null) {
        break missingId;
      }

      id = R.id.saving_point_prefix;
      TextView savingPointPrefix = ViewBindings.findChildViewById(rootView, id);
      if (savingPointPrefix == null) {
        break missingId;
      }

      id = R.id.saving_point_suffix;
      TextView savingPointSuffix = ViewBindings.findChildViewById(rootView, id);
      if (savingPointSuffix == null) {
        break missingId;
      }

      id = R.id.stage_name;
      ImageView stageName = ViewBindings.findChildViewById(rootView, id);
      if (stageName == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // MaterialToolbar and its AppBarLayout container below are separate lookups; finding the
      // toolbar does not imply the app bar is present.
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      AppBarLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.tvNoNetwork;
      TextView tvNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetwork == null) {
        break missingId;
      }

      id = R.id.tv_stage_name;
      TextView tvStageName = ViewBindings.findChildViewById(rootView, id);
      if (tvStageName == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups returned non-null. The cast requires the layout
      // root to be a ConstraintLayout.
      return new FragmentMembershipBinding((ConstraintLayout) rootView, allName, ballBounceImage,
          barcodeImage, barcodeLayout, barcodeText, btnChangeTicket, buttonMypage, cardView, dear,
          horizontalLine, howLPointsWork, imgFcEvent, imgTicket, layoutConstraint, lnCardChange,
          lnChange, lnHistory, lnMemberChange, lnNamePoint, lnPoint, lnStage, membershipCard, name,
          pointHistory, pointRate, rltPoint, savingPoint, savingPointPrefix, savingPointSuffix,
          stageName, toolBar, toolBarLayout, tvNoNetwork, tvStageName);
    }
    // Example: if both dear and name are absent, dear is checked ninth and name twenty-third, so
    // the break happens at dear and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
