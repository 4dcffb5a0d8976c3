/*
 * Binds the event-log fragment layout: a RelativeLayout root holding a floating action button, a
 * scroll view and a text view. bind looks up these three views in that order and either returns a
 * binding holding all of them or throws, naming the first one it did not find.
 */
package com.bosch.visualconnectpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bosch.visualconnectpro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentEventLogBinding implements ViewBinding {
    public final FloatingActionButton fab;
    public final ScrollView logsScrollview;
    public final TextView logsTextview;
    private final RelativeLayout rootView;

    private FragmentEventLogBinding(RelativeLayout rootView2, FloatingActionButton fab2, ScrollView logsScrollview2, TextView logsTextview2) {
        this.rootView = rootView2;
        this.fab = fab2;
        this.logsScrollview = logsScrollview2;
        this.logsTextview = logsTextview2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragmentEventLogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEventLogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_event_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEventLogBinding bind(View rootView2) {
        // The button's id constant is read from the R.id class of package
        // com.ixnevan.sdk.assistarsessionui.a, not from this app's R; the lookup still runs
        // against this layout, so the inflated button must carry that id.
        int id = com.ixnevan.sdk.assistarsessionui.a.R.id.fab;
        FloatingActionButton floatingActionButton = (FloatingActionButton) rootView2.findViewById(com.ixnevan.sdk.assistarsessionui.a.R.id.fab);
        if (floatingActionButton != null) {
            // Each reassignment of id comes before its lookup, so if the scroll view is missing,
            // the exception names this id and not the button's.
            id = 2131296563;
            ScrollView scrollView = (ScrollView) rootView2.findViewById(2131296563);
            if (scrollView != null) {
                id = 2131296564;
                TextView textView = (TextView) rootView2.findViewById(2131296564);
                if (textView != null) {
                    // The RelativeLayout cast runs only after all three lookups succeed, so a root
                    // of the wrong type shows up as ClassCastException only when no view is
                    // missing.
                    return new FragmentEventLogBinding((RelativeLayout) rootView2, floatingActionButton, scrollView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
