/*
 * Inflates the session activity layout and holds typed references to its root ConstraintLayout and
 * two FrameLayout containers. inflate builds the view tree and hands it to bind, which looks up
 * each required child by id and fails at once when one is absent, so a binding never holds a null
 * view.
 */
package com.ixnevan.sdk.assistarsessionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.sdk.assistarsessionui.resources.R;

/**
 * A view Binding object can inflate XML layout resources and provide type-safe references
 * to the views within them.
 */
public final class TvActivitySessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout incomingCallContainer;

  private TvActivitySessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout incomingCallContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.incomingCallContainer = incomingCallContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvActivitySessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvActivitySessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true; the parent only supplies
    // layout parameters, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.tv_activity_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvActivitySessionBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, on failure, it names the first view that was
    // missing.
    int id = R.id.fragment_container;
    FrameLayout fragmentContainer = rootView.findViewById(id);
    if (fragmentContainer != null) {
      id = R.id.incoming_call_container;
      FrameLayout incomingCallContainer = rootView.findViewById(id);
      if (incomingCallContainer != null) {
        // The cast requires rootView itself to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new TvActivitySessionBinding((ConstraintLayout) rootView, fragmentContainer,
            incomingCallContainer);
      }
    }
    // Example: if fragment_container exists but incoming_call_container does not, id still holds
    // incoming_call_container, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
