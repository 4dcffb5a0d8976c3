/*
 * Binds a layout whose root is itself the Toolbar, so there are no child views to look up and the
 * binding carries only the root. bind checks for null, then casts, throwing ClassCastException for
 * any root that is not a Toolbar.
 */
package com.ixnevan.pilotsessionlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private TvToolbarBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TvToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tv_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvToolbarBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and the binding would hold a null root
    // despite its NonNull contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TvToolbarBinding((Toolbar) rootView);
  }
}
