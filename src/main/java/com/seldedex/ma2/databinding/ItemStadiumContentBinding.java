/*
 * Inflates or wraps the item_stadium_content layout and holds typed references to its
 * ConstraintLayout root, one ImageView and one TextView. inflate builds the tree and passes its
 * root to bind. bind looks up each child by ID and creates the binding only when every lookup
 * succeeds; otherwise it throws and names the first missing view. Both public fields are therefore
 * never null on a returned instance.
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

public final class ItemStadiumContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final TextView tvContent;

    private ItemStadiumContentBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView ivContent, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivContent = ivContent;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStadiumContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStadiumContentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // false is passed so inflate returns the layout root itself, which bind casts to
        // ConstraintLayout; when attachToParent is true, parent must be non-null for the addView
        // below.
        View root = inflater.inflate(R.layout.item_stadium_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStadiumContentBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first miss: if ivContent is found but
            // tvContent is not, id is left at R.id.tvContent and that name is reported.
            id = R.id.ivContent;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout.
            return new ItemStadiumContentBinding((ConstraintLayout) rootView, ivContent,
                    tvContent);
        }
        // getResourceName turns the failing int ID into its package:id/name form for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
