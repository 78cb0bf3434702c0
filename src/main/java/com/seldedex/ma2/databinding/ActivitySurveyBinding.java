/*
 * Binds the activity_survey layout, exposing three spinners with their text labels, an answer
 * button, a skip text, a toolbar and a guideline as typed fields. The inflate overloads inflate
 * the layout and pass its root to bind. bind finds all ten children or throws a
 * NullPointerException naming the first one missing, so any instance has every field set.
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

public final class ActivitySurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAnswer;

  @NonNull
  public final Guideline guideline;

  /**
   * The spinners are exposed as found; filling them with items and reading selections is left to
   * the code owning the binding.
   */
  @NonNull
  public final Spinner spinnerGender;

  @NonNull
  public final Spinner spinnerLivingArea;

  @NonNull
  public final Spinner spinnerYearOfBirth;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLivingArea;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvYearOfBirth;

  /**
   * Performs no checks, relying on bind to pass ten non-null children; parameter order must match
   * the order bind passes them in.
   */
  private ActivitySurveyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAnswer,
      @NonNull Guideline guideline, @NonNull Spinner spinnerGender,
      @NonNull Spinner spinnerLivingArea, @NonNull Spinner spinnerYearOfBirth,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvGender, @NonNull TextView tvLivingArea,
      @NonNull TextView tvSkip, @NonNull TextView tvYearOfBirth) {
    this.rootView = rootView;
    this.btnAnswer = btnAnswer;
    this.guideline = guideline;
    this.spinnerGender = spinnerGender;
    this.spinnerLivingArea = spinnerLivingArea;
    this.spinnerYearOfBirth = spinnerYearOfBirth;
    this.toolbar = toolbar;
    this.tvGender = tvGender;
    this.tvLivingArea = tvLivingArea;
    this.tvSkip = tvSkip;
    this.tvYearOfBirth = tvYearOfBirth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached by the inflater itself; with attachToParent true it is added via
   * parent.addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow btnAnswer, guideline, the three spinners, toolbar, then the four text views.
   * Example: if spinnerLivingArea is missing, btnAnswer, guideline and spinnerGender have already
   * been found, and the exception names spinnerLivingArea. The later spinners and texts are not
   * checked even if they are missing too.
   */
  @NonNull
  public static ActivitySurveyBinding bind(@NonNull View rootView) {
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

      id = R.id.spinnerGender;
      Spinner spinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.spinnerLivingArea;
      Spinner spinnerLivingArea = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLivingArea == null) {
        break missingId;
      }

      id = R.id.spinnerYearOfBirth;
      Spinner spinnerYearOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYearOfBirth == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvLivingArea;
      TextView tvLivingArea = ViewBindings.findChildViewById(rootView, id);
      if (tvLivingArea == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvYearOfBirth;
      TextView tvYearOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearOfBirth == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivitySurveyBinding((ConstraintLayout) rootView, btnAnswer, guideline,
          spinnerGender, spinnerLivingArea, spinnerYearOfBirth, toolbar, tvGender, tvLivingArea,
          tvSkip, tvYearOfBirth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
