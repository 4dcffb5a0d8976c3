/*
 * Binds the three required child views of the tv_session_toolbar_button_item layout, rooted at a
 * SessionToolbarItemView, to public fields. Both inflate overloads end in bind. bind checks the
 * image view, the frame layout and the description text in that order, and throws a
 * NullPointerException naming the first ID it cannot find.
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

import com.ixnevan.pilottoolbarlib.ui.SessionToolbarItemView;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvSessionToolbarButtonItemBinding implements ViewBinding {
  @NonNull
  private final SessionToolbarItemView rootView;

  @NonNull
  public final ImageView sessionToolbarButtonImageView;

  @NonNull
  public final FrameLayout sessionToolbarButtonLayout;

  @NonNull
  public final TextView textDescription;

  private TvSessionToolbarButtonItemBinding(@NonNull SessionToolbarItemView rootView,
      @NonNull ImageView sessionToolbarButtonImageView,
      @NonNull FrameLayout sessionToolbarButtonLayout, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.sessionToolbarButtonImageView = sessionToolbarButtonImageView;
    this.sessionToolbarButtonLayout = sessionToolbarButtonLayout;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public SessionToolbarItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvSessionToolbarButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvSessionToolbarButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; parent only supplies layout
    // parameters, and attachToParent decides the explicit addView below.
    View root = inflater.inflate(R.layout.tv_session_toolbar_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvSessionToolbarButtonItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the missing view. For
    // example, if only the description text is absent, the first two lookups pass and the message
    // reports the textDescription resource name.
    missingId: {
      id = R.id.sessionToolbarButtonImageView;
      ImageView sessionToolbarButtonImageView = rootView.findViewById(id);
      if (sessionToolbarButtonImageView == null) {
        break missingId;
      }

      id = R.id.sessionToolbarButtonLayout;
      FrameLayout sessionToolbarButtonLayout = rootView.findViewById(id);
      if (sessionToolbarButtonLayout == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      // Casting the root to SessionToolbarItemView throws ClassCastException if the layout's root
      // is a different view type.
      return new TvSessionToolbarButtonItemBinding((SessionToolbarItemView) rootView,
          sessionToolbarButtonImageView, sessionToolbarButtonLayout, textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
