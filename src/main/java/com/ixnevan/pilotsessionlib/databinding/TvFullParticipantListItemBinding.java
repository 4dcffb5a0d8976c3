/*
 * View binding for tv_full_participant_list_item, a LinearLayout row with a name TextView and a
 * ParticipantView. It is either inflated directly or bound by TvFragmentFullParticipantListBinding
 * to the presenter item included in that layout. bind finds both children, throwing
 * NullPointerException with the missing id's resource name, and then casts the root.
 */
package com.ixnevan.pilotsessionlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.pilotsessionlib.ui.elements.ParticipantView;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFullParticipantListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fullParticipantListItemName;

  @NonNull
  public final ParticipantView fullParticipantListItemView;

  /**
   * The same object as rootView, exposed under the root's id.
   */
  @NonNull
  public final LinearLayout participantItem;

  private TvFullParticipantListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fullParticipantListItemName,
      @NonNull ParticipantView fullParticipantListItemView, @NonNull LinearLayout participantItem) {
    this.rootView = rootView;
    this.fullParticipantListItemName = fullParticipantListItemName;
    this.fullParticipantListItemView = fullParticipantListItemView;
    this.participantItem = participantItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFullParticipantListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFullParticipantListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_full_participant_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFullParticipantListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The name is checked before the participant view, so with both absent the message names
      // full_participant_list_item_name.
      id = R.id.full_participant_list_item_name;
      TextView fullParticipantListItemName = rootView.findViewById(id);
      if (fullParticipantListItemName == null) {
        break missingId;
      }

      id = R.id.full_participant_list_item_view;
      ParticipantView fullParticipantListItemView = rootView.findViewById(id);
      if (fullParticipantListItemView == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed; a root of another type throws
      // ClassCastException here rather than a missing-id error.
      LinearLayout participantItem = (LinearLayout) rootView;

      return new TvFullParticipantListItemBinding((LinearLayout) rootView,
          fullParticipantListItemName, fullParticipantListItemView, participantItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
