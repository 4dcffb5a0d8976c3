/*
 * View binding for tv_fragment_participant_list: a ConstraintLayout root containing an image
 * button, a text view and a LinearLayout list. bind looks up the three children in order. It
 * either returns a binding that holds them or throws NullPointerException naming the first missing
 * id. inflate produces the view tree and then calls bind.
 */
package com.ixnevan.pilotsessionlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFragmentParticipantListBinding implements ViewBinding {
  /**
   * Root of the layout; unlike the other fields, it is cast in bind rather than found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView openParticipantListButton;

  @NonNull
  public final TextView openParticipantListTextView;

  /**
   * Container found by the participant_list id; bind only requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout participantList;

  private TvFragmentParticipantListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView openParticipantListButton, @NonNull TextView openParticipantListTextView,
      @NonNull LinearLayout participantList) {
    this.rootView = rootView;
    this.openParticipantListButton = openParticipantListButton;
    this.openParticipantListTextView = openParticipantListTextView;
    this.participantList = participantList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentParticipantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentParticipantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tv_fragment_participant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentParticipantListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets which id is reported: if both the button and the text view are absent,
      // the message names open_participant_list_button.
      id = R.id.open_participant_list_button;
      ImageView openParticipantListButton = rootView.findViewById(id);
      if (openParticipantListButton == null) {
        break missingId;
      }

      id = R.id.open_participant_list_text_view;
      TextView openParticipantListTextView = rootView.findViewById(id);
      if (openParticipantListTextView == null) {
        break missingId;
      }

      id = R.id.participant_list;
      LinearLayout participantList = rootView.findViewById(id);
      if (participantList == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout passes all lookups and
      // then throws ClassCastException.
      return new TvFragmentParticipantListBinding((ConstraintLayout) rootView,
          openParticipantListButton, openParticipantListTextView, participantList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
