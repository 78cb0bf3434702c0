/*
 * Binds a survey step row whose ConstraintLayout root contains an inner content ConstraintLayout,
 * a check icon, a dropdown icon, a divider view and two labels. inflate produces the root and
 * passes it to bind. bind resolves the six children in declaration order and stops at the first ID
 * it cannot find. It then throws NullPointerException with that ID's resource name, so a binding
 * either has every field set or is not created.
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

public final class CustomItemSurveyStepByBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final View splitView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelDropdown;

  private CustomItemSurveyStepByBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivCheck,
      @NonNull ImageView ivDropdown, @NonNull View splitView, @NonNull TextView tvLabel,
      @NonNull TextView tvLabelDropdown) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivCheck = ivCheck;
    this.ivDropdown = ivDropdown;
    this.splitView = splitView;
    this.tvLabel = tvLabel;
    this.tvLabelDropdown = tvLabelDropdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemSurveyStepByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemSurveyStepByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below so this method can return
    // the binding of the row itself.
    View root = inflater.inflate(R.layout.custom_item_survey_step_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemSurveyStepByBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when any search returns null the break leaves id set to
    // that ID and the rest are skipped; a missing ivDropdown, for instance, is reported even if
    // tvLabel is also absent.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivDropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      // splitView is typed as a plain View, so any view class with this ID is accepted.
      id = R.id.splitView;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLabelDropdown;
      TextView tvLabelDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDropdown == null) {
        break missingId;
      }

      // Reached only when all six children were found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new CustomItemSurveyStepByBinding((ConstraintLayout) rootView, clContent, ivCheck,
          ivDropdown, splitView, tvLabel, tvLabelDropdown);
    }
    // Converts the stored ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
