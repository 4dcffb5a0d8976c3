/*
 * Wraps the secondary-display screen sharing layout, exposing its single OpenGLView child next to
 * the ConstraintLayout root. inflate inflates the layout detached, optionally adds it to the
 * parent, then passes it to bind. bind finds the view by id, or throws with that id's resource
 * name if it is absent.
 */
package com.ixnevan.pilotsessionlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.pilotsessionlib.ui.elements.OpenGLView;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvSecondaryDisplayScreenSharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OpenGLView screenSharingView;

  private TvSecondaryDisplayScreenSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull OpenGLView screenSharingView) {
    this.rootView = rootView;
    this.screenSharingView = screenSharingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvSecondaryDisplayScreenSharingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvSecondaryDisplayScreenSharingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view. Parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.tv_secondary_display_screen_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvSecondaryDisplayScreenSharingBinding bind(@NonNull View rootView) {
    // The id is kept so a missing view can be reported by name below.
    int id;
    // Breaking out skips the constructor and falls through to the error path with id set to the
    // missing view.
    missingId: {
      id = R.id.screen_sharing_view;
      OpenGLView screenSharingView = rootView.findViewById(id);
      if (screenSharingView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new TvSecondaryDisplayScreenSharingBinding((ConstraintLayout) rootView,
          screenSharingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
