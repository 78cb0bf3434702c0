/*
 * Binds the activity_license layout's list, toolbar and header text to typed fields. inflate
 * builds the hierarchy and passes its root to bind. bind requires all three child views and
 * constructs the binding only when each is found, throwing otherwise with the resource name of the
 * missing one.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

public final class ActivityLicenseBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView rvLicense;

    public final MaterialToolbar toolbar;

    public final TextView tvHeader;

    private ActivityLicenseBinding(
            ConstraintLayout rootView,
            RecyclerView rvLicense,
            MaterialToolbar toolbar,
            TextView tvHeader) {
        this.rootView = rootView;
        this.rvLicense = rvLicense;
        this.toolbar = toolbar;
        this.tvHeader = tvHeader;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLicenseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLicenseBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Parent is used here only for layout params. Attachment happens after inflation and only
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_license, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLicenseBinding bind(View rootView) {
        int id;
        // Lookups run in the order rvLicense, toolbar, tvHeader, and id keeps the last id tried.
        // So if toolbar is missing, the message names toolbar even though tvHeader was never
        // checked.
        missingId: {
            id = R.id.rvLicense;
            RecyclerView rvLicense = ViewBindings.findChildViewById(rootView, id);
            if (rvLicense != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = R.id.tvHeader;
                    TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
                    if (tvHeader != null) {
                        return new ActivityLicenseBinding((ConstraintLayout) rootView, rvLicense, toolbar, tvHeader);
                    }
                }
            }
        }
        // The full package:type/entry name of the failed id goes into the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
