/*
 * Binds the single-fragment activity layout, a LinearLayout root with one required FrameLayout
 * child.
 */
package com.bosch.visualconnectpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bosch.visualconnectpro.R;

public final class ActivitySingleFragmentBinding implements ViewBinding {
    public final FrameLayout fragmentContainer;
    public final LinearLayout rootLayout;
    private final LinearLayout rootView;

    private ActivitySingleFragmentBinding(LinearLayout rootView2, FrameLayout fragmentContainer2, LinearLayout rootLayout2) {
        this.rootView = rootView2;
        this.fragmentContainer = fragmentContainer2;
        this.rootLayout = rootLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySingleFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySingleFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the LinearLayout itself; attaching is
        // done by addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_single_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySingleFragmentBinding bind(View rootView2) {
        // Only one child is required, so there is no id variable; the same literal id is used in
        // the lookup and in the error message, and the two must change together.
        FrameLayout frameLayout = (FrameLayout) rootView2.findViewById(2131296480);
        if (frameLayout != null) {
            // The root is passed as both rootView and rootLayout, so both fields refer to the same
            // LinearLayout; a root of any other type throws ClassCastException here.
            return new ActivitySingleFragmentBinding((LinearLayout) rootView2, frameLayout, (LinearLayout) rootView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(2131296480)));
    }
}
