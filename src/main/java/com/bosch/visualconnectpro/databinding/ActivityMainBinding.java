/*
 * Binds the main activity's layout: a ConstraintLayout root holding two FrameLayout containers and
 * an included toolbar. bind finds the two frames, then the toolbar view, and wraps that view in a
 * nested MainToolbarBinding, so callers reach the toolbar's own views through the toolbar field.
 */
package com.bosch.visualconnectpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.visualconnectpro.R;

public final class ActivityMainBinding implements ViewBinding {
    public final FrameLayout fragmentContainer;
    public final FrameLayout mainPanoramaContainer;
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    /**
     * Nested binding built from the included toolbar's root view; the toolbar's inner views are
     * resolved by MainToolbarBinding.bind, not by this class.
     */
    public final MainToolbarBinding toolbar;

    private ActivityMainBinding(ConstraintLayout rootView2, FrameLayout fragmentContainer2, FrameLayout mainPanoramaContainer2, ConstraintLayout rootLayout2, MainToolbarBinding toolbar2) {
        this.rootView = rootView2;
        this.fragmentContainer = fragmentContainer2;
        this.mainPanoramaContainer = mainPanoramaContainer2;
        this.rootLayout = rootLayout2;
        this.toolbar = toolbar2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView2) {
        // id tracks the current lookup so that the throw names the first missing view: a missing
        // fragment container reports this first id, a missing panorama frame reports the second,
        // and a missing toolbar reports R.id.toolbar.
        int id = 2131296480;
        FrameLayout frameLayout = (FrameLayout) rootView2.findViewById(2131296480);
        if (frameLayout != null) {
            id = 2131296565;
            FrameLayout frameLayout2 = (FrameLayout) rootView2.findViewById(2131296565);
            if (frameLayout2 != null) {
                // The root is cast before the toolbar lookup, so a root that is not a
                // ConstraintLayout throws ClassCastException before the toolbar is checked; this
                // cast also supplies rootLayout, which makes it the same object as rootView.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView2;
                id = R.id.toolbar;
                View findViewById = rootView2.findViewById(R.id.toolbar);
                if (findViewById != null) {
                    return new ActivityMainBinding((ConstraintLayout) rootView2, frameLayout, frameLayout2, constraintLayout, MainToolbarBinding.bind(findViewById));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
