/*
 * Binds the tv_fragment_presenter layout and exposes a SceneView plus two FrameLayout containers
 * for session info and stats. The inflate overloads build the tree and call bind. bind finds the
 * three children in order and throws a NullPointerException naming the first missing ID, or
 * otherwise returns the binding. The root view must be a ConstraintLayout.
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

import com.ixnevan.libs.sceneview.SceneView;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFragmentPresenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The type comes from the imported scene-view library, and the result of findViewById is cast to
   * it on assignment; a view of another type under this ID throws ClassCastException.
   */
  @NonNull
  public final SceneView sceneView;

  @NonNull
  public final FrameLayout sessionInfoContainer;

  @NonNull
  public final FrameLayout sessionStatsContainer;

  private TvFragmentPresenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SceneView sceneView, @NonNull FrameLayout sessionInfoContainer,
      @NonNull FrameLayout sessionStatsContainer) {
    this.rootView = rootView;
    this.sceneView = sceneView;
    this.sessionInfoContainer = sessionInfoContainer;
    this.sessionStatsContainer = sessionStatsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentPresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentPresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Because attachToRoot is false, the result is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.tv_fragment_presenter, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentPresenterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out of this block leaves id set to the failing lookup. With session_info_container
    // and session_stats_container both missing, session_info_container is reported.
    missingId: {
      id = R.id.scene_view;
      SceneView sceneView = rootView.findViewById(id);
      if (sceneView == null) {
        break missingId;
      }

      id = R.id.session_info_container;
      FrameLayout sessionInfoContainer = rootView.findViewById(id);
      if (sessionInfoContainer == null) {
        break missingId;
      }

      id = R.id.session_stats_container;
      FrameLayout sessionStatsContainer = rootView.findViewById(id);
      if (sessionStatsContainer == null) {
        break missingId;
      }

      // Runs only after all three views were found; the root cast to ConstraintLayout happens here
      // and can fail.
      return new TvFragmentPresenterBinding((ConstraintLayout) rootView, sceneView,
          sessionInfoContainer, sessionStatsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
