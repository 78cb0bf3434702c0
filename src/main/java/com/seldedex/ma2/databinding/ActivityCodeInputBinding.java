/*
 * Binds the views of the activity_code_input layout to typed fields, so callers reach them as
 * fields. A caller either inflates the layout through one of the inflate methods, which pass the
 * new root to bind, or passes an already inflated root straight to bind. bind looks up six
 * required child views in a fixed order and builds the instance only when each one is found.
 * Otherwise it throws, naming the id it was looking up when the lookup failed.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.seldedex.ma2.R;

public final class ActivityCodeInputBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. bind casts the given view to ConstraintLayout, so a
     * root of another type fails there with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final TextInputEditText codeInputText;

    public final TextView descriptionText;

    public final TextView inputColumnText;

    public final TextView noteText;

    public final Button sendButton;

    public final MaterialToolbar toolBar;

    /**
     * Private, so instances come only from bind, after every child reference has been checked for
     * null.
     */
    private ActivityCodeInputBinding(
            ConstraintLayout rootView,
            TextInputEditText codeInputText,
            TextView descriptionText,
            TextView inputColumnText,
            TextView noteText,
            Button sendButton,
            MaterialToolbar toolBar) {
        this.rootView = rootView;
        this.codeInputText = codeInputText;
        this.descriptionText = descriptionText;
        this.inputColumnText = inputColumnText;
        this.noteText = noteText;
        this.sendButton = sendButton;
        this.toolBar = toolBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root to a
     * view group itself.
     */
    public static ActivityCodeInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCodeInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // Passes parent with attachToRoot false so the inflater can use it to build the root's
        // layout params, then attaches by hand below. If attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_code_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCodeInputBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first, so when a lookup returns null and control falls out of
        // the nested ifs, id names that view. For example, with code_input_text present but
        // description_text absent, the error names description_text and the later ids are never
        // checked.
        missingId: {
            id = R.id.code_input_text;
            TextInputEditText codeInputText = ViewBindings.findChildViewById(rootView, id);
            if (codeInputText != null) {
                id = R.id.description_text;
                TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                if (descriptionText != null) {
                    id = R.id.input_column_text;
                    TextView inputColumnText = ViewBindings.findChildViewById(rootView, id);
                    if (inputColumnText != null) {
                        id = R.id.note_text;
                        TextView noteText = ViewBindings.findChildViewById(rootView, id);
                        if (noteText != null) {
                            id = R.id.send_button;
                            Button sendButton = ViewBindings.findChildViewById(rootView, id);
                            if (sendButton != null) {
                                id = R.id.tool_bar;
                                MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
                                if (toolBar != null) {
                                    return new ActivityCodeInputBinding((ConstraintLayout) rootView, codeInputText, descriptionText, inputColumnText, noteText, sendButton, toolBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
