/*
 * Binds the tv_fragment_ar_info layout and exposes a marking-instructions FrameLayout, a
 * HandMotionView and an info TextView as fields. inflate builds the tree and hands it to bind.
 * bind looks up the three children in order and either returns the binding or throws a
 * NullPointerException that names the first ID it could not find. The root view must be a
 * ConstraintLayout for the cast in bind to succeed.
 */
package com.ixnevan.pilotpresenterlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.pilotmarkinglib.ui.HandMotionView;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFragmentArInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout markingInstructions;

  @NonNull
  public final HandMotionView sceneHandImage;

  @NonNull
  public final TextView screenInfoText;

  private TvFragmentArInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout markingInstructions, @NonNull HandMotionView sceneHandImage,
      @NonNull TextView screenInfoText) {
    this.rootView = rootView;
    this.markingInstructions = markingInstructions;
    this.sceneHandImage = sceneHandImage;
    this.screenInfoText = screenInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFragmentArInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFragmentArInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Because attachToRoot is false, inflate returns
    // the layout's own root, not the parent, and bind searches inside that root.
    View root = inflater.inflate(R.layout.tv_fragment_ar_info, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFragmentArInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.marking_instructions;
      FrameLayout markingInstructions = rootView.findViewById(id);
      if (markingInstructions == null) {
        break missingId;
      }

      id = R.id.scene_hand_image;
      // The result of findViewById is cast to HandMotionView on assignment. A view with this ID
      // but another type raises ClassCastException, not the missing-ID error.
      HandMotionView sceneHandImage = rootView.findViewById(id);
      if (sceneHandImage == null) {
        break missingId;
      }

      id = R.id.screen_info_text;
      TextView screenInfoText = rootView.findViewById(id);
      if (screenInfoText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast of the root to
      // ConstraintLayout can still fail.
      return new TvFragmentArInfoBinding((ConstraintLayout) rootView, markingInstructions,
          sceneHandImage, screenInfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
