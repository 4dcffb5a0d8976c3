/*
 * Binds the tv_fragment_presenter_container layout and exposes three FrameLayout containers, for a
 * participant list, a participant-list side sheet and a presenter fragment, plus a
 * TranslationView. The inflate overloads build the tree and delegate to bind. bind looks up the
 * four children in order and either returns the binding or throws a NullPointerException carrying
 * the resource name of the first missing ID. The root view must be a ConstraintLayout.
 */
package com.ixnevan.pilotpresenterlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.pilotpresenterlib.ui.TranslationView;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFragmentPresenterContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This container and participantListSideSheetContainer are both required; bind fails if either
   * ID is absent from the layout.
   */
  @NonNull
  public final FrameLayout participantListContainer;

  @NonNull
  public final FrameLayout participantListSideSheetContainer;

  @NonNull
  public final FrameLayout presenterFragmentContainer;

  @NonNull
  public final TranslationView translationView;

  private TvFragmentPresenterContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout participantListContainer,
      @NonNull FrameLayout participantListSideSheetContainer,
      @NonNull FrameLayout presenterFragmentContainer, @NonNull TranslationView translationView) {
    this.rootView = rootView;
    this.participantListContainer = participantListContainer;
    this.participantListSideSheetContainer = participantListSideSheetContainer;
    this.presenterFragmentContainer = presenterFragmentContainer;
    this.translationView = translationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentPresenterContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentPresenterContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root bind expects. The
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.tv_fragment_presenter_container, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentPresenterContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The lookup order decides which ID the exception names. With participant_list_container and
    // translation_view both missing, participant_list_container is reported because it is checked
    // first.
    missingId: {
      id = R.id.participant_list_container;
      FrameLayout participantListContainer = rootView.findViewById(id);
      if (participantListContainer == null) {
        break missingId;
      }

      id = R.id.participant_list_side_sheet_container;
      FrameLayout participantListSideSheetContainer = rootView.findViewById(id);
      if (participantListSideSheetContainer == null) {
        break missingId;
      }

      id = R.id.presenter_fragment_container;
      FrameLayout presenterFragmentContainer = rootView.findViewById(id);
      if (presenterFragmentContainer == null) {
        break missingId;
      }

      id = R.id.translation_view;
      // The result is cast to TranslationView on assignment, so a view of another type under this
      // ID throws ClassCastException.
      TranslationView translationView = rootView.findViewById(id);
      if (translationView == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the cast of the root may still
      // fail.
      return new TvFragmentPresenterContainerBinding((ConstraintLayout) rootView,
          participantListContainer, participantListSideSheetContainer, presenterFragmentContainer,
          translationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
