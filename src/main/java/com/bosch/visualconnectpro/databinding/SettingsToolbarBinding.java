/*
 * Binds the settings_toolbar layout, a LinearLayout holding a divider image and a toolbar. Both
 * inflate paths end in bind, which needs both views present under the root and otherwise throws an
 * exception naming the missing id.
 */
package com.bosch.visualconnectpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bosch.visualconnectpro.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class SettingsToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final MaterialToolbar settingsToolbar;

  private SettingsToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView divider,
      @NonNull MaterialToolbar settingsToolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.settingsToolbar = settingsToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the optional parent only contributes layout parameters;
    // addView attaches the view when the flag is set.
    View root = inflater.inflate(R.layout.settings_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The divider is resolved before the toolbar, so if both are absent the error names divider.
    missingId: {
      id = R.id.divider;
      ImageView divider = (ImageView) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.settings_toolbar;
      MaterialToolbar settingsToolbar = (MaterialToolbar) rootView.findViewById(id);
      if (settingsToolbar == null) {
        break missingId;
      }

      // The cast needs the root view to be a LinearLayout.
      return new SettingsToolbarBinding((LinearLayout) rootView, divider, settingsToolbar);
    }
    // Resolves the id that caused the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
