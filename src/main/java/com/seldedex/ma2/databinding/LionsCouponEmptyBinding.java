/*
 * Inflates or wraps the lions_coupon_empty layout and holds typed references to its
 * ConstraintLayout root, a Button and a TextView. inflate builds the view tree and passes its root
 * to bind. bind looks up btnReload and then tvTitle. It returns a binding only when both lookups
 * succeed; otherwise it throws a NullPointerException naming the first ID not found. Since bind is
 * the only caller of the private constructor, neither public field is ever null.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class LionsCouponEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnReload;

    @NonNull
    public final TextView tvTitle;

    private LionsCouponEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReload,
                                    @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnReload = btnReload;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LionsCouponEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LionsCouponEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // false keeps inflate's result as the layout root for bind; attaching is done separately
        // with addView, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.lions_coupon_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LionsCouponEmptyBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            // If btnReload is absent, the break comes before tvTitle is looked up, so only
            // btnReload is reported even when both are missing.
            id = R.id.btnReload;
            Button btnReload = ViewBindings.findChildViewById(rootView, id);
            if (btnReload == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind receives a view that is not a
            // ConstraintLayout.
            return new LionsCouponEmptyBinding((ConstraintLayout) rootView, btnReload, tvTitle);
        }
        // id holds the failed lookup's ID, turned into package:id/name text for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
