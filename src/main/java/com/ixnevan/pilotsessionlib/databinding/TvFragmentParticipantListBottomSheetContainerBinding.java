/*
 * View binding for tv_fragment_participant_list_bottom_sheet_container, whose root FrameLayout is
 * its only bound view. There are no id lookups, so bind cannot fail on a missing child. It throws
 * only for a null root or for a root that is not a FrameLayout.
 */
package com.ixnevan.pilotsessionlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFragmentParticipantListBottomSheetContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, exposed under the root's id name.
   */
  @NonNull
  public final FrameLayout fragmentParticipantListBottomSheetContainer;

  private TvFragmentParticipantListBottomSheetContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentParticipantListBottomSheetContainer) {
    this.rootView = rootView;
    this.fragmentParticipantListBottomSheetContainer = fragmentParticipantListBottomSheetContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentParticipantListBottomSheetContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentParticipantListBottomSheetContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.tv_fragment_participant_list_bottom_sheet_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentParticipantListBottomSheetContainerBinding bind(@NonNull View rootView) {
    // An explicit check, since no findViewById call would otherwise fail on a null root; the
    // message is the parameter name, not a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout fragmentParticipantListBottomSheetContainer = (FrameLayout) rootView;

    return new TvFragmentParticipantListBottomSheetContainerBinding((FrameLayout) rootView,
        fragmentParticipantListBottomSheetContainer);
  }
}
