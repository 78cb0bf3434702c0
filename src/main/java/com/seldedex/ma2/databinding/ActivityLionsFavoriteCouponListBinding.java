/*
 * Binds the activity_lions_favorite_coupon_list layout: a coupon RecyclerView, a
 * SwipeRefreshLayout, a toolbar, and three included sub-layouts, each wrapped in its own binding
 * type. inflate creates the hierarchy and hands the root to bind. bind finds each child in a fixed
 * order, wraps the three included roots by calling the matching binding's bind, and constructs
 * this binding only when all six lookups succeed. A failed lookup ends in a NullPointerException
 * naming the id being looked up.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.R;

public final class ActivityLionsFavoriteCouponListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the binding built from the view found under id clEmpty, not the raw view; the same
     * holds for clError and clLoading.
     */
    public final LionsCouponEmptyBinding clEmpty;

    public final LionsCouponErrorBinding clError;

    public final LionsCouponLoadingBinding clLoading;

    public final RecyclerView rvCouponList;

    public final SwipeRefreshLayout swipeRefresh;

    public final MaterialToolbar toolbar;

    /**
     * Private, so each instance comes from bind with all six references already checked.
     */
    private ActivityLionsFavoriteCouponListBinding(
            ConstraintLayout rootView,
            LionsCouponEmptyBinding clEmpty,
            LionsCouponErrorBinding clError,
            LionsCouponLoadingBinding clLoading,
            RecyclerView rvCouponList,
            SwipeRefreshLayout swipeRefresh,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.clEmpty = clEmpty;
        this.clError = clError;
        this.clLoading = clLoading;
        this.rvCouponList = rvCouponList;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLionsFavoriteCouponListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLionsFavoriteCouponListBinding inflate(LayoutInflater inflater,
                                                                 ViewGroup parent,
                                                                 boolean attachToParent) {
        // Parent supplies layout params only. The root is added to parent afterwards, and only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_lions_favorite_coupon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLionsFavoriteCouponListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.clEmpty;
            View clEmpty = ViewBindings.findChildViewById(rootView, id);
            if (clEmpty != null) {
                // Each included view is wrapped as soon as it is found, before the next lookup. So
                // an exception thrown by a nested bind propagates before later ids such as
                // rvCouponList are checked.
                LionsCouponEmptyBinding binding_clEmpty = LionsCouponEmptyBinding.bind(clEmpty);
                id = R.id.clError;
                View clError = ViewBindings.findChildViewById(rootView, id);
                if (clError != null) {
                    LionsCouponErrorBinding binding_clError = LionsCouponErrorBinding.bind(clError);
                    id = R.id.clLoading;
                    View clLoading = ViewBindings.findChildViewById(rootView, id);
                    if (clLoading != null) {
                        LionsCouponLoadingBinding binding_clLoading = LionsCouponLoadingBinding.bind(clLoading);
                        // The plain views come after the three includes. If, say, swipeRefresh is
                        // missing, id holds R.id.swipeRefresh when control leaves the block, and
                        // the message names it.
                        id = R.id.rvCouponList;
                        RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
                        if (rvCouponList != null) {
                            id = R.id.swipeRefresh;
                            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                            if (swipeRefresh != null) {
                                id = R.id.toolbar;
                                MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    return new ActivityLionsFavoriteCouponListBinding((ConstraintLayout) rootView, binding_clEmpty, binding_clError, binding_clLoading, rvCouponList, swipeRefresh, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
