/*
 * Binds a layout whose LinearLayout root contains one required LinearLayout,
 * llLayoutDayLegendText. inflate builds the layout and then calls bind. bind returns the binding
 * only when that child is found, and throws NullPointerException naming the ID otherwise.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class CalendarHeaderScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLayoutDayLegendText;

  private CalendarHeaderScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLayoutDayLegendText) {
    this.rootView = rootView;
    this.llLayoutDayLegendText = llLayoutDayLegendText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarHeaderScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarHeaderScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params fit the parent; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.calendar_header_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarHeaderScheduleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so a break out of this block leaves it naming the missing view
    // for the message below.
    missingId: {
      id = R.id.ll_layout_day_legend_text;
      LinearLayout llLayoutDayLegendText = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutDayLegendText == null) {
        break missingId;
      }

      return new CalendarHeaderScheduleBinding((LinearLayout) rootView, llLayoutDayLegendText);
    }
    // The resource name, not the number, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
