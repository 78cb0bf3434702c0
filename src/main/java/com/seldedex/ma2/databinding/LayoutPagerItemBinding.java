/*
 * Inflates or wraps the layout_pager_item layout and holds typed references to its
 * ConstraintLayout root and fifteen child views. The children form a left set and a right set of
 * image, frame, content, text-content, separator, name and price views, and the right set has one
 * more TextView, taxRight. inflate creates the view tree and passes its root to bind. bind finds
 * each child by ID in a fixed sequence and builds the binding only when all fifteen are present.
 * Otherwise it throws a NullPointerException naming the first ID it could not find.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class LayoutPagerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Left-hand image view; imageRight is its right-hand counterpart.
     */
    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    /**
     * Left-side containers: leftContent and leftTextContent are LinearLayouts, and leftFrame is a
     * ConstraintLayout.
     */
    @NonNull
    public final LinearLayout leftContent;

    @NonNull
    public final ConstraintLayout leftFrame;

    /**
     * Typed as plain View, as is rightSeparator, so any view class with this ID satisfies the
     * lookup.
     */
    @NonNull
    public final View leftSeparator;

    @NonNull
    public final LinearLayout leftTextContent;

    /**
     * Left name and price TextViews; nameRight and priceRight hold the same roles on the right.
     */
    @NonNull
    public final TextView nameLeft;

    @NonNull
    public final TextView nameRight;

    @NonNull
    public final TextView priceLeft;

    @NonNull
    public final TextView priceRight;

    /**
     * Right-side containers, with the same types as the left ones: two LinearLayouts and a
     * ConstraintLayout frame.
     */
    @NonNull
    public final LinearLayout rightContent;

    @NonNull
    public final ConstraintLayout rightFrame;

    @NonNull
    public final View rightSeparator;

    @NonNull
    public final LinearLayout rightTextContent;

    /**
     * Only the right side has this TextView; no left-side field matches it.
     */
    @NonNull
    public final TextView taxRight;

    /**
     * Private, so only bind builds instances, after it has found every view; the argument order
     * must match the field assignments below.
     */
    private LayoutPagerItemBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
                                   @NonNull LinearLayout leftContent,
                                   @NonNull ConstraintLayout leftFrame, @NonNull View leftSeparator,
                                   @NonNull LinearLayout leftTextContent, @NonNull TextView nameLeft,
                                   @NonNull TextView nameRight, @NonNull TextView priceLeft,
                                   @NonNull TextView priceRight,
                                   @NonNull LinearLayout rightContent,
                                   @NonNull ConstraintLayout rightFrame,
                                   @NonNull View rightSeparator,
                                   @NonNull LinearLayout rightTextContent,
                                   @NonNull TextView taxRight) {
        this.rootView = rootView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.leftContent = leftContent;
        this.leftFrame = leftFrame;
        this.leftSeparator = leftSeparator;
        this.leftTextContent = leftTextContent;
        this.nameLeft = nameLeft;
        this.nameRight = nameRight;
        this.priceLeft = priceLeft;
        this.priceRight = priceRight;
        this.rightContent = rightContent;
        this.rightFrame = rightFrame;
        this.rightSeparator = rightSeparator;
        this.rightTextContent = rightTextContent;
        this.taxRight = taxRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPagerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // false keeps the return value as the layout root that bind casts to ConstraintLayout; the
        // later addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_pager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPagerItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId: {
            // The fifteen lookups run top to bottom and stop at the first null. If image_left is
            // found but image_right is not, id stays at R.id.image_right and that name is
            // reported. A later missing view is only reported once every earlier one is present.
            id = R.id.image_left;
            ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.image_right;
            ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.left_content;
            LinearLayout leftContent = ViewBindings.findChildViewById(rootView, id);
            if (leftContent == null) {
                break missingId;
            }

            id = R.id.left_frame;
            ConstraintLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
            if (leftFrame == null) {
                break missingId;
            }

            id = R.id.left_separator;
            // A View-typed lookup like this one accepts any widget class carrying the ID.
            View leftSeparator = ViewBindings.findChildViewById(rootView, id);
            if (leftSeparator == null) {
                break missingId;
            }

            id = R.id.left_text_content;
            LinearLayout leftTextContent = ViewBindings.findChildViewById(rootView, id);
            if (leftTextContent == null) {
                break missingId;
            }

            id = R.id.name_left;
            TextView nameLeft = ViewBindings.findChildViewById(rootView, id);
            if (nameLeft == null) {
                break missingId;
            }

            id = R.id.name_right;
            TextView nameRight = ViewBindings.findChildViewById(rootView, id);
            if (nameRight == null) {
                break missingId;
            }

            id = R.id.price_left;
            TextView priceLeft = ViewBindings.findChildViewById(rootView, id);
            if (priceLeft == null) {
                break missingId;
            }

            id = R.id.price_right;
            TextView priceRight = ViewBindings.findChildViewById(rootView, id);
            if (priceRight == null) {
                break missingId;
            }

            id = R.id.right_content;
            LinearLayout rightContent = ViewBindings.findChildViewById(rootView, id);
            if (rightContent == null) {
                break missingId;
            }

            id = R.id.right_frame;
            ConstraintLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
            if (rightFrame == null) {
                break missingId;
            }

            id = R.id.right_separator;
            View rightSeparator = ViewBindings.findChildViewById(rootView, id);
            if (rightSeparator == null) {
                break missingId;
            }

            id = R.id.right_text_content;
            LinearLayout rightTextContent = ViewBindings.findChildViewById(rootView, id);
            if (rightTextContent == null) {
                break missingId;
            }

            id = R.id.tax_right;
            // Last lookup: once taxRight is found, every required child is present and
            // construction proceeds.
            TextView taxRight = ViewBindings.findChildViewById(rootView, id);
            if (taxRight == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind is given a view that is not a
            // ConstraintLayout.
            return new LayoutPagerItemBinding((ConstraintLayout) rootView, imageLeft, imageRight,
                    leftContent, leftFrame, leftSeparator, leftTextContent, nameLeft, nameRight,
                    priceLeft, priceRight, rightContent, rightFrame, rightSeparator,
                    rightTextContent, taxRight);
        }
        // Reached only by a break, with id at the first absent view, e.g. ...:id/left_frame when
        // only left_frame is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
