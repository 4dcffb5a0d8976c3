/*
 * Wraps the incoming-call screen's layout so callers get typed references to its views instead of
 * calling findViewById themselves. Both inflate overloads end in bind, and a caller holding an
 * already inflated root can call bind directly. bind checks eleven child views in a fixed order
 * and builds the binding only when every lookup succeeds; otherwise it throws, naming the first
 * view it did not find. Once built, the instance just holds the views, and getRoot returns the
 * layout's top-level ConstraintLayout.
 */
package com.bosch.visualconnectpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bosch.visualconnectpro.R;
import com.bosch.visualconnectpro.ui.SwipeIndicatorImageView;
import com.bosch.visualconnectpro.ui.SwipeToActivateImageView;

public final class ActivityIncomingCallBinding implements ViewBinding {
    public final AppCompatImageView accountPicture;
    public final Guideline bottomGuideline;
    public final SwipeToActivateImageView buttonAcceptCall;
    public final SwipeToActivateImageView buttonDeclineCall;
    public final TextView displayName;
    public final TextView incoming;
    public final FrameLayout panoramaContainer;
    /**
     * Same object as rootLayoutIncomingCall, because bind passes the root view in both positions;
     * the private field and the public one always refer to the layout's top-level view.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout rootLayoutIncomingCall;
    public final SwipeIndicatorImageView swipeDownIndicator;
    public final SwipeIndicatorImageView swipeUpIndicator;
    public final TextView title;
    public final Guideline topGuideline;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a non-null view,
     * so no child field of a built binding is null.
     */
    private ActivityIncomingCallBinding(ConstraintLayout rootView2, AppCompatImageView accountPicture2, Guideline bottomGuideline2, SwipeToActivateImageView buttonAcceptCall2, SwipeToActivateImageView buttonDeclineCall2, TextView displayName2, TextView incoming2, FrameLayout panoramaContainer2, ConstraintLayout rootLayoutIncomingCall2, SwipeIndicatorImageView swipeDownIndicator2, SwipeIndicatorImageView swipeUpIndicator2, TextView title2, Guideline topGuideline2) {
        this.rootView = rootView2;
        this.accountPicture = accountPicture2;
        this.bottomGuideline = bottomGuideline2;
        this.buttonAcceptCall = buttonAcceptCall2;
        this.buttonDeclineCall = buttonDeclineCall2;
        this.displayName = displayName2;
        this.incoming = incoming2;
        this.panoramaContainer = panoramaContainer2;
        this.rootLayoutIncomingCall = rootLayoutIncomingCall2;
        this.swipeDownIndicator = swipeDownIndicator2;
        this.swipeUpIndicator = swipeUpIndicator2;
        this.title = title2;
        this.topGuideline = topGuideline2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere; the caller must add it to a hierarchy itself.
     */
    public static ActivityIncomingCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityIncomingCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so LayoutInflater returns the inflated layout itself
        // rather than the parent, which is what bind needs; the parent is used only for layout
        // parameters, and attaching is done separately by addView below.
        View root = inflater.inflate(R.layout.activity_incoming_call, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly; the one-argument overload always passes false and so never reaches this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityIncomingCallBinding bind(View rootView2) {
        // id always holds the resource id of the view currently being looked up. When a lookup
        // returns null, the nested chain falls through to the throw with that value still set; for
        // example, if the account picture is found but the guideline looked up next is not, the
        // message names that guideline's id.
        int id = R.id.account_picture;
        AppCompatImageView appCompatImageView = (AppCompatImageView) rootView2.findViewById(R.id.account_picture);
        if (appCompatImageView != null) {
            id = 2131296353;
            Guideline guideline = (Guideline) rootView2.findViewById(2131296353);
            if (guideline != null) {
                id = 2131296359;
                SwipeToActivateImageView swipeToActivateImageView = (SwipeToActivateImageView) rootView2.findViewById(2131296359);
                if (swipeToActivateImageView != null) {
                    id = 2131296361;
                    SwipeToActivateImageView swipeToActivateImageView2 = (SwipeToActivateImageView) rootView2.findViewById(2131296361);
                    if (swipeToActivateImageView2 != null) {
                        id = 2131296434;
                        TextView textView = (TextView) rootView2.findViewById(2131296434);
                        if (textView != null) {
                            id = R.id.incoming;
                            TextView textView2 = (TextView) rootView2.findViewById(R.id.incoming);
                            if (textView2 != null) {
                                id = 2131296642;
                                FrameLayout frameLayout = (FrameLayout) rootView2.findViewById(2131296642);
                                if (frameLayout != null) {
                                    id = R.id.swipe_down_indicator;
                                    SwipeIndicatorImageView swipeIndicatorImageView = (SwipeIndicatorImageView) rootView2.findViewById(R.id.swipe_down_indicator);
                                    if (swipeIndicatorImageView != null) {
                                        id = R.id.swipe_up_indicator;
                                        SwipeIndicatorImageView swipeIndicatorImageView2 = (SwipeIndicatorImageView) rootView2.findViewById(R.id.swipe_up_indicator);
                                        if (swipeIndicatorImageView2 != null) {
                                            id = R.id.title;
                                            TextView textView3 = (TextView) rootView2.findViewById(R.id.title);
                                            if (textView3 != null) {
                                                id = 2131296824;
                                                Guideline guideline2 = (Guideline) rootView2.findViewById(2131296824);
                                                if (guideline2 != null) {
                                                    // The root is cast to ConstraintLayout and passed
                                                    // twice, as rootView and as rootLayoutIncomingCall;
                                                    // a root of any other type throws ClassCastException
                                                    // here, even though every child was found.
                                                    return new ActivityIncomingCallBinding((ConstraintLayout) rootView2, appCompatImageView, guideline, swipeToActivateImageView, swipeToActivateImageView2, textView, textView2, frameLayout, (ConstraintLayout) rootView2, swipeIndicatorImageView, swipeIndicatorImageView2, textView3, guideline2);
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
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // full package:type/name form, so the message identifies the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
