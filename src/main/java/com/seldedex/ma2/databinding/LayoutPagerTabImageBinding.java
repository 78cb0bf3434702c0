/*
 * Inflates or wraps the layout_pager_tab_image layout, whose root is itself the ImageView the
 * binding exposes. bind checks for null and casts the root, with no child lookups, so getRoot and
 * image refer to the same object. inflate creates the view and passes it to bind.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldedex.ma2.R;

public final class LayoutPagerTabImageBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * The same object as rootView, cast once in bind.
     */
    @NonNull
    public final ImageView image;

    private LayoutPagerTabImageBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPagerTabImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPagerTabImageBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // false makes inflate return the ImageView root itself rather than the parent; addView
        // then requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_pager_tab_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPagerTabImageBinding bind(@NonNull View rootView) {
        // This explicit null check stands in for the ID lookups used elsewhere, since the only
        // view is the root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not an ImageView.
        ImageView image = (ImageView) rootView;

        return new LayoutPagerTabImageBinding((ImageView) rootView, image);
    }
}
