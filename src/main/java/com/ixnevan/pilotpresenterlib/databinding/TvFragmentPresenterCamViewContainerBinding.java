/*
 * Binds the tv_fragment_presenter_cam_view_container layout. It exposes an expandable text box, a
 * deliver-file indicator, a freeze button, a toolbar and a FrameLayout that hosts a nested
 * fragment. The inflate overloads create the tree and pass its root to bind. bind resolves the
 * five children in order and either builds the binding or throws a NullPointerException naming the
 * first ID it could not find. The IDs in this layout use camelCase names, and bind reads them
 * exactly as written. The root must be a ConstraintLayout.
 */
package com.ixnevan.pilotpresenterlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.libs.expandabletoptextbox.ExpandableTopTextBox;
import com.ixnevan.pilotmarkinglib.ui.FreezeButton;
import com.ixnevan.pilotpresenterlib.ui.deliverfiles.DeliverFileIndicator;
import com.ixnevan.pilottoolbarlib.ui.ToolbarView;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFragmentPresenterCamViewContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableTopTextBox additionalMarkerInfo;

  @NonNull
  public final DeliverFileIndicator deliverFilesIndicator;

  @NonNull
  public final FreezeButton freezeButton;

  @NonNull
  public final FrameLayout specificPresenterFragmentContainer;

  @NonNull
  public final ToolbarView toolbar;

  private TvFragmentPresenterCamViewContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableTopTextBox additionalMarkerInfo,
      @NonNull DeliverFileIndicator deliverFilesIndicator, @NonNull FreezeButton freezeButton,
      @NonNull FrameLayout specificPresenterFragmentContainer, @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.additionalMarkerInfo = additionalMarkerInfo;
    this.deliverFilesIndicator = deliverFilesIndicator;
    this.freezeButton = freezeButton;
    this.specificPresenterFragmentContainer = specificPresenterFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentPresenterCamViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentPresenterCamViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root and not the parent. The
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.tv_fragment_presenter_cam_view_container, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentPresenterCamViewContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step assigns id before its lookup, so the exception after the block names the view
    // whose lookup failed. For example, if only freezeButton and toolbar are absent, freezeButton
    // is reported.
    missingId: {
      id = R.id.additionalMarkerInfo;
      ExpandableTopTextBox additionalMarkerInfo = rootView.findViewById(id);
      if (additionalMarkerInfo == null) {
        break missingId;
      }

      id = R.id.deliverFilesIndicator;
      // A view under this ID that is not a DeliverFileIndicator causes a ClassCastException on
      // assignment, not the missing-ID error; the same applies to every typed lookup here.
      DeliverFileIndicator deliverFilesIndicator = rootView.findViewById(id);
      if (deliverFilesIndicator == null) {
        break missingId;
      }

      id = R.id.freezeButton;
      FreezeButton freezeButton = rootView.findViewById(id);
      if (freezeButton == null) {
        break missingId;
      }

      id = R.id.specificPresenterFragmentContainer;
      FrameLayout specificPresenterFragmentContainer = rootView.findViewById(id);
      if (specificPresenterFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; casting the root to ConstraintLayout can
      // still throw.
      return new TvFragmentPresenterCamViewContainerBinding((ConstraintLayout) rootView,
          additionalMarkerInfo, deliverFilesIndicator, freezeButton, specificPresenterFragmentContainer,
          toolbar);
    }
    // getResourceName returns the full package:type/name form of id, so the message identifies the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
