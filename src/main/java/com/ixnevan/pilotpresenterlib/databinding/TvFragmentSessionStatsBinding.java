/*
 * Binds the tv_fragment_session_stats layout. It exposes a scrollable stats area with its text,
 * toggle buttons for stats and a depth map, a video-stream config button, a video-stream info text
 * and a ConstraintLayout Group. The inflate overloads create the tree and call bind. bind resolves
 * the seven children in a fixed order and builds the binding only if all seven exist; otherwise it
 * throws a NullPointerException naming the first missing ID. The root must be a ConstraintLayout.
 */
package com.ixnevan.pilotpresenterlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFragmentSessionStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView statsLayout;

  @NonNull
  public final TextView statsTextView;

  @NonNull
  public final MaterialButton toggleDepthMapButton;

  @NonNull
  public final MaterialButton toggleStatsButton;

  @NonNull
  public final MaterialButton videoStreamConfigButton;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * group's visibility shows or hides those views together.
   */
  @NonNull
  public final Group videoStreamGroup;

  @NonNull
  public final TextView videoStreamInfoTextView;

  private TvFragmentSessionStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView statsLayout, @NonNull TextView statsTextView,
      @NonNull MaterialButton toggleDepthMapButton, @NonNull MaterialButton toggleStatsButton,
      @NonNull MaterialButton videoStreamConfigButton, @NonNull Group videoStreamGroup,
      @NonNull TextView videoStreamInfoTextView) {
    this.rootView = rootView;
    this.statsLayout = statsLayout;
    this.statsTextView = statsTextView;
    this.toggleDepthMapButton = toggleDepthMapButton;
    this.toggleStatsButton = toggleStatsButton;
    this.videoStreamConfigButton = videoStreamConfigButton;
    this.videoStreamGroup = videoStreamGroup;
    this.videoStreamInfoTextView = videoStreamInfoTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentSessionStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentSessionStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root and not the parent; a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.tv_fragment_session_stats, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentSessionStatsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out of the block leaves id at the failing lookup. For example, with
    // toggle_stats_button and videoStreamGroup both absent, toggle_stats_button is reported
    // because it comes earlier.
    missingId: {
      id = R.id.stats_layout;
      ScrollView statsLayout = rootView.findViewById(id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.stats_text_view;
      TextView statsTextView = rootView.findViewById(id);
      if (statsTextView == null) {
        break missingId;
      }

      id = R.id.toggle_depth_map_button;
      // Assignment casts the result to MaterialButton; a view of another type under this ID throws
      // ClassCastException instead of the missing-ID error.
      MaterialButton toggleDepthMapButton = rootView.findViewById(id);
      if (toggleDepthMapButton == null) {
        break missingId;
      }

      id = R.id.toggle_stats_button;
      MaterialButton toggleStatsButton = rootView.findViewById(id);
      if (toggleStatsButton == null) {
        break missingId;
      }

      // This ID and the two after it use camelCase names, unlike the snake_case IDs above; bind
      // reads each exactly as written.
      id = R.id.videoStreamConfigButton;
      MaterialButton videoStreamConfigButton = rootView.findViewById(id);
      if (videoStreamConfigButton == null) {
        break missingId;
      }

      id = R.id.videoStreamGroup;
      Group videoStreamGroup = rootView.findViewById(id);
      if (videoStreamGroup == null) {
        break missingId;
      }

      id = R.id.videoStreamInfoTextView;
      TextView videoStreamInfoTextView = rootView.findViewById(id);
      if (videoStreamInfoTextView == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null. The cast of the root to
      // ConstraintLayout can still throw ClassCastException.
      return new TvFragmentSessionStatsBinding((ConstraintLayout) rootView, statsLayout,
          statsTextView, toggleDepthMapButton, toggleStatsButton, videoStreamConfigButton,
          videoStreamGroup, videoStreamInfoTextView);
    }
    // getResourceName expands the integer id into its package:type/name form, and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
