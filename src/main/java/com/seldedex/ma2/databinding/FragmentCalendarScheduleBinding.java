/*
 * Holds typed references to the views of the fragment_calendar_schedule layout, so callers reach
 * them through fields instead of looking them up by id. Both inflate overloads turn the layout
 * into a view tree and pass its root to bind. bind resolves each required child by id, casts the
 * root to RelativeLayout and hands everything to the private constructor. Lookup stops at the
 * first absent id and throws a NullPointerException naming it, so a binding exists only when every
 * referenced view was found. The fields are final, so each one keeps pointing at the same view for
 * the life of the binding.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.seldedex.ma2.R;
import com.mk1.calendarview.CalendarView;

/**
 * Implementing ViewBinding lets generic code reach the inflated tree through getRoot() without
 * knowing the concrete field set.
 */
public final class FragmentCalendarScheduleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(); its RelativeLayout type holds because bind
   * casts the root before constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImgPrevious;

  @NonNull
  public final AppBarLayout appBarCalendar;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout constraintTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBtnFcLimited;

  @NonNull
  public final ImageView imgLogoHomeResult;

  @NonNull
  public final ImageView imgLogoIncommingHome;

  @NonNull
  public final ImageView imgLogoIncommingVisitor;

  @NonNull
  public final ImageView imgLogoVisitorResultsMatch;

  @NonNull
  public final ImageView imgNextMonth;

  @NonNull
  public final ImageView imgOffSeason;

  @NonNull
  public final LinearLayout llBtnEvent;

  @NonNull
  public final LinearLayout llBtnTicket;

  @NonNull
  public final LinearLayout llComing;

  @NonNull
  public final LinearLayout llResultsMatch;

  @NonNull
  public final LinearLayout llViewIncoming;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayoutCalendar;

  /**
   * Typed FrameLayout, not RelativeLayout, because bind assigns the view found under
   * R.id.relativeLayoutView to a FrameLayout.
   */
  @NonNull
  public final FrameLayout relativeLayoutView;

  @NonNull
  public final TextView tvDateComming;

  @NonNull
  public final TextView tvDateResultMatch;

  @NonNull
  public final TextView tvHomeWin;

  @NonNull
  public final TextView tvMonthYear;

  /**
   * Filled from R.id.tvResultsMatch_btnResultsMatch: the field name drops the underscore and
   * capitalises the next letter, so searching the layout for the field name alone will not find
   * the id.
   */
  @NonNull
  public final TextView tvResultsMatchBtnResultsMatch;

  @NonNull
  public final TextView tvStadiumNameLayoutIncomming;

  @NonNull
  public final TextView tvStadiumNameLayoutResult;

  @NonNull
  public final TextView tvTimeIncomming;

  @NonNull
  public final TextView tvTimeMatchToDay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVisitorWin;

  /**
   * Filled from R.id.viewResultsMatch_btnResultsMatch; as with tvResultsMatchBtnResultsMatch, the
   * underscore is dropped in the field name.
   */
  @NonNull
  public final LinearLayout viewResultsMatchBtnResultsMatch;

  @NonNull
  public final TextView vtGameOver;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup; the
   * parameters follow the order in which bind searches for the views.
   */
  private FragmentCalendarScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImgPrevious, @NonNull AppBarLayout appBarCalendar,
      @NonNull CalendarView calendarView, @NonNull ConstraintLayout constraintTitle,
      @NonNull ImageView imgBack, @NonNull ImageView imgBtnFcLimited,
      @NonNull ImageView imgLogoHomeResult, @NonNull ImageView imgLogoIncommingHome,
      @NonNull ImageView imgLogoIncommingVisitor, @NonNull ImageView imgLogoVisitorResultsMatch,
      @NonNull ImageView imgNextMonth, @NonNull ImageView imgOffSeason,
      @NonNull LinearLayout llBtnEvent, @NonNull LinearLayout llBtnTicket,
      @NonNull LinearLayout llComing, @NonNull LinearLayout llResultsMatch,
      @NonNull LinearLayout llViewIncoming, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayoutCalendar, @NonNull FrameLayout relativeLayoutView,
      @NonNull TextView tvDateComming, @NonNull TextView tvDateResultMatch,
      @NonNull TextView tvHomeWin, @NonNull TextView tvMonthYear,
      @NonNull TextView tvResultsMatchBtnResultsMatch,
      @NonNull TextView tvStadiumNameLayoutIncomming,
      @NonNull TextView tvStadiumNameLayoutResult, @NonNull TextView tvTimeIncomming,
      @NonNull TextView tvTimeMatchToDay, @NonNull TextView tvTitle,
      @NonNull TextView tvVisitorWin, @NonNull LinearLayout viewResultsMatchBtnResultsMatch,
      @NonNull TextView vtGameOver) {
    this.rootView = rootView;
    this.ImgPrevious = ImgPrevious;
    this.appBarCalendar = appBarCalendar;
    this.calendarView = calendarView;
    this.constraintTitle = constraintTitle;
    this.imgBack = imgBack;
    this.imgBtnFcLimited = imgBtnFcLimited;
    this.imgLogoHomeResult = imgLogoHomeResult;
    this.imgLogoIncommingHome = imgLogoIncommingHome;
    this.imgLogoIncommingVisitor = imgLogoIncommingVisitor;
    this.imgLogoVisitorResultsMatch = imgLogoVisitorResultsMatch;
    this.imgNextMonth = imgNextMonth;
    this.imgOffSeason = imgOffSeason;
    this.llBtnEvent = llBtnEvent;
    this.llBtnTicket = llBtnTicket;
    this.llComing = llComing;
    this.llResultsMatch = llResultsMatch;
    this.llViewIncoming = llViewIncoming;
    this.progressBar = progressBar;
    this.relativeLayoutCalendar = relativeLayoutCalendar;
    this.relativeLayoutView = relativeLayoutView;
    this.tvDateComming = tvDateComming;
    this.tvDateResultMatch = tvDateResultMatch;
    this.tvHomeWin = tvHomeWin;
    this.tvMonthYear = tvMonthYear;
    this.tvResultsMatchBtnResultsMatch = tvResultsMatchBtnResultsMatch;
    this.tvStadiumNameLayoutIncomming = tvStadiumNameLayoutIncomming;
    this.tvStadiumNameLayoutResult = tvStadiumNameLayoutResult;
    this.tvTimeIncomming = tvTimeIncomming;
    this.tvTimeMatchToDay = tvTimeMatchToDay;
    this.tvTitle = tvTitle;
    this.tvVisitorWin = tvVisitorWin;
    this.viewResultsMatchBtnResultsMatch = viewResultsMatchBtnResultsMatch;
    this.vtGameOver = vtGameOver;
  }

  /**
   * Returns the root that was passed to bind rather than doing a new lookup, so repeated calls
   * yield the same instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container; use the three-argument form when a parent is available.
   */
  @NonNull
  public static FragmentCalendarScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets LayoutInflater build layout params for the root from
    // parent, yet still return the layout's own root instead of parent, which bind needs to cast.
    View root = inflater.inflate(R.layout.fragment_calendar_schedule, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout holding every id below; nothing is cached, so
   * each call searches again and returns a new binding.
   */
  @NonNull
  public static FragmentCalendarScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so on break id still names the failed one. For
    // example, if ImgPrevious, appBarCalendar, calendarView and constraintTitle are found but
    // imgBack is not, id equals R.id.imgBack when control leaves the block.
    missingId: {
      id = R.id.ImgPrevious;
      // findChildViewById returns null rather than throwing when no view below rootView has the
      // id, and the null test after each lookup relies on that.
      ImageView ImgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ImgPrevious == null) {
        break missingId;
      }

      id = R.id.appBarCalendar;
      AppBarLayout appBarCalendar = ViewBindings.findChildViewById(rootView, id);
      if (appBarCalendar == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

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

      id = R.id.imgBtnFcLimited;
      ImageView imgBtnFcLimited = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnFcLimited == null) {
        break missingId;
      }

      id = R.id.imgLogoHomeResult;
      ImageView imgLogoHomeResult = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoHomeResult == null) {
        break missingId;
      }

      id = R.id.imgLogoIncommingHome;
      ImageView imgLogoIncommingHome = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoIncommingHome == null) {
        break missingId;
      }

      id = R.id.imgLogoIncommingVisitor;
      ImageView imgLogoIncommingVisitor = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoIncommingVisitor == null) {
        break missingId;
      }

      id = R.id.imgLogoVisitorResultsMatch;
      ImageView imgLogoVisitorResultsMatch = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoVisitorResultsMatch == null) {
        break missingId;
      }

      id = R.id.imgNextMonth;
      ImageView imgNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (imgNextMonth == null) {
        break missingId;
      }

      id = R.id.imgOffSeason;
      ImageView imgOffSeason = ViewBindings.findChildViewById(rootView, id);
      if (imgOffSeason == null) {
        break missingId;
      }

      id = R.id.llBtnEvent;
      LinearLayout llBtnEvent = ViewBindings.findChildViewById(rootView, id);
      if (llBtnEvent == null) {
        break missingId;
      }

      id = R.id.llBtnTicket;
      LinearLayout llBtnTicket = ViewBindings.findChildViewById(rootView, id);
      if (llBtnTicket == null) {
        break missingId;
      }

      id = R.id.llComing;
      LinearLayout llComing = ViewBindings.findChildViewById(rootView, id);
      if (llComing == null) {
        break missingId;
      }

      id = R.id.llResultsMatch;
      LinearLayout llResultsMatch = ViewBindings.findChildViewById(rootView, id);
      if (llResultsMatch == null) {
        break missingId;
      }

      id = R.id.llViewIncoming;
      LinearLayout llViewIncoming = ViewBindings.findChildViewById(rootView, id);
      if (llViewIncoming == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayoutCalendar;
      RelativeLayout relativeLayoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCalendar == null) {
        break missingId;
      }

      id = R.id.relativeLayoutView;
      // The view is assigned to a FrameLayout, so if the layout puts this id on another view type
      // the assignment throws ClassCastException instead of breaking out with a missing-id
      // message.
      FrameLayout relativeLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutView == null) {
        break missingId;
      }

      id = R.id.tvDateComming;
      TextView tvDateComming = ViewBindings.findChildViewById(rootView, id);
      if (tvDateComming == null) {
        break missingId;
      }

      id = R.id.tvDateResultMatch;
      TextView tvDateResultMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvDateResultMatch == null) {
        break missingId;
      }

      id = R.id.tvHomeWin;
      TextView tvHomeWin = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeWin == null) {
        break missingId;
      }

      id = R.id.tvMonthYear;
      TextView tvMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthYear == null) {
        break missingId;
      }

      // Underscored ids such as this one are looked up by their exact resource name, even though
      // the constructor parameter and field drop the underscore.
      id = R.id.tvResultsMatch_btnResultsMatch;
      TextView tvResultsMatch_btnResultsMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsMatch_btnResultsMatch == null) {
        break missingId;
      }

      id = R.id.tvStadiumNameLayoutIncomming;
      TextView tvStadiumNameLayoutIncomming = ViewBindings.findChildViewById(rootView, id);
      if (tvStadiumNameLayoutIncomming == null) {
        break missingId;
      }

      id = R.id.tvStadiumNameLayoutResult;
      TextView tvStadiumNameLayoutResult = ViewBindings.findChildViewById(rootView, id);
      if (tvStadiumNameLayoutResult == null) {
        break missingId;
      }

      id = R.id.tvTimeIncomming;
      TextView tvTimeIncomming = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeIncomming == null) {
        break missingId;
      }

      id = R.id.tvTimeMatchToDay;
      TextView tvTimeMatchToDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMatchToDay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVisitorWin;
      TextView tvVisitorWin = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorWin == null) {
        break missingId;
      }

      id = R.id.viewResultsMatch_btnResultsMatch;
      LinearLayout viewResultsMatch_btnResultsMatch = ViewBindings.findChildViewById(rootView, id);
      if (viewResultsMatch_btnResultsMatch == null) {
        break missingId;
      }

      id = R.id.vtGameOver;
      TextView vtGameOver = ViewBindings.findChildViewById(rootView, id);
      if (vtGameOver == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The RelativeLayout cast comes last, so a root of
      // another type throws ClassCastException even after all children were found.
      return new FragmentCalendarScheduleBinding((RelativeLayout) rootView, ImgPrevious,
          appBarCalendar, calendarView, constraintTitle, imgBack, imgBtnFcLimited,
          imgLogoHomeResult, imgLogoIncommingHome, imgLogoIncommingVisitor,
          imgLogoVisitorResultsMatch, imgNextMonth, imgOffSeason, llBtnEvent, llBtnTicket, llComing,
          llResultsMatch, llViewIncoming, progressBar, relativeLayoutCalendar, relativeLayoutView,
          tvDateComming, tvDateResultMatch, tvHomeWin, tvMonthYear, tvResultsMatch_btnResultsMatch,
          tvStadiumNameLayoutIncomming, tvStadiumNameLayoutResult, tvTimeIncomming, tvTimeMatchToDay,
          tvTitle, tvVisitorWin, viewResultsMatch_btnResultsMatch, vtGameOver);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // a readable id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that catches missing views must
    // catch that type. The message is the fixed prefix joined with the resource name, e.g. the
    // full imgBack id name in the example above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
