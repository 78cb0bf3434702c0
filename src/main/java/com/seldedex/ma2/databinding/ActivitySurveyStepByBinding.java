/*
 * Binds the activity_survey_step_by layout, exposing one spinner, its label, an answer button, a
 * toolbar and a guideline as typed fields. The inflate overloads inflate the layout and hand the
 * root to bind. bind returns a binding only when all five children are found, and otherwise throws
 * a NullPointerException naming the first absent id.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

public final class ActivitySurveyStepByBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAnswer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Spinner spinnerEnquete;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvEnquete;

  /**
   * Assigns the five views and the root without checks; only bind calls it, after confirming each
   * view is non-null.
   */
  private ActivitySurveyStepByBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAnswer,
      @NonNull Guideline guideline, @NonNull Spinner spinnerEnquete,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvEnquete) {
    this.rootView = rootView;
    this.btnAnswer = btnAnswer;
    this.guideline = guideline;
    this.spinnerEnquete = spinnerEnquete;
    this.toolbar = toolbar;
    this.tvEnquete = tvEnquete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyStepByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added with parent.addView
   * after inflation.
   */
  @NonNull
  public static ActivitySurveyStepByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_survey_step_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnAnswer, guideline, spinnerEnquete, toolbar and tvEnquete in that order. Example: if
   * toolbar is absent, the first three succeed and the break leaves id at R.id.toolbar, so
   * tvEnquete is never looked up.
   */
  @NonNull
  public static ActivitySurveyStepByBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnAnswer;
      Button btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.spinnerEnquete;
      Spinner spinnerEnquete = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEnquete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEnquete;
      TextView tvEnquete = ViewBindings.findChildViewById(rootView, id);
      if (tvEnquete == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, so a wrong root type surfaces as
      // ClassCastException only after all children were found.
      return new ActivitySurveyStepByBinding((ConstraintLayout) rootView, btnAnswer, guideline,
          spinnerEnquete, toolbar, tvEnquete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
