/*
 * Binds a directory row layout with a ConstraintLayout root to its name text, date text, icon and
 * icon background. Inflating through either inflate method ends in bind, which resolves all four
 * children or throws. The holder is then reused through its final fields and getRoot.
 */
package com.ixnevan.pilotpresenterlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvItemDirectoryItemViewBinding implements ViewBinding {

    @NonNull
    public final TextView directoryFileName;

    @NonNull
    public final TextView directoryItemDate;

    @NonNull
    public final ImageView directoryItemIcon;

    @NonNull
    public final ImageView directoryItemIconBackground;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, called only by bind once all four children are found. The two TextViews and two
     * ImageViews must stay in bind's order, or their fields swap silently.
     */
    private TvItemDirectoryItemViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull ImageView imageView2) {
        this.rootView = constraintLayout;
        this.directoryFileName = textView;
        this.directoryItemDate = textView2;
        this.directoryItemIcon = imageView;
        this.directoryItemIconBackground = imageView2;
    }

    /**
     * Tries the four IDs in order under view. id always names the last ID tried, so a missing
     * directory_item_icon, for example, fails the third test and the message reports that ID's
     * resource name.
     */
    @NonNull
    public static TvItemDirectoryItemViewBinding bind(@NonNull View view) {
        int id = R.id.directory_file_name;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            id = R.id.directory_item_date;
            TextView textView2 = (TextView) view.findViewById(id);
            if (textView2 != null) {
                id = R.id.directory_item_icon;
                ImageView imageView = (ImageView) view.findViewById(id);
                if (imageView != null) {
                    id = R.id.directory_item_icon_background;
                    ImageView imageView2 = (ImageView) view.findViewById(id);
                    if (imageView2 != null) {
                        // The root is cast only after every child is found; a non-ConstraintLayout
                        // root throws ClassCastException here.
                        return new TvItemDirectoryItemViewBinding((ConstraintLayout) view, textView, textView2, imageView, imageView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not applied against a
     * container.
     */
    @NonNull
    public static TvItemDirectoryItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Because attachToRoot is always false, inflate returns the row root itself for bind.
     * attachToParent with a null parent makes addView throw NullPointerException.
     */
    @NonNull
    public static TvItemDirectoryItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tv_item_directory_item_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
