/*
 * Binds a file row layout, a ConstraintLayout, to its date, name and size texts and its icon with
 * background. Either inflate method inflates the layout and passes it to bind, and bind can also
 * be given an existing row. bind looks up all five children and constructs the holder only if none
 * is missing. getRoot returns the row root for use by the caller.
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

public final class TvItemFileItemViewBinding implements ViewBinding {

    @NonNull
    public final TextView fileItemDate;

    @NonNull
    public final ImageView fileItemIcon;

    @NonNull
    public final ImageView fileItemIconBackground;

    @NonNull
    public final TextView fileItemName;

    @NonNull
    public final TextView fileItemSize;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, fed only by bind. Parameter order is the lookup order, so the three TextViews
     * (date, name, size) and the two ImageViews must be passed in exactly that sequence.
     */
    private TvItemFileItemViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.fileItemDate = textView;
        this.fileItemIcon = imageView;
        this.fileItemIconBackground = imageView2;
        this.fileItemName = textView2;
        this.fileItemSize = textView3;
    }

    /**
     * Searches the five IDs under view in a fixed order. Because id is updated before each search,
     * the throw reports the first missing one. For example, with file_item_size absent, the fifth
     * test fails and the message ends with that ID's resource name. A wrong-class child throws
     * ClassCastException at its cast.
     */
    @NonNull
    public static TvItemFileItemViewBinding bind(@NonNull View view) {
        int id = R.id.file_item_date;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            id = R.id.file_item_icon;
            ImageView imageView = (ImageView) view.findViewById(id);
            if (imageView != null) {
                id = R.id.file_item_icon_background;
                ImageView imageView2 = (ImageView) view.findViewById(id);
                if (imageView2 != null) {
                    id = R.id.file_item_name;
                    TextView textView2 = (TextView) view.findViewById(id);
                    if (textView2 != null) {
                        id = R.id.file_item_size;
                        TextView textView3 = (TextView) view.findViewById(id);
                        if (textView3 != null) {
                            // The root cast to ConstraintLayout comes last, so a mismatched root
                            // is detected only after all five lookups succeed.
                            return new TvItemFileItemViewBinding((ConstraintLayout) view, textView, imageView, imageView2, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with a null parent and no attachment, so the root's XML layout parameters are not
     * resolved.
     */
    @NonNull
    public static TvItemFileItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The inflater never attaches the view itself; when attachToParent is true, addView does so
     * afterwards and requires a non-null parent. bind receives the row root either way.
     */
    @NonNull
    public static TvItemFileItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tv_item_file_item_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
