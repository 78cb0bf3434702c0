/*
 * Inflates or wraps the lions_coupon_loading layout and holds typed references to its
 * ConstraintLayout root and a Material CircularProgressIndicator. inflate builds the view tree and
 * passes it to bind. bind finds the indicator by ID and then constructs the binding, or throws
 * naming the ID when the indicator is not there. The constructor is private and called only from
 * bind, so progressCircular is never null on an instance.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.seldedex.ma2.R;

public final class LionsCouponLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressIndicator progressCircular;

    private LionsCouponLoadingBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull CircularProgressIndicator progressCircular) {
        this.rootView = rootView;
        this.progressCircular = progressCircular;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LionsCouponLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor sized by a container's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LionsCouponLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // false keeps the return value as the layout root that bind casts; when attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.lions_coupon_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LionsCouponLoadingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.progressCircular;
            // The lookup is typed as CircularProgressIndicator; a null result skips construction
            // and goes to the exception below.
            CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind gets a root that is not a
            // ConstraintLayout.
            return new LionsCouponLoadingBinding((ConstraintLayout) rootView, progressCircular);
        }
        // id is still R.id.progressCircular, so the message ends with that view's package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
