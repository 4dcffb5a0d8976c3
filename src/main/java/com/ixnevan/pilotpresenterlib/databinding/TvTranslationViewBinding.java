/*
 * Binds the translation-recording overlay layout, a ConstraintLayout, to thirteen children. These
 * are the swipe and record images, the recorded-time text, a recording Group, three
 * BlinkingImageView arrows, the translation button, and a toast Group with its background and
 * message. Both inflate methods inflate the layout and hand it to bind, which resolves every child
 * by ID or throws. A built instance therefore holds no missing references, and getRoot returns the
 * root it was bound to.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixnevan.pilotpresenterlib.ui.BlinkingImageView;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvTranslationViewBinding implements ViewBinding {

    @NonNull
    public final ImageView leftSwipeSpace;

    @NonNull
    public final ImageView recordBin;

    @NonNull
    public final ImageView recordIcon;

    @NonNull
    public final ImageView recordTimeBackground;

    @NonNull
    public final TextView recordedTime;

    /**
     * recordingStarted and translationToast are ConstraintLayout Groups. Changing a Group's
     * visibility applies to every view it references, so each toggles its part of the overlay as a
     * unit.
     */
    @NonNull
    public final Group recordingStarted;

    /**
     * The three arrows are bound as BlinkingImageView, so bind casts them to that type. A view
     * under these IDs of any other class makes bind throw ClassCastException.
     */
    @NonNull
    public final BlinkingImageView translationArrow1;

    @NonNull
    public final BlinkingImageView translationArrow2;

    @NonNull
    public final BlinkingImageView translationArrow3;

    @NonNull
    public final ImageView translationButton;

    @NonNull
    public final Group translationToast;

    @NonNull
    public final ImageView translationToastBackground;

    @NonNull
    public final TextView translationToastMsg;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, called only from bind after all thirteen lookups succeed. Arguments follow bind's
     * order with the root first. Six ImageViews, three BlinkingImageViews, two Groups and two
     * TextViews share types, so a reordering here or in bind would swap fields without any compile
     * error.
     */
    private TvTranslationViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull Group group, @NonNull BlinkingImageView blinkingImageView, @NonNull BlinkingImageView blinkingImageView2, @NonNull BlinkingImageView blinkingImageView3, @NonNull ImageView imageView5, @NonNull Group group2, @NonNull ImageView imageView6, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.leftSwipeSpace = imageView;
        this.recordBin = imageView2;
        this.recordIcon = imageView3;
        this.recordTimeBackground = imageView4;
        this.recordedTime = textView;
        this.recordingStarted = group;
        this.translationArrow1 = blinkingImageView;
        this.translationArrow2 = blinkingImageView2;
        this.translationArrow3 = blinkingImageView3;
        this.translationButton = imageView5;
        this.translationToast = group2;
        this.translationToastBackground = imageView6;
        this.translationToastMsg = textView2;
    }

    /**
     * Looks up the thirteen IDs under view in a fixed order, returning from the innermost test
     * only when all are present. id is overwritten before every lookup, so when one fails it still
     * names that ID. For example, if translation_toast is absent, the eleventh test fails and the
     * NullPointerException message carries its full resource name. Earlier children already found
     * are discarded.
     */
    @NonNull
    public static TvTranslationViewBinding bind(@NonNull View view) {
        int id = R.id.left_swipe_space;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.record_bin;
            ImageView imageView2 = (ImageView) view.findViewById(id);
            if (imageView2 != null) {
                id = R.id.record_icon;
                ImageView imageView3 = (ImageView) view.findViewById(id);
                if (imageView3 != null) {
                    id = R.id.record_time_background;
                    ImageView imageView4 = (ImageView) view.findViewById(id);
                    if (imageView4 != null) {
                        id = R.id.recorded_time;
                        TextView textView = (TextView) view.findViewById(id);
                        if (textView != null) {
                            id = R.id.recording_started;
                            Group group = (Group) view.findViewById(id);
                            if (group != null) {
                                id = R.id.translation_arrow_1;
                                BlinkingImageView blinkingImageView = (BlinkingImageView) view.findViewById(id);
                                if (blinkingImageView != null) {
                                    id = R.id.translation_arrow_2;
                                    BlinkingImageView blinkingImageView2 = (BlinkingImageView) view.findViewById(id);
                                    if (blinkingImageView2 != null) {
                                        id = R.id.translation_arrow_3;
                                        BlinkingImageView blinkingImageView3 = (BlinkingImageView) view.findViewById(id);
                                        if (blinkingImageView3 != null) {
                                            id = R.id.translation_button;
                                            ImageView imageView5 = (ImageView) view.findViewById(id);
                                            if (imageView5 != null) {
                                                id = R.id.translation_toast;
                                                Group group2 = (Group) view.findViewById(id);
                                                if (group2 != null) {
                                                    id = R.id.translation_toast_background;
                                                    ImageView imageView6 = (ImageView) view.findViewById(id);
                                                    if (imageView6 != null) {
                                                        id = R.id.translation_toast_msg;
                                                        TextView textView2 = (TextView) view.findViewById(id);
                                                        if (textView2 != null) {
                                                            // The root is cast last. A tree whose root is not a
                                                            // ConstraintLayout throws ClassCastException here,
                                                            // after every child lookup has passed.
                                                            return new TvTranslationViewBinding((ConstraintLayout) view, imageView, imageView2, imageView3, imageView4, textView, group, blinkingImageView, blinkingImageView2, blinkingImageView3, imageView5, group2, imageView6, textView2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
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
     * Uses no parent, so the root's XML layout parameters are not resolved against any container;
     * prefer the three-argument form when one exists.
     */
    @NonNull
    public static TvTranslationViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the exact view passed to bind, narrowed from ViewBinding's View to ConstraintLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is always false, so the inflater returns the overlay root that bind needs,
     * never the parent. When attachToParent is true, addView attaches the root and throws
     * NullPointerException if the parent is null.
     */
    @NonNull
    public static TvTranslationViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tv_translation_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
