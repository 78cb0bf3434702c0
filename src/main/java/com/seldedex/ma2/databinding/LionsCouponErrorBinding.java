/*
 * Inflates or wraps the lions_coupon_error layout and keeps typed references to its
 * ConstraintLayout root, a Button and two TextViews. inflate creates the view tree and hands its
 * root to bind. bind looks up btnReload, tvErrorMessage and tvErrorTitle in that order. It builds
 * the binding only if all three are found, and on the first miss it throws with that view's
 * resource name. A returned binding therefore never has a null field. The button and title IDs are
 * looked up under the same R.id names as in the other coupon layouts, so R.id.btnReload is shared
 * across them.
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

public final class LionsCouponErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnReload;

    @NonNull
    public final TextView tvErrorMessage;

    @NonNull
    public final TextView tvErrorTitle;

    /**
     * Private, reached only from bind once all three child views are found.
     */
    private LionsCouponErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReload,
                                    @NonNull TextView tvErrorMessage,
                                    @NonNull TextView tvErrorTitle) {
        this.rootView = rootView;
        this.btnReload = btnReload;
        this.tvErrorMessage = tvErrorMessage;
        this.tvErrorTitle = tvErrorTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LionsCouponErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: nothing is attached and no container layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LionsCouponErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root, not the parent; addView then
        // attaches it, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.lions_coupon_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LionsCouponErrorBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnReload;
            Button btnReload = ViewBindings.findChildViewById(rootView, id);
            if (btnReload == null) {
                break missingId;
            }

            // Reached only if btnReload was found; a miss here leaves id at R.id.tvErrorMessage
            // for the message.
            id = R.id.tvErrorMessage;
            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            id = R.id.tvErrorTitle;
            TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the passed view is not a
            // ConstraintLayout.
            return new LionsCouponErrorBinding((ConstraintLayout) rootView, btnReload,
                    tvErrorMessage, tvErrorTitle);
        }
        // Control gets here only through a break, so id names the first absent view, e.g.
        // ...:id/tvErrorTitle when only that one is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
