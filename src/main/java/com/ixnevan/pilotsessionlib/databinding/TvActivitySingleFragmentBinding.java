/*
 * View binding for the tv_activity_single_fragment layout, whose LinearLayout root holds a
 * fragment container frame and an included toolbar. inflate builds the view tree, optionally
 * attaches it, and then calls bind. bind looks up each required child by id and throws when one is
 * absent; the returned object exposes the views as final fields.
 */
package com.ixnevan.pilotsessionlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvActivitySingleFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The same object as the root view, exposed under the root's layout id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Binding for the included toolbar layout, built by TvToolbarBinding.bind from the toolbar view.
   */
  @NonNull
  public final TvToolbarBinding toolbar;

  private TvActivitySingleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout rootLayout,
      @NonNull TvToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvActivitySingleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvActivitySingleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tv_activity_single_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvActivitySingleFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing, so a break leaves id naming the missing view. For
    // example, a missing toolbar gives "Missing required view with ID: " followed by the
    // package-qualified name ending in id/toolbar.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      TvToolbarBinding binding_toolbar = TvToolbarBinding.bind(toolbar);

      return new TvActivitySingleFragmentBinding((LinearLayout) rootView, fragmentContainer,
          rootLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
