/*
 * View binding for the tv_fragment_full_participant_list layout: a LinearLayout root holding
 * headlines, dismiss controls, a scroll view, two RecyclerViews and one included presenter item.
 * inflate builds the tree and hands it to bind. bind checks the eleven required descendants in a
 * fixed order and binds the included item through TvFullParticipantListItemBinding.bind. It throws
 * NullPointerException naming the first id it cannot find, and the constructor only stores the
 * references it is given.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFragmentFullParticipantListBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object as fragmentFullParticipantList.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root LinearLayout, taken by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final LinearLayout fragmentFullParticipantList;

  @NonNull
  public final ImageView fullParticipantListDismiss;

  @NonNull
  public final TextView fullParticipantListDismissText;

  @NonNull
  public final TextView fullParticipantListExpertsHeadline;

  @NonNull
  public final TextView fullParticipantListHeadline;

  @NonNull
  public final TextView fullParticipantListPresenterHeadline;

  /**
   * Binding for the included presenter row; its name text and ParticipantView are reached through
   * this object's fields, not looked up in this class.
   */
  @NonNull
  public final TvFullParticipantListItemBinding fullParticipantListPresenterViewItem;

  /**
   * Experts list; bind only locates it, and no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView fullParticipantListRecyclerviewExperts;

  /**
   * Viewer list; like the experts list, bind only locates it.
   */
  @NonNull
  public final RecyclerView fullParticipantListRecyclerviewViewer;

  /**
   * findViewById's result is assigned to this type in bind, so a view of another class under this
   * id throws ClassCastException there.
   */
  @NonNull
  public final NestedScrollView fullParticipantListScrollView;

  @NonNull
  public final ImageView fullParticipantListSlideHolder;

  @NonNull
  public final TextView fullParticipantListViewersHeadline;

  private TvFragmentFullParticipantListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentFullParticipantList, @NonNull ImageView fullParticipantListDismiss,
      @NonNull TextView fullParticipantListDismissText,
      @NonNull TextView fullParticipantListExpertsHeadline,
      @NonNull TextView fullParticipantListHeadline,
      @NonNull TextView fullParticipantListPresenterHeadline,
      @NonNull TvFullParticipantListItemBinding fullParticipantListPresenterViewItem,
      @NonNull RecyclerView fullParticipantListRecyclerviewExperts,
      @NonNull RecyclerView fullParticipantListRecyclerviewViewer,
      @NonNull NestedScrollView fullParticipantListScrollView,
      @NonNull ImageView fullParticipantListSlideHolder,
      @NonNull TextView fullParticipantListViewersHeadline) {
    this.rootView = rootView;
    this.fragmentFullParticipantList = fragmentFullParticipantList;
    this.fullParticipantListDismiss = fullParticipantListDismiss;
    this.fullParticipantListDismissText = fullParticipantListDismissText;
    this.fullParticipantListExpertsHeadline = fullParticipantListExpertsHeadline;
    this.fullParticipantListHeadline = fullParticipantListHeadline;
    this.fullParticipantListPresenterHeadline = fullParticipantListPresenterHeadline;
    this.fullParticipantListPresenterViewItem = fullParticipantListPresenterViewItem;
    this.fullParticipantListRecyclerviewExperts = fullParticipantListRecyclerviewExperts;
    this.fullParticipantListRecyclerviewViewer = fullParticipantListRecyclerviewViewer;
    this.fullParticipantListScrollView = fullParticipantListScrollView;
    this.fullParticipantListSlideHolder = fullParticipantListSlideHolder;
    this.fullParticipantListViewersHeadline = fullParticipantListViewersHeadline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentFullParticipantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentFullParticipantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.tv_fragment_full_participant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentFullParticipantListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was
    // missing.
    int id;
    missingId: {
      // The root is cast first, with no lookup; a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout fragmentFullParticipantList = (LinearLayout) rootView;

      id = R.id.full_participant_list_dismiss;
      ImageView fullParticipantListDismiss = rootView.findViewById(id);
      if (fullParticipantListDismiss == null) {
        break missingId;
      }

      id = R.id.full_participant_list_dismiss_text;
      TextView fullParticipantListDismissText = rootView.findViewById(id);
      if (fullParticipantListDismissText == null) {
        break missingId;
      }

      id = R.id.full_participant_list_experts_headline;
      TextView fullParticipantListExpertsHeadline = rootView.findViewById(id);
      if (fullParticipantListExpertsHeadline == null) {
        break missingId;
      }

      id = R.id.full_participant_list_headline;
      TextView fullParticipantListHeadline = rootView.findViewById(id);
      if (fullParticipantListHeadline == null) {
        break missingId;
      }

      id = R.id.full_participant_list_presenter_headline;
      TextView fullParticipantListPresenterHeadline = rootView.findViewById(id);
      if (fullParticipantListPresenterHeadline == null) {
        break missingId;
      }

      // The included item is found by its include id and then bound.
      // TvFullParticipantListItemBinding.bind throws its own NullPointerException if the item
      // lacks its name or participant view, so the reported id can be one of those rather than one
      // listed here.
      id = R.id.full_participant_list_presenter_view_item;
      View fullParticipantListPresenterViewItem = rootView.findViewById(id);
      if (fullParticipantListPresenterViewItem == null) {
        break missingId;
      }
      TvFullParticipantListItemBinding binding_fullParticipantListPresenterViewItem = TvFullParticipantListItemBinding.bind(fullParticipantListPresenterViewItem);

      // Lookup order decides the message: if both RecyclerViews are missing, the break happens
      // here first and the message names full_participant_list_recyclerview_experts.
      id = R.id.full_participant_list_recyclerview_experts;
      RecyclerView fullParticipantListRecyclerviewExperts = rootView.findViewById(id);
      if (fullParticipantListRecyclerviewExperts == null) {
        break missingId;
      }

      id = R.id.full_participant_list_recyclerview_viewer;
      RecyclerView fullParticipantListRecyclerviewViewer = rootView.findViewById(id);
      if (fullParticipantListRecyclerviewViewer == null) {
        break missingId;
      }

      id = R.id.full_participant_list_scroll_view;
      NestedScrollView fullParticipantListScrollView = rootView.findViewById(id);
      if (fullParticipantListScrollView == null) {
        break missingId;
      }

      id = R.id.full_participant_list_slide_holder;
      ImageView fullParticipantListSlideHolder = rootView.findViewById(id);
      if (fullParticipantListSlideHolder == null) {
        break missingId;
      }

      id = R.id.full_participant_list_viewers_headline;
      TextView fullParticipantListViewersHeadline = rootView.findViewById(id);
      if (fullParticipantListViewersHeadline == null) {
        break missingId;
      }

      return new TvFragmentFullParticipantListBinding((LinearLayout) rootView,
          fragmentFullParticipantList, fullParticipantListDismiss, fullParticipantListDismissText,
          fullParticipantListExpertsHeadline, fullParticipantListHeadline,
          fullParticipantListPresenterHeadline, binding_fullParticipantListPresenterViewItem,
          fullParticipantListRecyclerviewExperts, fullParticipantListRecyclerviewViewer,
          fullParticipantListScrollView, fullParticipantListSlideHolder,
          fullParticipantListViewersHeadline);
    }
    // getResourceName gives the package:type/entry form of the id stored at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
