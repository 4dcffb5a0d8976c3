/*
 * Wraps the tv_toolbar_button layout, whose root ImageView is the only bound view, so bind needs
 * no child lookups and just checks and casts the root.
 */
package com.ixnevan.pilottoolbarlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvToolbarButtonBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private TvToolbarButtonBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvToolbarButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tv_toolbar_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvToolbarButtonBinding bind(@NonNull View rootView) {
    // This null check takes the place of child lookups, so a null view fails with a
    // NullPointerException tagged rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an ImageView.
    return new TvToolbarButtonBinding((ImageView) rootView);
  }
}
