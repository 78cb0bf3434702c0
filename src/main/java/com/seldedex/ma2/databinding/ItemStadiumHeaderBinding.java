/*
 * Inflates or wraps the item_stadium_header layout and holds typed references to its
 * ConstraintLayout root and one TextView. inflate creates the view tree and passes it to bind.
 * bind looks up the TextView and either returns a binding or throws a NullPointerException naming
 * the missing ID. Because bind is the only caller of the private constructor, tvHeaderTitle is
 * never null on an instance.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ItemStadiumHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvHeaderTitle;

    private ItemStadiumHeaderBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView tvHeaderTitle) {
        this.rootView = rootView;
        this.tvHeaderTitle = tvHeaderTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStadiumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStadiumHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // false keeps inflate's return value as the layout root that bind casts; attaching happens
        // separately and calls addView on parent, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_stadium_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStadiumHeaderBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.tvHeaderTitle;
            // The lookup is by ID under rootView; if it returns null, the break skips the
            // constructor.
            TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) {
                break missingId;
            }

            return new ItemStadiumHeaderBinding((ConstraintLayout) rootView, tvHeaderTitle);
        }
        // Only reached after a failed lookup; id identifies the view that was absent, e.g.
        // tvHeaderTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
