/*
 * Inflates or wraps the item_slot_game_image layout and keeps typed references to its
 * ConstraintLayout root and its single ImageView. Callers either use inflate, which builds the
 * view tree and passes it to bind, or call bind on a view they already have. bind is the only
 * place an instance is created, and it does so only after the lookup succeeds, so both fields are
 * always set.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ItemSlotGameImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSlotGameImage;

    private ItemSlotGameImageBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView ivSlotGameImage) {
        this.rootView = rootView;
        this.ivSlotGameImage = ivSlotGameImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSlotGameImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached to
        // nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSlotGameImageBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout's own root
        // rather than the parent, which bind needs; addView attaches it afterwards, and a true
        // flag with a null parent fails there.
        View root = inflater.inflate(R.layout.item_slot_game_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSlotGameImageBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ivSlotGameImage;
            ImageView ivSlotGameImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSlotGameImage == null) {
                break missingId;
            }

            return new ItemSlotGameImageBinding((ConstraintLayout) rootView, ivSlotGameImage);
        }
        // Reached only through break, with id still holding the ID that was not found, so the
        // message names the view, e.g. "...:id/ivSlotGameImage".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
