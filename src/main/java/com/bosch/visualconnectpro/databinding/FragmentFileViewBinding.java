/*
 * Binds the file-view fragment layout, a ScrollView root around a single required TextView.
 */
package com.bosch.visualconnectpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bosch.visualconnectpro.R;

public final class FragmentFileViewBinding implements ViewBinding {
    private final ScrollView rootView;
    public final TextView textView;

    private FragmentFileViewBinding(ScrollView rootView2, TextView textView2) {
        this.rootView = rootView2;
        this.textView = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static FragmentFileViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFileViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflated ScrollView, not the parent, is what
        // reaches bind.
        View root = inflater.inflate(R.layout.fragment_file_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFileViewBinding bind(View rootView2) {
        // This is the only lookup; when it returns null, the same literal id is passed to
        // getResourceName so that the message names this text view.
        TextView textView2 = (TextView) rootView2.findViewById(2131296804);
        if (textView2 != null) {
            // The root must be a ScrollView or the cast throws ClassCastException; findViewById
            // searches all descendants, so the TextView need not be a direct child.
            return new FragmentFileViewBinding((ScrollView) rootView2, textView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(2131296804)));
    }
}
