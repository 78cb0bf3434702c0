/*
 * Binds the activity_qr_code_reader layout, exposing thirteen child views as typed fields. Among
 * them are a camera preview, a graphic overlay, a hollow-area view and a mask view, along with a
 * toolbar, a bottom navigation view, a button, an image, a description text and four Space views.
 * The inflate overloads inflate the layout and hand its root to bind. bind resolves every child in
 * a fixed order and either builds the binding or throws a NullPointerException naming the first id
 * it did not find.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seldedex.ma2.R;
import com.lv.imanara.module.codereader.CameraSourcePreview;
import com.lv.imanara.module.codereader.GraphicOverlay;

import jp.co.telvario.lions.view.parts.LionsQrCodeHollowAreaView;
import jp.co.telvario.lions.view.parts.LionsQrCodeMaskView;

/**
 * Offers view references only; starting or stopping anything held in preview or graphicOverlay is
 * left to the owning code.
 */
public final class ActivityQrCodeReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView ahBottomNavigation;

  @NonNull
  public final Button button;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final LionsQrCodeHollowAreaView hollowArea;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LionsQrCodeMaskView maskArea;

  /**
   * Field types come from the imported view classes, so the lookup succeeds only when the layout's
   * view with this id is an instance of that class.
   */
  @NonNull
  public final CameraSourcePreview preview;

  @NonNull
  public final TextView qrcodeReaderDescription;

  /**
   * The four Space fields are bound like every other view, so removing one from the layout makes
   * bind throw even though a Space draws nothing.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final Space spaceUnderDescription;

  @NonNull
  public final Space spaceUpperDescription;

  @NonNull
  public final MaterialToolbar toolBar;

  /**
   * Stores the references as given with no checks of its own; bind is the only caller and passes
   * only non-null views.
   */
  private ActivityQrCodeReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView ahBottomNavigation, @NonNull Button button,
      @NonNull GraphicOverlay graphicOverlay, @NonNull LionsQrCodeHollowAreaView hollowArea,
      @NonNull ImageView imageView, @NonNull LionsQrCodeMaskView maskArea,
      @NonNull CameraSourcePreview preview, @NonNull TextView qrcodeReaderDescription,
      @NonNull Space spaceBottom, @NonNull Space spaceTop, @NonNull Space spaceUnderDescription,
      @NonNull Space spaceUpperDescription, @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.ahBottomNavigation = ahBottomNavigation;
    this.button = button;
    this.graphicOverlay = graphicOverlay;
    this.hollowArea = hollowArea;
    this.imageView = imageView;
    this.maskArea = maskArea;
    this.preview = preview;
    this.qrcodeReaderDescription = qrcodeReaderDescription;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.spaceUnderDescription = spaceUnderDescription;
    this.spaceUpperDescription = spaceUpperDescription;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root to parent only when attachToParent
   * is true. That pairing requires a non-null parent, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityQrCodeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_code_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order follows the resource ids: ah_bottom_navigation, button, graphicOverlay,
   * hollow_area, imageView, mask_area, preview, qrcode_reader_description, then the four spaces
   * and tool_bar. When several views are missing, only the earliest in this order is reported.
   * Example: with mask_area and tool_bar both absent, the break happens while id is
   * R.id.mask_area.
   */
  @NonNull
  public static ActivityQrCodeReaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ah_bottom_navigation;
      BottomNavigationView ahBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ahBottomNavigation == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.graphicOverlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.hollow_area;
      LionsQrCodeHollowAreaView hollowArea = ViewBindings.findChildViewById(rootView, id);
      if (hollowArea == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mask_area;
      LionsQrCodeMaskView maskArea = ViewBindings.findChildViewById(rootView, id);
      if (maskArea == null) {
        break missingId;
      }

      id = R.id.preview;
      CameraSourcePreview preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.qrcode_reader_description;
      TextView qrcodeReaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeReaderDescription == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.space_under_description;
      Space spaceUnderDescription = ViewBindings.findChildViewById(rootView, id);
      if (spaceUnderDescription == null) {
        break missingId;
      }

      id = R.id.space_upper_description;
      Space spaceUpperDescription = ViewBindings.findChildViewById(rootView, id);
      if (spaceUpperDescription == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeeded; a root other than ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivityQrCodeReaderBinding((ConstraintLayout) rootView, ahBottomNavigation,
          button, graphicOverlay, hollowArea, imageView, maskArea, preview, qrcodeReaderDescription,
          spaceBottom, spaceTop, spaceUnderDescription, spaceUpperDescription, toolBar);
    }
    // id still holds the value from the failed lookup, because the break skips every later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
