/*
 * Inflates or wraps the item_stadium_content_list layout and keeps typed references to its
 * ConstraintLayout root and the RecyclerView inside it. inflate creates the view tree and passes
 * its root to bind. bind finds the RecyclerView by ID and builds the binding, or throws when the
 * RecyclerView is absent. The private constructor is reached only from bind, so a returned binding
 * always holds both views.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ItemStadiumContentListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvStadiumContentList;

    private ItemStadiumContentListBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull RecyclerView rvStadiumContentList) {
        this.rootView = rootView;
        this.rvStadiumContentList = rvStadiumContentList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStadiumContentListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given a container's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStadiumContentListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root, not the parent;
        // addView then attaches it, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_stadium_content_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStadiumContentListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.rvStadiumContentList;
            // A null result means rootView has no descendant with this ID, and control jumps past
            // the block to the exception.
            RecyclerView rvStadiumContentList = ViewBindings.findChildViewById(rootView, id);
            if (rvStadiumContentList == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if bind is handed a view that is not a
            // ConstraintLayout.
            return new ItemStadiumContentListBinding((ConstraintLayout) rootView,
                    rvStadiumContentList);
        }
        // id still holds R.id.rvStadiumContentList here, so the message ends with that view's
        // package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
