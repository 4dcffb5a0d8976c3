/*
 * Holds typed references to the views of the participant tile layout so callers avoid repeated
 * lookups. Both inflate overloads lead to bind, which looks up five child views by id. It either
 * builds the binding or throws, naming the first id it could not find. The inflated root must be a
 * ConstraintLayout because bind casts it, and getRoot returns that same root.
 */
package com.ixnevan.pilotsessionlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.avatarlib.view.RoundAvatarImageView;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvParticipantViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView participantColor;

  @NonNull
  public final ProgressBar participantPendingProgressBar;

  @NonNull
  public final RoundAvatarImageView participantProfilePicture;

  @NonNull
  public final ImageView participantProfilePicturePlaceholder;

  @NonNull
  public final TextView participantProfileTextView;

  private TvParticipantViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView participantColor, @NonNull ProgressBar participantPendingProgressBar,
      @NonNull RoundAvatarImageView participantProfilePicture,
      @NonNull ImageView participantProfilePicturePlaceholder,
      @NonNull TextView participantProfileTextView) {
    this.rootView = rootView;
    this.participantColor = participantColor;
    this.participantPendingProgressBar = participantPendingProgressBar;
    this.participantProfilePicture = participantProfilePicture;
    this.participantProfilePicturePlaceholder = participantProfilePicturePlaceholder;
    this.participantProfileTextView = participantProfileTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvParticipantViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvParticipantViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params.
    // Attaching is done by the addView below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tv_participant_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvParticipantViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name below.
    int id;
    // Any failed lookup breaks out of this block to the single error path after it, with id still
    // holding the id of the absent view. Lookups stop at the first miss, so a layout lacking both
    // the progress bar and the placeholder reports only the progress bar.
    missingId: {
      id = R.id.participant_color;
      ImageView participantColor = rootView.findViewById(id);
      if (participantColor == null) {
        break missingId;
      }

      id = R.id.participant_pending_progress_bar;
      ProgressBar participantPendingProgressBar = rootView.findViewById(id);
      if (participantPendingProgressBar == null) {
        break missingId;
      }

      id = R.id.participant_profile_picture;
      RoundAvatarImageView participantProfilePicture = rootView.findViewById(id);
      if (participantProfilePicture == null) {
        break missingId;
      }

      id = R.id.participant_profile_picture_placeholder;
      ImageView participantProfilePicturePlaceholder = rootView.findViewById(id);
      if (participantProfilePicturePlaceholder == null) {
        break missingId;
      }

      id = R.id.participant_profile_text_view;
      TextView participantProfileTextView = rootView.findViewById(id);
      if (participantProfileTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups found views. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new TvParticipantViewBinding((ConstraintLayout) rootView, participantColor,
          participantPendingProgressBar, participantProfilePicture,
          participantProfilePicturePlaceholder, participantProfileTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
