/*
 * Binds the intro_scene layout to an object exposing its image and text views. Inflation always
 * goes through bind, which requires both views to be found under the root and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.bosch.visualconnectpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.visualconnectpro.R;

public final class IntroSceneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView introImageView;

  @NonNull
  public final TextView introTextView;

  private IntroSceneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView introImageView,
      @NonNull TextView introTextView) {
    this.rootView = rootView;
    this.introImageView = introImageView;
    this.introTextView = introTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the view is attached only through addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.intro_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroSceneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image first, then text, and id always holds the last id tried, so the error
    // after the block reports exactly the view that was absent.
    missingId: {
      id = R.id.intro_image_view;
      ImageView introImageView = (ImageView) rootView.findViewById(id);
      if (introImageView == null) {
        break missingId;
      }

      id = R.id.intro_text_view;
      TextView introTextView = (TextView) rootView.findViewById(id);
      if (introTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new IntroSceneBinding((ConstraintLayout) rootView, introImageView, introTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
