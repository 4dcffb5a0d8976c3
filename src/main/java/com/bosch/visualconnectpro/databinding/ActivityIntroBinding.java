/*
 * Gives typed access to the intro activity's layout, whose only bound view is its FrameLayout
 * root.
 */
package com.bosch.visualconnectpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.bosch.visualconnectpro.R;

import java.util.Objects;

public final class ActivityIntroBinding implements ViewBinding {
    public final FrameLayout introMainContent;
    private final FrameLayout rootView;

    private ActivityIntroBinding(FrameLayout rootView2, FrameLayout introMainContent2) {
        this.rootView = rootView2;
        this.introMainContent = introMainContent2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityIntroBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflater returns the FrameLayout itself, which bind
        // requires; attaching is done through addView instead.
        View root = inflater.inflate(R.layout.activity_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityIntroBinding bind(View rootView2) {
        // No child lookup is made, because the root itself is the content frame, so
        // introMainContent and rootView end up as the same object; a null root fails here with the
        // message rootView.
        Objects.requireNonNull(rootView2, "rootView");
        // Throws ClassCastException if the inflated root is not a FrameLayout.
        FrameLayout frameLayout = (FrameLayout) rootView2;
        return new ActivityIntroBinding(frameLayout, frameLayout);
    }
}
