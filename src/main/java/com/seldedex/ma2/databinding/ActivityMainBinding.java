/*
 * Binds the activity_main layout, exposing two guidelines, a fragment container, a bottom
 * navigation view and one more view as typed fields. The inflate overloads inflate the layout and
 * pass its root to bind. bind resolves every child and builds the binding, or throws a
 * NullPointerException naming the first id it fails to find.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seldedex.ma2.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final FragmentContainerView homeMainContentView;

  @NonNull
  public final BottomNavigationView homeNavigation;

  /**
   * Typed as plain View, so whatever view class carries this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View myTicketView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull FragmentContainerView homeMainContentView,
      @NonNull BottomNavigationView homeNavigation, @NonNull View myTicketView) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.homeMainContentView = homeMainContentView;
    this.homeNavigation = homeNavigation;
    this.myTicketView = myTicketView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the root itself; it is added manually only when attachToParent is
   * true, and parent must then be non-null.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order guideline1, guideline2, home_main_content_view, home_navigation,
   * myTicketView. Resource ids in snake case map to camel-case fields. Example: if both
   * home_navigation and myTicketView are absent, id stops at R.id.home_navigation, so only that
   * name appears in the exception.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.home_main_content_view;
      FragmentContainerView homeMainContentView = ViewBindings.findChildViewById(rootView, id);
      if (homeMainContentView == null) {
        break missingId;
      }

      id = R.id.home_navigation;
      BottomNavigationView homeNavigation = ViewBindings.findChildViewById(rootView, id);
      if (homeNavigation == null) {
        break missingId;
      }

      id = R.id.myTicketView;
      View myTicketView = ViewBindings.findChildViewById(rootView, id);
      if (myTicketView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, guideline1, guideline2,
          homeMainContentView, homeNavigation, myTicketView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
