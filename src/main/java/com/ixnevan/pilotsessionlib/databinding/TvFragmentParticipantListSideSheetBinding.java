/*
 * View binding for tv_fragment_participant_list_side_sheet: a ConstraintLayout root holding a
 * FrameLayout side sheet and a plain touch_outside view. inflate builds the tree and calls bind.
 * bind casts the root, looks up the two children, and throws NullPointerException with the
 * resource name of the first one that is missing.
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

import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFragmentParticipantListSideSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentSideSheet;

  @NonNull
  public final FrameLayout sideSheet;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies bind.
   */
  @NonNull
  public final View touchOutside;

  private TvFragmentParticipantListSideSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentSideSheet, @NonNull FrameLayout sideSheet,
      @NonNull View touchOutside) {
    this.rootView = rootView;
    this.fragmentSideSheet = fragmentSideSheet;
    this.sideSheet = sideSheet;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentParticipantListSideSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentParticipantListSideSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tv_fragment_participant_list_side_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentParticipantListSideSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the lookups; a root of another type fails with ClassCastException
      // even when both children exist.
      ConstraintLayout fragmentSideSheet = (ConstraintLayout) rootView;

      id = R.id.side_sheet;
      FrameLayout sideSheet = rootView.findViewById(id);
      if (sideSheet == null) {
        break missingId;
      }

      // Checked after side_sheet, so when both are absent the message names side_sheet.
      id = R.id.touch_outside;
      View touchOutside = rootView.findViewById(id);
      if (touchOutside == null) {
        break missingId;
      }

      return new TvFragmentParticipantListSideSheetBinding((ConstraintLayout) rootView,
          fragmentSideSheet, sideSheet, touchOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
