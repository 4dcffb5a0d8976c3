/*
 * Binds the tv_toolbar_button_item layout, rooted at a ToolbarItemView, to typed fields. One of
 * those fields is a nested TvToolbarButtonBinding for the button image. inflate always ends in
 * bind, which looks up the button image, separator, description text and button layout in that
 * order. bind wraps the image through TvToolbarButtonBinding.bind and throws a
 * NullPointerException naming the first missing resource.
 */
package com.ixnevan.pilottoolbarlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.pilottoolbarlib.ui.ToolbarItemView;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvToolbarButtonItemBinding implements ViewBinding {
  @NonNull
  private final ToolbarItemView rootView;

  /**
   * A nested binding rather than a plain view: its getRoot returns the ImageView found under the
   * buttonImageView ID.
   */
  @NonNull
  public final TvToolbarButtonBinding buttonImageView;

  /**
   * Declared as a plain View, so the lookup below accepts any widget type for the separator.
   */
  @NonNull
  public final View buttonSeparator;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final LinearLayout toolbarButtonLayout;

  private TvToolbarButtonItemBinding(@NonNull ToolbarItemView rootView,
      @NonNull TvToolbarButtonBinding buttonImageView, @NonNull View buttonSeparator,
      @NonNull TextView textDescription, @NonNull LinearLayout toolbarButtonLayout) {
    this.rootView = rootView;
    this.buttonImageView = buttonImageView;
    this.buttonSeparator = buttonSeparator;
    this.textDescription = textDescription;
    this.toolbarButtonLayout = toolbarButtonLayout;
  }

  @Override
  @NonNull
  public ToolbarItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvToolbarButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvToolbarButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tv_toolbar_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvToolbarButtonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonImageView;
      View buttonImageView = rootView.findViewById(id);
      if (buttonImageView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never sees null. It casts the
      // found view to ImageView and throws ClassCastException if it is another type.
      TvToolbarButtonBinding viewBinding = TvToolbarButtonBinding.bind(buttonImageView);

      id = R.id.buttonSeparator;
      View buttonSeparator = rootView.findViewById(id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.toolbar_button_layout;
      LinearLayout toolbarButtonLayout = rootView.findViewById(id);
      if (toolbarButtonLayout == null) {
        break missingId;
      }

      return new TvToolbarButtonItemBinding((ToolbarItemView) rootView, viewBinding, buttonSeparator,
          textDescription, toolbarButtonLayout);
    }
    // Reached only through a break, when id holds the last ID looked up, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
