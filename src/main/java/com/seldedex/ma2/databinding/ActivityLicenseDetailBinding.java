/*
 * Binds the activity_license_detail layout's toolbar and license text view to typed fields. Either
 * inflate method creates the hierarchy and delegates to bind. bind checks both children in order
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

public final class ActivityLicenseDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialToolbar toolbar;

    public final TextView tvLicenseText;

    /**
     * Private, so instances come only from bind, after both views were confirmed non-null.
     */
    private ActivityLicenseDetailBinding(ConstraintLayout rootView, MaterialToolbar toolbar,
                                         TextView tvLicenseText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvLicenseText = tvLicenseText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLicenseDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLicenseDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_license_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLicenseDetailBinding bind(View rootView) {
        int id;
        // If the toolbar is missing, the tvLicenseText lookup is skipped and id still holds
        // R.id.toolbar for the error message.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = R.id.tvLicenseText;
                TextView tvLicenseText = ViewBindings.findChildViewById(rootView, id);
                if (tvLicenseText != null) {
                    // The root itself is cast rather than looked up, so a root that is not a
                    // ConstraintLayout throws a ClassCastException here.
                    return new ActivityLicenseDetailBinding((ConstraintLayout) rootView, toolbar, tvLicenseText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
