/*
 * Builds a holder of typed references to the views of the fragment_membership_login_member_change
 * layout. Both inflate overloads end in bind. bind resolves fourteen child ids one after another
 * and either constructs the holder or throws, naming the first id that is absent. Each field is
 * assigned once in the private constructor, and only bind calls that constructor, so every field
 * of a returned instance is non-null.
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
 * The type Fragment membership login member change binding.
 */
public final class FragmentMembershipLoginMemberChangeBinding implements ViewBinding {
  /**
   * The layout root. It is cast to ConstraintLayout in bind, so a root of any other type fails
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barcode image.
   */
  @NonNull
  public final ImageView barcodeImage;

  /**
   * The Barcode layout.
   */
  @NonNull
  public final ConstraintLayout barcodeLayout;

  /**
   * The Barcode text.
   */
  @NonNull
  public final TextView barcodeText;

  /**
   * The Btn change membership.
   */
  @NonNull
  public final Button btnChangeMembership;

  /**
   * The Card view.
   */
  @NonNull
  public final View cardView;

  /**
   * The Card view change membership.
   */
  @NonNull
  public final CardView cardViewChangeMembership;

  /**
   * The Cv standard.
   */
  @NonNull
  public final ShapeableImageView cvStandard;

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
   * The Txt change membership 2.
   */
  @NonNull
  public final Button txtChangeMembership2;

  /**
   * The Txt membershipchange title.
   */
  @NonNull
  public final TextView txtMembershipchangeTitle;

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
   * Argument order must match bind's return statement. Several parameters share a type, such as
   * ConstraintLayout, TextView and Button, so a swap would compile silently and bind the wrong
   * views.
   */
  private FragmentMembershipLoginMemberChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView barcodeImage, @NonNull ConstraintLayout barcodeLayout,
      @NonNull TextView barcodeText, @NonNull Button btnChangeMembership, @NonNull View cardView,
      @NonNull CardView cardViewChangeMembership, @NonNull ShapeableImageView cvStandard,
      @NonNull RecyclerView rcvImageMembershipChange, @NonNull MaterialToolbar toolBar,
      @NonNull AppBarLayout toolBarLayout, @NonNull Button txtChangeMembership2,
      @NonNull TextView txtMembershipchangeTitle, @NonNull TextView txtStandardDesign,
      @NonNull TextView txtTicketImage) {
    // Each assignment runs exactly once. The fields are final and public, so callers read them
    // directly but cannot replace them.
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.barcodeLayout = barcodeLayout;
    this.barcodeText = barcodeText;
    this.btnChangeMembership = btnChangeMembership;
    this.cardView = cardView;
    this.cardViewChangeMembership = cardViewChangeMembership;
    this.cvStandard = cvStandard;
    this.rcvImageMembershipChange = rcvImageMembershipChange;
    this.toolBar = toolBar;
    this.toolBarLayout = toolBarLayout;
    this.txtChangeMembership2 = txtChangeMembership2;
    this.txtMembershipchangeTitle = txtMembershipchangeTitle;
    this.txtStandardDesign = txtStandardDesign;
    this.txtTicketImage = txtTicketImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, and the same object on every call.
    return rootView;
  }

  /**
   * Inflate fragment membership login member change binding.
   *
   * @param inflater the inflater
   * @return the fragment membership login member change binding
   */
  @NonNull
  public static FragmentMembershipLoginMemberChangeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment membership login member change binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the fragment membership login member change binding
   */
  @NonNull
  public static FragmentMembershipLoginMemberChangeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching is done separately below, so the value
    // returned here is always the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_membership_login_member_change, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView. If a required view is missing, the root stays attached to the parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Bind fragment membership login member change binding.
   *
   * @param rootView the root view
   * @return the fragment membership login member change binding
   */
  @NonNull
  public static FragmentMembershipLoginMemberChangeBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress is kept so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return. id keeps the value of
    // the lookup that failed, and checks run in listed order, so barcode_image is reported before
    // any later id.
    missingId: {
      id = R.id.barcode_image;
      // Searches the descendants of rootView. A view found with this id but of another class
      // throws a ClassCastException rather than reaching the missing-id message.
      ImageView barcodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.barcode_layout;
      // This nested ConstraintLayout is a separate view from the root, even though both have the
      // same type.
      ConstraintLayout barcodeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (barcodeLayout == null) {
        break missingId;
      }

      id = R.id.barcode_text;
      TextView barcodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeText == null) {
        break missingId;
      }

      id = R.id.btn_change_membership;
      Button btnChangeMembership = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMembership == null) {
        break missingId;
      }

      id = R.id.card_view;
      // No cast is made here, so a view of any class with the card_view id is accepted.
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_change_membership;
      CardView cardViewChangeMembership = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewChangeMembership == null) {
        break missingId;
      }

      id = R.id.cv_standard;
      ShapeableImageView cvStandard = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cvStandard == null) {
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

      id = R.id.txt_change_membership2;
      // Stored as a Button, so a view with this id that is not a Button fails at the cast.
      Button txtChangeMembership2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (txtChangeMembership2 == null) {
        break missingId;
      }

      id = R.id.txt_membershipchange_title;
      TextView txtMembershipchangeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMembershipchangeTitle == null) {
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

      // Reached only when all fourteen lookups succeed, and this is the only place the holder is
      // constructed.
      return new FragmentMembershipLoginMemberChangeBinding((ConstraintLayout) rootView, barcodeImage,
          barcodeLayout, barcodeText, btnChangeMembership, cardView, cardViewChangeMembership,
          cvStandard, rcvImageMembershipChange, toolBar, toolBarLayout, txtChangeMembership2,
          txtMembershipchangeTitle, txtStandardDesign, txtTicketImage);
    }
    // Converts the numeric id kept at the failing break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding stops here with an exception, and no partly filled holder is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
