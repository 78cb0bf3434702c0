/*
 * Binds the activity_lions_coupon_detail layout, whose only required child is the toolbar. inflate
 * creates the hierarchy and delegates to bind. bind returns a binding when the toolbar is found
 * under the root and otherwise throws, naming the toolbar's id.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

public final class ActivityLionsCouponDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialToolbar toolbar;

    private ActivityLionsCouponDetailBinding(
            ConstraintLayout rootView,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLionsCouponDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the root is added to it after
     * inflation.
     */
    public static ActivityLionsCouponDetailBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_lions_coupon_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLionsCouponDetailBinding bind(View rootView) {
        int id;
        // With a single lookup the labelled block keeps the same shape as the other bindings: a
        // null toolbar falls through to the shared error path below.
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                return new ActivityLionsCouponDetailBinding((ConstraintLayout) rootView, toolbar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
