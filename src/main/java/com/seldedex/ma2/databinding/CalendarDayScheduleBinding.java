/*
 * Gives typed fields for a day cell whose root is a FrameLayout. The cell holds the day number,
 * two images, a background ConstraintLayout, a results LinearLayout and a time label. inflate
 * builds the layout and hands its root to bind. bind finds each child by ID and builds the binding
 * only when every lookup succeeds. If a lookup fails, bind throws with the resource name of the
 * first missing ID, so callers get either a complete binding or an exception.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class CalendarDayScheduleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exFiveDayText;

  @NonNull
  public final ImageView imgCirle;

  @NonNull
  public final ImageView imgTeamIcon;

  @NonNull
  public final ConstraintLayout layoutBackGroupDay;

  @NonNull
  public final FrameLayout layoutDay;

  @NonNull
  public final LinearLayout layoutResultSchedule;

  @NonNull
  public final TextView tvTime;

  private CalendarDayScheduleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView exFiveDayText, @NonNull ImageView imgCirle, @NonNull ImageView imgTeamIcon,
      @NonNull ConstraintLayout layoutBackGroupDay, @NonNull FrameLayout layoutDay,
      @NonNull LinearLayout layoutResultSchedule, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.exFiveDayText = exFiveDayText;
    this.imgCirle = imgCirle;
    this.imgTeamIcon = imgTeamIcon;
    this.layoutBackGroupDay = layoutBackGroupDay;
    this.layoutDay = layoutDay;
    this.layoutResultSchedule = layoutResultSchedule;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false for attachToRoot gives the root layout params for the parent while
    // the inflated root, not the parent, is returned; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_day_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of this labelled block
    // leaves id holding the first ID that was not found. Later IDs are never checked, for example
    // a missing imgCirle stops the search before imgTeamIcon.
    missingId: {
      id = R.id.exFiveDayText;
      TextView exFiveDayText = ViewBindings.findChildViewById(rootView, id);
      if (exFiveDayText == null) {
        break missingId;
      }

      id = R.id.imgCirle;
      ImageView imgCirle = ViewBindings.findChildViewById(rootView, id);
      if (imgCirle == null) {
        break missingId;
      }

      id = R.id.imgTeamIcon;
      ImageView imgTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamIcon == null) {
        break missingId;
      }

      id = R.id.layoutBackGroupDay;
      ConstraintLayout layoutBackGroupDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackGroupDay == null) {
        break missingId;
      }

      // layoutDay is the root itself, cast rather than looked up, so it is the same object getRoot
      // returns and never causes a missing-ID error.
      FrameLayout layoutDay = (FrameLayout) rootView;

      id = R.id.layoutResultSchedule;
      LinearLayout layoutResultSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultSchedule == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null values.
      return new CalendarDayScheduleBinding((FrameLayout) rootView, exFiveDayText, imgCirle,
          imgTeamIcon, layoutBackGroupDay, layoutDay, layoutResultSchedule, tvTime);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
