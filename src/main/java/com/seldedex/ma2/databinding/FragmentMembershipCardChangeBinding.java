/*
 * Builds a holder of typed references to the views of the fragment_membership_card_change layout,
 * with one final field per view. Both inflate overloads end in bind. bind looks up each required
 * child id in a fixed order and either returns a fully populated holder or throws, naming the
 * first id it could not find. The private constructor is reachable only through bind, so a
 * returned instance never has a null view field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.seldedex.ma2.R;

/**
 * The type Fragment membership card change binding.
 */
public final class FragmentMembershipCardChangeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot. bind casts the root view to
   * ConstraintLayout, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Btn change membership.
   */
  @NonNull
  public final CardView btnChangeMembership;

  /**
   * The Cv standard.
   */
  @NonNull
  public final ShapeableImageView cvStandard;

  /**
   * The Img checked.
   */
  @NonNull
  public final ImageView imgChecked;

  /**
   * The Ln rcv image membership change.
   */
  @NonNull
  public final LinearLayout lnRcvImageMembershipChange;

  /**
   * The Rcv image membership change.
   */
  @NonNull
  public final RecyclerView rcvImageMembershipChange;

  /**
   * The Tool bar.
   */
  @NonNull
  public final MaterialToolbar toolBar;

  /**
   * The Tool bar layout.
   */
  @NonNull
  public final AppBarLayout toolBarLayout;

  /**
   * The Txt change membership.
   */
  @NonNull
  public final TextView txtChangeMembership;

  /**
   * The Txt collection.
   */
  @NonNull
  public final TextView txtCollection;

  /**
   * The Txt membershipchange title.
   */
  @NonNull
  public final TextView txtMembershipchangeTitle;

  /**
   * The Txt no image ticket.
   */
  @NonNull
  public final TextView txtNoImageTicket;

  /**
   * The Txt stamp card.
   */
  @NonNull
  public final TextView txtStampCard;

  /**
   * The Txt standard design.
   */
  @NonNull
  public final TextView txtStandardDesign;

  /**
   * The Txt ticket image.
   */
  @NonNull
  public final TextView txtTicketImage;

  /**
   * Takes the root plus fourteen child views found by bind, in the same order as the argument list
   * in bind's return statement.
   */
  private FragmentMembershipCardChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnChangeMembership, @NonNull ShapeableImageView cvStandard,
      @NonNull ImageView imgChecked, @NonNull LinearLayout lnRcvImageMembershipChange,
      @NonNull RecyclerView rcvImageMembershipChange, @NonNull MaterialToolbar toolBar,
      @NonNull AppBarLayout toolBarLayout, @NonNull TextView txtChangeMembership,
      @NonNull TextView txtCollection, @NonNull TextView txtMembershipchangeTitle,
      @NonNull TextView txtNoImageTicket, @NonNull TextView txtStampCard,
      @NonNull TextView txtStandardDesign, @NonNull TextView txtTicketImage) {
    // Nine parameters share the TextView type. If two arguments at the call site were swapped, the
    // code would still compile but the fields would point at the wrong views, so the parameter
    // order here and the argument order in bind must stay in step.
    this.rootView = rootView;
    this.btnChangeMembership = btnChangeMembership;
    this.cvStandard = cvStandard;
    this.imgChecked = imgChecked;
    this.lnRcvImageMembershipChange = lnRcvImageMembershipChange;
    this.rcvImageMembershipChange = rcvImageMembershipChange;
    this.toolBar = toolBar;
    this.toolBarLayout = toolBarLayout;
    this.txtChangeMembership = txtChangeMembership;
    this.txtCollection = txtCollection;
    this.txtMembershipchangeTitle = txtMembershipchangeTitle;
    this.txtNoImageTicket = txtNoImageTicket;
    this.txtStampCard = txtStampCard;
    this.txtStandardDesign = txtStandardDesign;
    this.txtTicketImage = txtTicketImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind. No new view is created on each call.
    return rootView;
  }

  /**
   * Inflate fragment membership card change binding.
   *
   * @param inflater the inflater
   * @return the fragment membership card change binding
   */
  @NonNull
  public static FragmentMembershipCardChangeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment membership card change binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment membership card change binding
   */
  @NonNull
  public static FragmentMembershipCardChangeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, whatever attachToParent says. The inflater therefore returns
    // the layout root itself rather than the parent, while a non-null parent still supplies layout
    // params for it.
    View root = inflater.inflate(R.layout.fragment_membership_card_change, parent, false);
    // If attachToParent is true but parent is null, addView throws a NullPointerException before
    // any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. When a required view is missing, the root has already
    // been added to the parent by the time bind throws.
    return bind(root);
  }

  /**
   * Bind fragment membership card change binding.
   *
   * @param rootView the root view
   * @return the fragment membership card change binding
   */
  @NonNull
  public static FragmentMembershipCardChangeBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this labeled block past the return statement, leaving id
    // holding the lookup that failed. Because the checks run top to bottom, only the first missing
    // id is reported. For example, if both cv_standard and txt_collection are absent, the message
    // names cv_standard.
    missingId: {
      id = R.id.btn_change_membership;
      // findChildViewById searches the descendants of rootView. If a view with this id exists but
      // has a different class, the cast throws a ClassCastException instead of taking the
      // missing-view path.
      CardView btnChangeMembership = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMembership == null) {
        break missingId;
      }

      id = R.id.cv_standard;
      ShapeableImageView cvStandard = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cvStandard == null) {
        break missingId;
      }

      id = R.id.img_checked;
      ImageView imgChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.ln_rcv_image_membership_change;
      LinearLayout lnRcvImageMembershipChange = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lnRcvImageMembershipChange == null) {
        break missingId;
      }

      id = R.id.rcv_image_membership_change;
      RecyclerView rcvImageMembershipChange = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvImageMembershipChange == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      AppBarLayout toolBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      id = R.id.txt_change_membership;
      TextView txtChangeMembership = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtChangeMembership == null) {
        break missingId;
      }

      id = R.id.txt_collection;
      TextView txtCollection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCollection == null) {
        break missingId;
      }

      id = R.id.txt_membershipchange_title;
      TextView txtMembershipchangeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMembershipchangeTitle == null) {
        break missingId;
      }

      id = R.id.txt_no_image_ticket;
      TextView txtNoImageTicket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNoImageTicket == null) {
        break missingId;
      }

      id = R.id.txt_stamp_card;
      TextView txtStampCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStampCard == null) {
        break missingId;
      }

      id = R.id.txt_standard_design;
      TextView txtStandardDesign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStandardDesign == null) {
        break missingId;
      }

      id = R.id.txt_ticket_image;
      TextView txtTicketImage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTicketImage == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null, and this is the sole call of the
      // constructor.
      return new FragmentMembershipCardChangeBinding((ConstraintLayout) rootView, btnChangeMembership,
          cvStandard, imgChecked, lnRcvImageMembershipChange, rcvImageMembershipChange, toolBar,
          toolBarLayout, txtChangeMembership, txtCollection, txtMembershipchangeTitle,
          txtNoImageTicket, txtStampCard, txtStandardDesign, txtTicketImage);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Aborts binding. No partially filled holder is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
