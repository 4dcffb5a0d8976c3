/*
 * Wraps the main_toolbar layout, whose root is a LinearLayout, in an object holding its divider,
 * two logo images, the toolbar and the title text. Callers either inflate the layout through this
 * class or hand an existing root to bind. bind resolves each view by id in a fixed order and fails
 * fast on the first one that is missing.
 */
package com.bosch.visualconnectpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bosch.visualconnectpro.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class MainToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final ImageView logoText;

  @NonNull
  public final MaterialToolbar mainToolbar;

  @NonNull
  public final TextView titleText;

  private MainToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView divider,
      @NonNull ImageView logoIcon, @NonNull ImageView logoText,
      @NonNull MaterialToolbar mainToolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.logoIcon = logoIcon;
    this.logoText = logoText;
    this.mainToolbar = mainToolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the parent's layout parameters while leaving
    // the attach decision to the flag.
    View root = inflater.inflate(R.layout.main_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit: any failed lookup breaks out with id still set, so
    // one error path serves all five views.
    missingId: {
      id = R.id.divider;
      ImageView divider = (ImageView) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      ImageView logoIcon = (ImageView) rootView.findViewById(id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.logo_text;
      ImageView logoText = (ImageView) rootView.findViewById(id);
      if (logoText == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      MaterialToolbar mainToolbar = (MaterialToolbar) rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Built only after divider, logoIcon, logoText, mainToolbar and titleText were all found.
      return new MainToolbarBinding((LinearLayout) rootView, divider, logoIcon, logoText,
          mainToolbar, titleText);
    }
    // For example, if title_text is absent, id equals R.id.title_text here and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
