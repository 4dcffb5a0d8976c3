/*
 * Binds the tv_fragment_live_marking_introduction layout and exposes an arrow indicator, a draw
 * indicator, two instruction texts, a confirm control and a guideline. The inflate overloads
 * create the tree and pass its root to bind. bind resolves the six children in a fixed order, with
 * one missing-ID exit, and constructs the binding only when all six are present. A missing view
 * yields a NullPointerException whose message carries that view's resource name. The root must be
 * a ConstraintLayout.
 */
package com.ixnevan.pilotpresenterlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.pilotmarkinglib.ui.ArrowIndicatorLayout;
import com.ixnevan.pilotmarkinglib.ui.DrawIndicatorLayout;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFragmentLiveMarkingIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArrowIndicatorLayout arrowIndicator;

  /**
   * Typed as plain View, so the layout may use any view class under this ID without a cast
   * failure.
   */
  @NonNull
  public final View confirmButton;

  @NonNull
  public final DrawIndicatorLayout drawIndicator;

  @NonNull
  public final TextView instructionArrow;

  @NonNull
  public final TextView instructionDraw;

  /**
   * A ConstraintLayout Guideline is itself a View, so findViewById returns it like any other
   * child.
   */
  @NonNull
  public final Guideline topGuideline;

  private TvFragmentLiveMarkingIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArrowIndicatorLayout arrowIndicator, @NonNull View confirmButton,
      @NonNull DrawIndicatorLayout drawIndicator, @NonNull TextView instructionArrow,
      @NonNull TextView instructionDraw, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.arrowIndicator = arrowIndicator;
    this.confirmButton = confirmButton;
    this.drawIndicator = drawIndicator;
    this.instructionArrow = instructionArrow;
    this.instructionDraw = instructionDraw;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentLiveMarkingIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentLiveMarkingIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root and not the parent,
    // which bind needs. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.tv_fragment_live_marking_introduction, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentLiveMarkingIntroductionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order of assignment. If several views are absent, the first in this order
    // is named; for example, with both draw_indicator and topGuideline missing, draw_indicator is
    // reported.
    missingId: {
      id = R.id.arrow_indicator;
      ArrowIndicatorLayout arrowIndicator = rootView.findViewById(id);
      if (arrowIndicator == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      View confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.draw_indicator;
      DrawIndicatorLayout drawIndicator = rootView.findViewById(id);
      if (drawIndicator == null) {
        break missingId;
      }

      id = R.id.instruction_arrow;
      TextView instructionArrow = rootView.findViewById(id);
      if (instructionArrow == null) {
        break missingId;
      }

      id = R.id.instruction_draw;
      TextView instructionDraw = rootView.findViewById(id);
      if (instructionDraw == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = rootView.findViewById(id);
      if (topGuideline == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null. The cast of the root can still throw
      // ClassCastException.
      return new TvFragmentLiveMarkingIntroductionBinding((ConstraintLayout) rootView,
          arrowIndicator, confirmButton, drawIndicator, instructionArrow, instructionDraw,
          topGuideline);
    }
    // id still holds the ID of the lookup that broke out of the block, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
