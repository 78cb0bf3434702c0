/*
 * Binds the loading screen layout, whose root is a RelativeLayout, to seven typed child views: two
 * ConstraintLayout containers, two images and three text views. Both inflate paths end in bind.
 * bind looks up each child by id in order and breaks out to a single throw on the first one it
 * cannot find. Only when all seven exist does it build the object through the private constructor,
 * so every public field is non-null for any instance a caller receives.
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

public final class FragmentLoadingBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the ConstraintLayout roots of the sibling bindings; bind's cast
   * relies on the layout root being that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgLogo;

  /**
   * Declared as ConstraintLayout; the lookup below assigns to that type, so the XML element with
   * this id must be a ConstraintLayout or binding fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout relativeLayoutCalendar;

  /**
   * The three TextView fields are separate lookups, and no text is set on them here; filling them
   * is left to whoever holds the binding.
   */
  @NonNull
  public final TextView tvStatusContent;

  @NonNull
  public final TextView tvStatusType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, after every argument has passed its null check.
   */
  private FragmentLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintTitle, @NonNull ImageView imgBack,
      @NonNull ImageView imgLogo, @NonNull ConstraintLayout relativeLayoutCalendar,
      @NonNull TextView tvStatusContent, @NonNull TextView tvStatusType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintTitle = constraintTitle;
    this.imgBack = imgBack;
    this.imgLogo = imgLogo;
    this.relativeLayoutCalendar = relativeLayoutCalendar;
    this.tvStatusContent = tvStatusContent;
    this.tvStatusType = tvStatusType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added manually below, so with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Seven lookups run in a fixed order, each under the same labeled block. A break skips all
    // later lookups and lands at the throw with id naming the child that failed.
    missingId: {
      id = R.id.constraintTitle;
      ConstraintLayout constraintTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintTitle == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.relativeLayoutCalendar;
      ConstraintLayout relativeLayoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCalendar == null) {
        break missingId;
      }

      id = R.id.tvStatusContent;
      TextView tvStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusContent == null) {
        break missingId;
      }

      id = R.id.tvStatusType;
      TextView tvStatusType = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast to RelativeLayout fails if
      // the layout root is any other class.
      return new FragmentLoadingBinding((RelativeLayout) rootView, constraintTitle, imgBack, imgLogo,
          relativeLayoutCalendar, tvStatusContent, tvStatusType, tvTitle);
    }
    // Example: with imgLogo missing, id holds R.id.imgLogo at the break, so getResourceName gives
    // its full name and the message reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
