/*
 * Binds the video-stream debug configuration layout, a ConstraintLayout with three headline and
 * RadioGroup pairs for bitrate, frame rate and resolution factor, plus a confirm button. The
 * layout is either inflated through one of the inflate methods or passed to bind directly. bind
 * resolves the seven children by ID in one pass and fails on the first missing one. The holder
 * keeps final references, and getRoot returns the ConstraintLayout that bind received.
 */
package com.ixnevan.pilotpresenterlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFragmentVideoStreamDebugConfigBinding implements ViewBinding {

    @NonNull
    public final TextView configBitrateHeadline;

    /**
     * A RadioGroup lets at most one child RadioButton be checked at a time. The checked choice is
     * read from the group, for example with getCheckedRadioButtonId, which returns -1 when nothing
     * is checked.
     */
    @NonNull
    public final RadioGroup configBitrateRadioButtonGroup;

    @NonNull
    public final MaterialButton configConfirmButton;

    @NonNull
    public final TextView configFpsHeadline;

    @NonNull
    public final RadioGroup configFpsRadioButtonGroup;

    @NonNull
    public final TextView configResolutionFactorHeadline;

    @NonNull
    public final RadioGroup configResolutionFactorRadioButtonGroup;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, reached only from bind after all seven lookups succeed. The order of the three
     * TextView and three RadioGroup parameters must match bind's call, because the compiler cannot
     * catch a swap between parameters of the same type.
     */
    private TvFragmentVideoStreamDebugConfigBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull RadioGroup radioGroup, @NonNull MaterialButton materialButton, @NonNull TextView textView2, @NonNull RadioGroup radioGroup2, @NonNull TextView textView3, @NonNull RadioGroup radioGroup3) {
        this.rootView = constraintLayout;
        this.configBitrateHeadline = textView;
        this.configBitrateRadioButtonGroup = radioGroup;
        this.configConfirmButton = materialButton;
        this.configFpsHeadline = textView2;
        this.configFpsRadioButtonGroup = radioGroup2;
        this.configResolutionFactorHeadline = textView3;
        this.configResolutionFactorRadioButtonGroup = radioGroup3;
    }

    /**
     * Looks up the seven IDs in a fixed order under view and returns at the innermost test. Before
     * each lookup, id is set to the ID about to be searched, so the throw below reports the one
     * that failed. For example, if config_fps_radio_button_group is absent, the fifth test fails
     * and the message carries that ID's full resource name. A child of the wrong class throws
     * ClassCastException at its cast instead.
     */
    @NonNull
    public static TvFragmentVideoStreamDebugConfigBinding bind(@NonNull View view) {
        int id = R.id.config_bitrate_headline;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            id = R.id.config_bitrate_radio_button_group;
            RadioGroup radioGroup = (RadioGroup) view.findViewById(id);
            if (radioGroup != null) {
                id = R.id.config_confirm_button;
                MaterialButton materialButton = (MaterialButton) view.findViewById(id);
                if (materialButton != null) {
                    id = R.id.config_fps_headline;
                    TextView textView2 = (TextView) view.findViewById(id);
                    if (textView2 != null) {
                        id = R.id.config_fps_radio_button_group;
                        RadioGroup radioGroup2 = (RadioGroup) view.findViewById(id);
                        if (radioGroup2 != null) {
                            id = R.id.config_resolution_factor_headline;
                            TextView textView3 = (TextView) view.findViewById(id);
                            if (textView3 != null) {
                                id = R.id.config_resolution_factor_radio_button_group;
                                RadioGroup radioGroup3 = (RadioGroup) view.findViewById(id);
                                if (radioGroup3 != null) {
                                    // The root cast comes last. A root that is not a
                                    // ConstraintLayout fails here only after all seven children
                                    // have been found.
                                    return new TvFragmentVideoStreamDebugConfigBinding((ConstraintLayout) view, textView, radioGroup, materialButton, textView2, radioGroup2, textView3, radioGroup3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * No parent is given, so the root's XML layout parameters are not resolved against a
     * container.
     */
    @NonNull
    public static TvFragmentVideoStreamDebugConfigBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the root that bind was given, typed as ConstraintLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is always false, so the returned view is the layout root that bind expects. Any
     * attaching happens here through addView, which needs a non-null parent whenever
     * attachToParent is true.
     */
    @NonNull
    public static TvFragmentVideoStreamDebugConfigBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tv_fragment_video_stream_debug_config, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
