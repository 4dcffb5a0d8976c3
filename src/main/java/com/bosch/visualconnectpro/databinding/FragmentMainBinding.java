/*
 * Binds the main fragment layout: a ConstraintLayout root with a connect button, a session-code
 * TextInputEditText, a TextInputLayout and a title text view. bind checks the four views in that
 * order and returns a binding only when all are present; otherwise it throws, naming the first one
 * absent.
 */
package com.bosch.visualconnectpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.visualconnectpro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentMainBinding implements ViewBinding {
    public final MaterialButton buttonConnect;
    /**
     * Typed as TextInputEditText, so bind's cast throws ClassCastException if the view under that
     * id is a plain EditText.
     */
    public final TextInputEditText editTextSessionCode;
    private final ConstraintLayout rootView;
    public final TextInputLayout textInputLayout;
    public final MaterialTextView textSessionCodeTitle;

    private FragmentMainBinding(ConstraintLayout rootView2, MaterialButton buttonConnect2, TextInputEditText editTextSessionCode2, TextInputLayout textInputLayout2, MaterialTextView textSessionCodeTitle2) {
        this.rootView = rootView2;
        this.buttonConnect = buttonConnect2;
        this.editTextSessionCode = editTextSessionCode2;
        this.textInputLayout = textInputLayout2;
        this.textSessionCodeTitle = textSessionCodeTitle2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMainBinding bind(View rootView2) {
        // The first two views are found by literal ids and the last two by named R.id constants,
        // but id is updated before every lookup; if the button and edit text are found but the
        // TextInputLayout is not, id equals R.id.text_input_layout when the throw runs.
        int id = 2131296360;
        MaterialButton materialButton = (MaterialButton) rootView2.findViewById(2131296360);
        if (materialButton != null) {
            id = 2131296450;
            TextInputEditText textInputEditText = (TextInputEditText) rootView2.findViewById(2131296450);
            if (textInputEditText != null) {
                id = R.id.text_input_layout;
                TextInputLayout textInputLayout2 = (TextInputLayout) rootView2.findViewById(R.id.text_input_layout);
                if (textInputLayout2 != null) {
                    id = R.id.text_session_code_title;
                    MaterialTextView materialTextView = (MaterialTextView) rootView2.findViewById(R.id.text_session_code_title);
                    if (materialTextView != null) {
                        // The root is cast only here, after all four views have been found; a null
                        // rootView2 would already have failed with NullPointerException at the
                        // first findViewById.
                        return new FragmentMainBinding((ConstraintLayout) rootView2, materialButton, textInputEditText, textInputLayout2, materialTextView);
                    }
                }
            }
        }
        // Reached for the first missing view only; because the checks are nested, the remaining
        // lookups are never attempted once one fails.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
