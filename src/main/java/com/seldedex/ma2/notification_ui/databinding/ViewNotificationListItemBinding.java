/*
 * Binds one notification list row, with the image, message and send-date views resolved from the
 * notification_ui module's R. inflate builds the layout and passes it to bind, which looks up the
 * three children in order. If one is missing, bind throws a NullPointerException that names its
 * ID. Otherwise it returns an instance whose fields are never null. The layout IDs are snake_case
 * while the fields are camelCase.
 */
package com.seldedex.ma2.notification_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldedex.ma2.notification_ui.R;

/**
 * Typed handle to view_notification_list_item: the image, message and send date of one received
 * notification.
 */
public final class ViewNotificationListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView rather than ImageView, so callers can use its shape and stroke API
   * directly.
   */
  @NonNull
  public final ShapeableImageView imageViewContent;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewSendDatetime;

  /**
   * Private, so every instance has passed all three lookups in bind.
   */
  private ViewNotificationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageViewContent, @NonNull TextView textViewMessage,
      @NonNull TextView textViewSendDatetime) {
    this.rootView = rootView;
    this.imageViewContent = imageViewContent;
    this.textViewMessage = textViewMessage;
    this.textViewSendDatetime = textViewSendDatetime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static ViewNotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.view_notification_list_item, parent, false);
    // attachToParent true needs a non-null parent, since the view is added to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block, keeping its ID for the error message.
    int id;
    missingId: {
      // The lookup searches each child's subtree but not the root; a root that is not a ViewGroup
      // makes this null, so bind fails here and never reaches the cast.
      id = R.id.image_view_content;
      // The view with this ID must be a ShapeableImageView, whose stroke colour the adapter sets.
      ShapeableImageView imageViewContent = ViewBindings.findChildViewById(rootView, id);
      // A view with this ID of another class throws ClassCastException at the assignment above,
      // before this null check.
      if (imageViewContent == null) {
        break missingId;
      }

      // Checked after the image, so when several views are missing, the error names the earliest
      // in this order.
      id = R.id.text_view_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.text_view_send_datetime;
      TextView textViewSendDatetime = ViewBindings.findChildViewById(rootView, id);
      if (textViewSendDatetime == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ViewNotificationListItemBinding((ConstraintLayout) rootView, imageViewContent,
          textViewMessage, textViewSendDatetime);
    }
    // id holds the failed lookup's ID; its name has the form "package:id/entry", ending for
    // instance in "id/text_view_message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
