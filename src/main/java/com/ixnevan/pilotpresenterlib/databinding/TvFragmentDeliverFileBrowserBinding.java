/*
 * Binds the tv_fragment_deliver_file_browser layout, whose only exposed child is a RecyclerView.
 * The inflate overloads create the tree, and bind either wraps it or throws a NullPointerException
 * naming the ID that could not be found.
 */
package com.ixnevan.pilotpresenterlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFragmentDeliverFileBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView browserRecyclerView;

  private TvFragmentDeliverFileBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView browserRecyclerView) {
    this.rootView = rootView;
    this.browserRecyclerView = browserRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentDeliverFileBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentDeliverFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is always the layout root, even when a parent is
    // given. Attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.tv_fragment_deliver_file_browser, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentDeliverFileBrowserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Only one lookup runs, so a failure always reports browser_recycler_view.
    missingId: {
      id = R.id.browser_recycler_view;
      RecyclerView browserRecyclerView = rootView.findViewById(id);
      if (browserRecyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the child
      // was found.
      return new TvFragmentDeliverFileBrowserBinding((ConstraintLayout) rootView,
          browserRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
