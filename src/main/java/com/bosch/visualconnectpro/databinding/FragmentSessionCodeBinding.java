/*
 * Holds typed references to the views of the fragment_session_code layout so callers can skip
 * repeated lookups. Either inflate overload reads the layout and passes its root to bind. bind
 * looks up the close button, description, progress bar, code text and label by id. It builds the
 * holder only when all five are found, and otherwise throws an exception naming the first missing
 * id. All fields are final, so a holder always refers to one inflated tree.
 */
package com.bosch.visualconnectpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.visualconnectpro.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSessionCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton sessionCodeClose;

  @NonNull
  public final TextView sessionCodeDescription;

  @NonNull
  public final ProgressBar sessionCodeProgressBar;

  @NonNull
  public final TextView sessionCodeTextview;

  @NonNull
  public final TextView sessionCodeTextviewLabel;

  private FragmentSessionCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton sessionCodeClose, @NonNull TextView sessionCodeDescription,
      @NonNull ProgressBar sessionCodeProgressBar, @NonNull TextView sessionCodeTextview,
      @NonNull TextView sessionCodeTextviewLabel) {
    this.rootView = rootView;
    this.sessionCodeClose = sessionCodeClose;
    this.sessionCodeDescription = sessionCodeDescription;
    this.sessionCodeProgressBar = sessionCodeProgressBar;
    this.sessionCodeTextview = sessionCodeTextview;
    this.sessionCodeTextviewLabel = sessionCodeTextviewLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given, so the parent only
    // supplies layout parameters; attaching happens only through the explicit addView below when
    // requested.
    View root = inflater.inflate(R.layout.fragment_session_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before checking it, so when a break leaves this block, id
    // still names the view that was not found; for example, a missing progress bar makes the
    // message carry the resource name of session_code_progress_bar.
    missingId: {
      id = R.id.session_code_close;
      MaterialButton sessionCodeClose = (MaterialButton) rootView.findViewById(id);
      if (sessionCodeClose == null) {
        break missingId;
      }

      id = R.id.session_code_description;
      TextView sessionCodeDescription = (TextView) rootView.findViewById(id);
      if (sessionCodeDescription == null) {
        break missingId;
      }

      id = R.id.session_code_progress_bar;
      ProgressBar sessionCodeProgressBar = (ProgressBar) rootView.findViewById(id);
      if (sessionCodeProgressBar == null) {
        break missingId;
      }

      id = R.id.session_code_textview;
      TextView sessionCodeTextview = (TextView) rootView.findViewById(id);
      if (sessionCodeTextview == null) {
        break missingId;
      }

      id = R.id.session_code_textview_label;
      TextView sessionCodeTextviewLabel = (TextView) rootView.findViewById(id);
      if (sessionCodeTextviewLabel == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast to ConstraintLayout, so a
      // root of another type fails here with a ClassCastException.
      return new FragmentSessionCodeBinding((ConstraintLayout) rootView, sessionCodeClose,
          sessionCodeDescription, sessionCodeProgressBar, sessionCodeTextview,
          sessionCodeTextviewLabel);
    }
    // getResourceName turns the stored int id into its full resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
