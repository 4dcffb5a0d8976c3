/*
 * Binds the intro fragment layout: a ConstraintLayout root containing a done button, a custom page
 * indicator and a ViewPager. bind casts the root first, then looks up the three children in order,
 * and throws for the first one that is absent.
 */
package com.bosch.visualconnectpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bosch.visualconnectpro.R;
import com.bosch.visualconnectpro.ui.CustomPageIndicator;
import com.google.android.material.button.MaterialButton;

public final class FragmentIntroBinding implements ViewBinding {
    /**
     * Refers to the same ConstraintLayout as the private rootView, since bind passes the cast root
     * for both.
     */
    public final ConstraintLayout fragmentIntro;
    public final MaterialButton introDoneButton;
    public final CustomPageIndicator introPageIndicator;
    private final ConstraintLayout rootView;
    public final ViewPager viewpager;

    private FragmentIntroBinding(ConstraintLayout rootView2, ConstraintLayout fragmentIntro2, MaterialButton introDoneButton2, CustomPageIndicator introPageIndicator2, ViewPager viewpager2) {
        this.rootView = rootView2;
        this.fragmentIntro = fragmentIntro2;
        this.introDoneButton = introDoneButton2;
        this.introPageIndicator = introPageIndicator2;
        this.viewpager = viewpager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentIntroBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentIntroBinding bind(View rootView2) {
        // Unlike in the other bindings, this cast runs before any lookup, so a root of the wrong
        // type throws ClassCastException before any child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView2;
        // id is set before each lookup and left unchanged when a lookup fails; if the button and
        // indicator are found but the pager is missing, id holds the pager's value when the throw
        // runs.
        int id = 2131296539;
        MaterialButton materialButton = (MaterialButton) rootView2.findViewById(2131296539);
        if (materialButton != null) {
            id = 2131296542;
            CustomPageIndicator customPageIndicator = (CustomPageIndicator) rootView2.findViewById(2131296542);
            if (customPageIndicator != null) {
                id = 2131296866;
                ViewPager viewPager = (ViewPager) rootView2.findViewById(2131296866);
                if (viewPager != null) {
                    return new FragmentIntroBinding(constraintLayout, constraintLayout, materialButton, customPageIndicator, viewPager);
                }
            }
        }
        // getResourceName resolves the stored id to its full resource name, so the message
        // identifies the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
