/*
 * Wraps the view tree inflated from the tv_deliver_file_indicator layout and holds direct
 * references to its background, error, received-button, progress-bar and dot children, so callers
 * need not look them up again. Both inflate overloads build the tree and pass its root to bind.
 * bind resolves each child ID in a fixed order and builds the object only if every one is found;
 * otherwise it throws and names the first ID that was missing. The root must be a
 * ConstraintLayout, and it is kept twice: as the private root and as
 * deliverFileIndicatorRootLayout.
 */
package com.ixnevan.pilotpresenterlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvDeliverFileIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deliverFileIndicatorBackground;

  /**
   * This is the same object as rootView, because bind passes the cast root for both constructor
   * arguments; a change made through either reference affects the other.
   */
  @NonNull
  public final ConstraintLayout deliverFileIndicatorRootLayout;

  @NonNull
  public final ImageView errorIndicator;

  @NonNull
  public final ImageView fileReceivedButton;

  @NonNull
  public final ProgressBar indicatorProgressBar;

  @NonNull
  public final ImageView newFileDot;

  private TvDeliverFileIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deliverFileIndicatorBackground,
      @NonNull ConstraintLayout deliverFileIndicatorRootLayout, @NonNull ImageView errorIndicator,
      @NonNull ImageView fileReceivedButton, @NonNull ProgressBar indicatorProgressBar,
      @NonNull ImageView newFileDot) {
    this.rootView = rootView;
    this.deliverFileIndicatorBackground = deliverFileIndicatorBackground;
    this.deliverFileIndicatorRootLayout = deliverFileIndicatorRootLayout;
    this.errorIndicator = errorIndicator;
    this.fileReceivedButton = fileReceivedButton;
    this.indicatorProgressBar = indicatorProgressBar;
    this.newFileDot = newFileDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvDeliverFileIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvDeliverFileIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // happens separately below. If attachToRoot were true, inflate would return the parent, and
    // bind would receive the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.tv_deliver_file_indicator, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvDeliverFileIndicatorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup, so breaking out of this labeled block leaves id
    // pointing at the failing view. If both error_indicator and new_file_dot are absent,
    // error_indicator is reported because it is checked first.
    missingId: {
      id = R.id.deliver_file_indicator_background;
      ImageView deliverFileIndicatorBackground = rootView.findViewById(id);
      if (deliverFileIndicatorBackground == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException even when every child exists.
      ConstraintLayout deliverFileIndicatorRootLayout = (ConstraintLayout) rootView;

      id = R.id.error_indicator;
      ImageView errorIndicator = rootView.findViewById(id);
      if (errorIndicator == null) {
        break missingId;
      }

      id = R.id.file_received_button;
      ImageView fileReceivedButton = rootView.findViewById(id);
      if (fileReceivedButton == null) {
        break missingId;
      }

      id = R.id.indicator_progress_bar;
      ProgressBar indicatorProgressBar = rootView.findViewById(id);
      if (indicatorProgressBar == null) {
        break missingId;
      }

      id = R.id.new_file_dot;
      ImageView newFileDot = rootView.findViewById(id);
      if (newFileDot == null) {
        break missingId;
      }

      return new TvDeliverFileIndicatorBinding((ConstraintLayout) rootView,
          deliverFileIndicatorBackground, deliverFileIndicatorRootLayout, errorIndicator,
          fileReceivedButton, indicatorProgressBar, newFileDot);
    }
    // getResourceName turns the integer ID into its full package:type/name form for the message,
    // and it throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
