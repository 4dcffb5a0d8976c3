/*
 * View binding for tv_fragment_screen_sharing: a ConstraintLayout root with a FrameLayout
 * container and a ToolbarView. bind looks up the container and then the toolbar, throwing
 * NullPointerException with the missing id's resource name. It casts the root only once both are
 * found.
 */
package com.ixnevan.pilotsessionlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.pilottoolbarlib.ui.ToolbarView;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFragmentScreenSharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout screenSharingContainer;

  /**
   * The ToolbarView is held directly rather than as a nested binding; a view of another class
   * under this id throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ToolbarView toolbar;

  private TvFragmentScreenSharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout screenSharingContainer, @NonNull ToolbarView toolbar) {
    this.rootView = rootView;
    this.screenSharingContainer = screenSharingContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentScreenSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentScreenSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.tv_fragment_screen_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentScreenSharingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: a layout without screen_sharing_container stops here, and the message names that
      // id without checking the toolbar.
      id = R.id.screen_sharing_container;
      FrameLayout screenSharingContainer = rootView.findViewById(id);
      if (screenSharingContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarView toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new TvFragmentScreenSharingBinding((ConstraintLayout) rootView,
          screenSharingContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
