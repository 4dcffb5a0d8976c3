/*
 * Binds the views of the tv_marking_toolbar_button_item layout to typed fields; the layout's root
 * is a MarkingToolbarItemView. Callers either inflate the layout, which then passes the new root
 * to bind, or call bind directly on a root that is already inflated. bind looks up the four
 * required child views by ID in a fixed order. It stops at the first missing view with a
 * NullPointerException naming its resource. Otherwise it stores all four with the root, and
 * getRoot returns that same root.
 */
package com.ixnevan.pilottoolbarlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.pilottoolbarlib.ui.MarkingToolbarItemView;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvMarkingToolbarButtonItemBinding implements ViewBinding {
  @NonNull
  private final MarkingToolbarItemView rootView;

  @NonNull
  public final FrameLayout buttonFrameLayout;

  @NonNull
  public final ImageView buttonImageView;

  @NonNull
  public final ImageView buttonSelectedBackground;

  @NonNull
  public final TextView textDescription;

  private TvMarkingToolbarButtonItemBinding(@NonNull MarkingToolbarItemView rootView,
      @NonNull FrameLayout buttonFrameLayout, @NonNull ImageView buttonImageView,
      @NonNull ImageView buttonSelectedBackground, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.buttonFrameLayout = buttonFrameLayout;
    this.buttonImageView = buttonImageView;
    this.buttonSelectedBackground = buttonSelectedBackground;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public MarkingToolbarItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvMarkingToolbarButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvMarkingToolbarButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters. The view
    // is added by the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tv_marking_toolbar_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvMarkingToolbarButtonItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id still holds the
    // ID that was not found and the message below names exactly that view.
    missingId: {
      id = R.id.button_frame_layout;
      FrameLayout buttonFrameLayout = rootView.findViewById(id);
      if (buttonFrameLayout == null) {
        break missingId;
      }

      id = R.id.button_image_view;
      ImageView buttonImageView = rootView.findViewById(id);
      if (buttonImageView == null) {
        break missingId;
      }

      id = R.id.button_selected_background;
      ImageView buttonSelectedBackground = rootView.findViewById(id);
      if (buttonSelectedBackground == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MarkingToolbarItemView; any other root type throws
      // ClassCastException here.
      return new TvMarkingToolbarButtonItemBinding((MarkingToolbarItemView) rootView,
          buttonFrameLayout, buttonImageView, buttonSelectedBackground, textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
