/*
 * Inflates or wraps the item_survey layout and keeps typed references to its ConstraintLayout root
 * and six child views: a ConstraintLayout, two ImageViews, a plain View and two TextViews. inflate
 * builds the view tree and passes its root to bind. bind looks up the six children one by one in a
 * fixed order. It creates a binding only if every lookup succeeds, and on the first miss it throws
 * with that view's resource name. Every public field is therefore non-null on a returned instance.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ItemSurveyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivDropdown;

    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View splitView;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvLabelDropdown;

    /**
     * Private, so instances come only from bind, after all six views have been found.
     */
    private ItemSurveyBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ConstraintLayout clContent, @NonNull ImageView ivCheck,
                              @NonNull ImageView ivDropdown, @NonNull View splitView,
                              @NonNull TextView tvLabel, @NonNull TextView tvLabelDropdown) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.ivCheck = ivCheck;
        this.ivDropdown = ivDropdown;
        this.splitView = splitView;
        this.tvLabel = tvLabel;
        this.tvLabelDropdown = tvLabelDropdown;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSurveyBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind expects; when
        // attachToParent is true, addView runs on parent, which then must be non-null.
        View root = inflater.inflate(R.layout.item_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSurveyBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            // Order decides which ID is reported: if both ivCheck and tvLabel are absent, ivCheck
            // is named, because it is checked earlier and the break happens there.
            id = R.id.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.ivDropdown;
            ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
            if (ivDropdown == null) {
                break missingId;
            }

            id = R.id.splitView;
            // Typed as View, so any view class carrying this ID satisfies the lookup.
            View splitView = ViewBindings.findChildViewById(rootView, id);
            if (splitView == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvLabelDropdown;
            TextView tvLabelDropdown = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelDropdown == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind gets a view that is not a
            // ConstraintLayout.
            return new ItemSurveyBinding((ConstraintLayout) rootView, clContent, ivCheck, ivDropdown,
                    splitView, tvLabel, tvLabelDropdown);
        }
        // id holds whichever of the six IDs failed last, and getResourceName gives its
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
