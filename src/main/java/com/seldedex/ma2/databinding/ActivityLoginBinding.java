/*
 * Binds the views of the activity_login layout into one object, with a public final field for each
 * input, label, logo and text view on the screen. Both inflate overloads and direct callers of
 * bind end in bind. bind looks up every required child by id and, if one is absent, throws a
 * NullPointerException that names it. Only bind calls the private constructor, so every instance
 * has all fifteen child fields filled and a root that is a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldedex.ma2.R;

/**
 * Holds view references only and attaches no listeners or state, so behaviour for these views has
 * to be wired by whoever owns the binding.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The exact view that was passed to bind, after the cast to ConstraintLayout; it is reachable
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ConstraintLayout clMembershipNumberLabel;

  @NonNull
  public final ConstraintLayout clPasswordLabel;

  @NonNull
  public final TextInputEditText etMembershipNumber;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextInputLayout layoutInputMembershipNumber;

  @NonNull
  public final TextInputLayout layoutInputPassword;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvMembershipMailAddressLabelPrefix;

  @NonNull
  public final TextView tvMembershipNumberLabelPrefix;

  @NonNull
  public final TextView tvMembershipNumberLabelSuffix;

  @NonNull
  public final TextView tvPasswordLabelPrefix;

  @NonNull
  public final TextView tvPasswordLabelSuffix;

  @NonNull
  public final TextView tvSkipClose;

  /**
   * The constructor checks nothing, so the NonNull annotations hold only because bind tests every
   * lookup before calling it. A new field needs both a lookup in bind and a parameter in the
   * matching position here.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull ConstraintLayout clMembershipNumberLabel, @NonNull ConstraintLayout clPasswordLabel,
      @NonNull TextInputEditText etMembershipNumber, @NonNull TextInputEditText etPassword,
      @NonNull ImageView ivLogo, @NonNull TextInputLayout layoutInputMembershipNumber,
      @NonNull TextInputLayout layoutInputPassword, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvMembershipMailAddressLabelPrefix,
      @NonNull TextView tvMembershipNumberLabelPrefix,
      @NonNull TextView tvMembershipNumberLabelSuffix, @NonNull TextView tvPasswordLabelPrefix,
      @NonNull TextView tvPasswordLabelSuffix, @NonNull TextView tvSkipClose) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clMembershipNumberLabel = clMembershipNumberLabel;
    this.clPasswordLabel = clPasswordLabel;
    this.etMembershipNumber = etMembershipNumber;
    this.etPassword = etPassword;
    this.ivLogo = ivLogo;
    this.layoutInputMembershipNumber = layoutInputMembershipNumber;
    this.layoutInputPassword = layoutInputPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.tvMembershipMailAddressLabelPrefix = tvMembershipMailAddressLabelPrefix;
    this.tvMembershipNumberLabelPrefix = tvMembershipNumberLabelPrefix;
    this.tvMembershipNumberLabelSuffix = tvMembershipNumberLabelSuffix;
    this.tvPasswordLabelPrefix = tvPasswordLabelPrefix;
    this.tvPasswordLabelSuffix = tvPasswordLabelSuffix;
    this.tvSkipClose = tvSkipClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand afterwards. A given parent
   * still shapes the root's layout parameters, and bind always receives the layout's own root
   * rather than the parent. A null parent combined with attachToParent true fails at
   * parent.addView with a NullPointerException.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is added, so if a view is missing, the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * Checks fifteen children in a fixed order with ViewBindings.findChildViewById under rootView.
   * Any failed check breaks out of the labeled block, which skips the return and leaves id holding
   * the id that failed. Example: with layoutInputPassword absent, the first seven lookups succeed,
   * the break happens with id equal to R.id.layoutInputPassword, and tvForgotPassword and the
   * later views are never checked.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.clMembershipNumberLabel;
      ConstraintLayout clMembershipNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (clMembershipNumberLabel == null) {
        break missingId;
      }

      id = R.id.clPasswordLabel;
      ConstraintLayout clPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (clPasswordLabel == null) {
        break missingId;
      }

      id = R.id.etMembershipNumber;
      TextInputEditText etMembershipNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMembershipNumber == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutInputMembershipNumber;
      TextInputLayout layoutInputMembershipNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputMembershipNumber == null) {
        break missingId;
      }

      id = R.id.layoutInputPassword;
      TextInputLayout layoutInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputPassword == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvMembershipMailAddressLabelPrefix;
      TextView tvMembershipMailAddressLabelPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipMailAddressLabelPrefix == null) {
        break missingId;
      }

      id = R.id.tvMembershipNumberLabelPrefix;
      TextView tvMembershipNumberLabelPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipNumberLabelPrefix == null) {
        break missingId;
      }

      id = R.id.tvMembershipNumberLabelSuffix;
      TextView tvMembershipNumberLabelSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipNumberLabelSuffix == null) {
        break missingId;
      }

      id = R.id.tvPasswordLabelPrefix;
      TextView tvPasswordLabelPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabelPrefix == null) {
        break missingId;
      }

      id = R.id.tvPasswordLabelSuffix;
      TextView tvPasswordLabelSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabelSuffix == null) {
        break missingId;
      }

      id = R.id.tvSkipClose;
      TextView tvSkipClose = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipClose == null) {
        break missingId;
      }

      // The cast runs only after every child was found; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin,
          clMembershipNumberLabel, clPasswordLabel, etMembershipNumber, etPassword, ivLogo,
          layoutInputMembershipNumber, layoutInputPassword, tvForgotPassword,
          tvMembershipMailAddressLabelPrefix, tvMembershipNumberLabelPrefix,
          tvMembershipNumberLabelSuffix, tvPasswordLabelPrefix, tvPasswordLabelSuffix, tvSkipClose);
    }
    // getResourceName returns the full package:type/entry name, so the message shows a readable id
    // instead of its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
