/*
 * Binds the marking-tutorial layout, which has a ConstraintLayout root, to typed references for
 * two indicator layouts, three instruction groups with their texts, and the record instruction's
 * arrow, click area and start text. Both inflate methods inflate the layout and then delegate to
 * bind, and bind can also be called directly on an existing tree. bind resolves all eleven
 * children or throws, so a constructed instance never holds a missing view. getRoot exposes the
 * root the instance was built on.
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

import com.ixnevan.pilotmarkinglib.ui.ArrowIndicatorLayout;
import com.ixnevan.pilotmarkinglib.ui.DrawIndicatorLayout;
import com.ixnevan.sdk.assistarsessionui.a.R;

public final class TvFragmentTutorialMarkingIntroductionBinding implements ViewBinding {

    @NonNull
    public final ArrowIndicatorLayout arrowIndicator;

    @NonNull
    public final DrawIndicatorLayout drawIndicator;

    /**
     * These are ConstraintLayout Group helpers. Setting a Group's visibility applies to every view
     * it references in the layout, so each of the three instruction Groups can show or hide its
     * step as a unit.
     */
    @NonNull
    public final Group instructionArrow;

    @NonNull
    public final TextView instructionArrowText;

    @NonNull
    public final Group instructionDraw;

    @NonNull
    public final TextView instructionDrawText;

    @NonNull
    public final Group instructionRecord;

    @NonNull
    public final ImageView instructionRecordArrow;

    /**
     * Held as a plain View, so bind performs no cast for it and accepts any view class declared
     * with that ID.
     */
    @NonNull
    public final View instructionRecordClickArea;

    @NonNull
    public final TextView instructionRecordStart;

    @NonNull
    public final TextView instructionRecordText;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private constructor that only bind calls. Arguments arrive in bind's lookup order with the
     * root first. Reordering one without the other would silently swap fields of the same type,
     * such as the three Groups or the four TextViews.
     */
    private TvFragmentTutorialMarkingIntroductionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ArrowIndicatorLayout arrowIndicatorLayout, @NonNull DrawIndicatorLayout drawIndicatorLayout, @NonNull Group group, @NonNull TextView textView, @NonNull Group group2, @NonNull TextView textView2, @NonNull Group group3, @NonNull ImageView imageView, @NonNull View view, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.arrowIndicator = arrowIndicatorLayout;
        this.drawIndicator = drawIndicatorLayout;
        this.instructionArrow = group;
        this.instructionArrowText = textView;
        this.instructionDraw = group2;
        this.instructionDrawText = textView2;
        this.instructionRecord = group3;
        this.instructionRecordArrow = imageView;
        this.instructionRecordClickArea = view;
        this.instructionRecordStart = textView3;
        this.instructionRecordText = textView4;
    }

    /**
     * Walks the eleven IDs in a fixed order, searching the subtree under view each time, and
     * returns only when every lookup succeeds. The shared id variable always holds the ID of the
     * lookup that failed. For example, if instruction_record_arrow is missing, the nest exits at
     * its eighth test and the NullPointerException message names that ID's full resource name.
     */
    @NonNull
    public static TvFragmentTutorialMarkingIntroductionBinding bind(@NonNull View view) {
        int id = R.id.arrow_indicator;
        ArrowIndicatorLayout arrowIndicatorLayout = (ArrowIndicatorLayout) view.findViewById(id);
        if (arrowIndicatorLayout != null) {
            id = R.id.draw_indicator;
            DrawIndicatorLayout drawIndicatorLayout = (DrawIndicatorLayout) view.findViewById(id);
            if (drawIndicatorLayout != null) {
                id = R.id.instruction_arrow;
                Group group = (Group) view.findViewById(id);
                if (group != null) {
                    id = R.id.instruction_arrow_text;
                    TextView textView = (TextView) view.findViewById(id);
                    if (textView != null) {
                        id = R.id.instruction_draw;
                        Group group2 = (Group) view.findViewById(id);
                        if (group2 != null) {
                            id = R.id.instruction_draw_text;
                            TextView textView2 = (TextView) view.findViewById(id);
                            if (textView2 != null) {
                                id = R.id.instruction_record;
                                Group group3 = (Group) view.findViewById(id);
                                if (group3 != null) {
                                    id = R.id.instruction_record_arrow;
                                    ImageView imageView = (ImageView) view.findViewById(id);
                                    if (imageView != null) {
                                        id = R.id.instruction_record_click_area;
                                        View findViewById = view.findViewById(id);
                                        if (findViewById != null) {
                                            id = R.id.instruction_record_start;
                                            TextView textView3 = (TextView) view.findViewById(id);
                                            if (textView3 != null) {
                                                id = R.id.instruction_record_text;
                                                TextView textView4 = (TextView) view.findViewById(id);
                                                if (textView4 != null) {
                                                    // The root is cast last. A tree whose root is not a
                                                    // ConstraintLayout passes every lookup and then
                                                    // fails here with ClassCastException.
                                                    return new TvFragmentTutorialMarkingIntroductionBinding((ConstraintLayout) view, arrowIndicatorLayout, drawIndicatorLayout, group, textView, group2, textView2, group3, imageView, findViewById, textView3, textView4);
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
     * Passes a null parent and false, so the root's own layout parameters from XML are not applied
     * against any container.
     */
    @NonNull
    public static TvFragmentTutorialMarkingIntroductionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the exact root given to bind, typed as ConstraintLayout instead of ViewBinding's
     * View.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent is used only to build layout parameters, because attachToRoot is always false
     * here. When attachToParent is true the view is added afterwards with addView, which needs a
     * non-null parent. bind still receives the layout root rather than the parent.
     */
    @NonNull
    public static TvFragmentTutorialMarkingIntroductionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tv_fragment_tutorial_marking_introduction, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
