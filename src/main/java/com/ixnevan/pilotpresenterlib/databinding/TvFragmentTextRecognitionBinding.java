/*
 * Binds the text-recognition layout, whose root is a NestedScrollView, to typed references for its
 * input layout and field, title, expand indicator and two buttons. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated tree to bind. Both
 * paths end in bind, which looks up every child by ID and builds the holder only when all six are
 * present. getRoot then hands back that same root view, so it can be attached to a container or
 * returned as a fragment's view.
 */
package com.ixnevan.pilotpresenterlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFragmentTextRecognitionBinding implements ViewBinding {

    @NonNull
    public final TextInputLayout editTextLayout;

    @NonNull
    public final ImageView expandableIndicator;

    @NonNull
    public final MaterialButton retryButton;

    @NonNull
    public final MaterialButton sendButton;

    @NonNull
    public final TextInputEditText textRecognitionEditTextView;

    @NonNull
    public final TextView textRecognitionTitle;

    @NonNull
    private final NestedScrollView rootView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The parameter order follows bind's lookup order with the root first, so two arguments
     * of the same type, such as the two MaterialButtons, must not be swapped.
     */
    private TvFragmentTextRecognitionBinding(@NonNull NestedScrollView nestedScrollView, @NonNull TextInputLayout textInputLayout, @NonNull ImageView imageView, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull TextInputEditText textInputEditText, @NonNull TextView textView) {
        this.rootView = nestedScrollView;
        this.editTextLayout = textInputLayout;
        this.expandableIndicator = imageView;
        this.retryButton = materialButton;
        this.sendButton = materialButton2;
        this.textRecognitionEditTextView = textInputEditText;
        this.textRecognitionTitle = textView;
    }

    /**
     * Searches the subtree under view for each ID in a fixed order and stops at the first one that
     * is absent. The id variable is reassigned before every lookup, so after a failure it still
     * holds the ID that was not found. For example, if send_button is missing, the fourth test
     * fails and the exception message ends with the full package:type/entry name of send_button. A
     * found view of the wrong class, or a root that is not a NestedScrollView, fails with
     * ClassCastException instead.
     */
    @NonNull
    public static TvFragmentTextRecognitionBinding bind(@NonNull View view) {
        int id = R.id.edit_text_layout;
        TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(id);
        if (textInputLayout != null) {
            id = R.id.expandable_indicator;
            ImageView imageView = (ImageView) view.findViewById(id);
            if (imageView != null) {
                id = R.id.retry_button;
                MaterialButton materialButton = (MaterialButton) view.findViewById(id);
                if (materialButton != null) {
                    id = R.id.send_button;
                    MaterialButton materialButton2 = (MaterialButton) view.findViewById(id);
                    if (materialButton2 != null) {
                        id = R.id.text_recognition_edit_text_view;
                        TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(id);
                        if (textInputEditText != null) {
                            id = R.id.text_recognition_title;
                            TextView textView = (TextView) view.findViewById(id);
                            if (textView != null) {
                                return new TvFragmentTextRecognitionBinding((NestedScrollView) view, textInputLayout, imageView, materialButton, materialButton2, textInputEditText, textView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without a parent, so the root's XML layout parameters are not resolved against any
     * container. Use the three-argument form when the target parent is known.
     */
    @NonNull
    public static TvFragmentTextRecognitionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Narrows ViewBinding's View return type to NestedScrollView and returns the same instance
     * that bind received.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Always passes false as attachToRoot, so the inflater returns the layout root and not the
     * parent, which is what bind needs; attaching is then done by hand. When attachToParent is
     * true the parent must be non-null, or addView throws NullPointerException.
     */
    @NonNull
    public static TvFragmentTextRecognitionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tv_fragment_text_recognition, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
