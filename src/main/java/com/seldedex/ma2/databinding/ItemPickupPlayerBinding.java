/*
 * Wraps one inflated item_pickup_player layout and exposes its image, its text views and its
 * ConstraintLayout sections as final fields, so callers reach them without their own findViewById
 * calls. Either inflate overload builds the view tree and hands its root to bind. bind can also be
 * called directly on a root that already exists. bind looks up every child by id in one fixed
 * order and stops at the first one that is absent, throwing with that id's resource name. Only
 * when all 44 children are found does it call the private constructor, so a binding never holds a
 * null view and its references never change afterwards.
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

/**
 * Final and implementing ViewBinding, so code that knows only the ViewBinding interface can still
 * call getRoot on it.
 */
public final class ItemPickupPlayerBinding implements ViewBinding {
    /**
     * The layout's top-level view, kept private and handed out through getRoot. bind casts the
     * view it is given to ConstraintLayout, so a root of any other class fails there with
     * ClassCastException, and only after every child lookup has already succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below holds the descendant that bind found under the R.id constant of the
     * same name. The fields, the constructor parameters and the lookups in bind share one order:
     * ConstraintLayouts first, then the ImageView, then the TextViews.
     */
    @NonNull
    public final ConstraintLayout clBatter;

    @NonNull
    public final ConstraintLayout clBattingAverage;

    @NonNull
    public final ConstraintLayout clERA;

    @NonNull
    public final ConstraintLayout clGamesPlayed;

    @NonNull
    public final ConstraintLayout clHits;

    @NonNull
    public final ConstraintLayout clHolds;

    @NonNull
    public final ConstraintLayout clHomeRun;

    @NonNull
    public final ConstraintLayout clImageAndBasicInfo;

    @NonNull
    public final ConstraintLayout clLosses;

    @NonNull
    public final ConstraintLayout clPitchAppearances;

    @NonNull
    public final ConstraintLayout clPitcher;

    @NonNull
    public final ConstraintLayout clRBI;

    @NonNull
    public final ConstraintLayout clSaves;

    @NonNull
    public final ConstraintLayout clStolenBases;

    @NonNull
    public final ConstraintLayout clWins;

    @NonNull
    public final ImageView ivPickupPlayer;

    @NonNull
    public final TextView tvBattingAverage;

    @NonNull
    public final TextView tvBattingAverageRate;

    @NonNull
    public final TextView tvERA;

    @NonNull
    public final TextView tvERARate;

    @NonNull
    public final TextView tvGamesPlayed;

    @NonNull
    public final TextView tvHits;

    @NonNull
    public final TextView tvHolds;

    @NonNull
    public final TextView tvHomeRun;

    @NonNull
    public final TextView tvLosses;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameFurigana;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvNumberOfGamesPlayed;

    @NonNull
    public final TextView tvNumberOfHits;

    @NonNull
    public final TextView tvNumberOfHolds;

    @NonNull
    public final TextView tvNumberOfHomeRun;

    @NonNull
    public final TextView tvNumberOfLosses;

    @NonNull
    public final TextView tvNumberOfPitchAppearances;

    @NonNull
    public final TextView tvNumberOfRBI;

    @NonNull
    public final TextView tvNumberOfSaves;

    @NonNull
    public final TextView tvNumberOfStolenBases;

    @NonNull
    public final TextView tvNumberOfWins;

    @NonNull
    public final TextView tvPitchAppearances;

    @NonNull
    public final TextView tvPosition;

    @NonNull
    public final TextView tvRBI;

    @NonNull
    public final TextView tvSaves;

    @NonNull
    public final TextView tvStolenBases;

    @NonNull
    public final TextView tvWins;

    /**
     * Private and called only from bind, after every lookup has returned non-null, so no field can
     * start out null. The parameter order is the contract with that single call site.
     */
    private ItemPickupPlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBatter, @NonNull ConstraintLayout clBattingAverage,
            @NonNull ConstraintLayout clERA, @NonNull ConstraintLayout clGamesPlayed,
            @NonNull ConstraintLayout clHits, @NonNull ConstraintLayout clHolds,
            @NonNull ConstraintLayout clHomeRun, @NonNull ConstraintLayout clImageAndBasicInfo,
            @NonNull ConstraintLayout clLosses, @NonNull ConstraintLayout clPitchAppearances,
            @NonNull ConstraintLayout clPitcher, @NonNull ConstraintLayout clRBI,
            @NonNull ConstraintLayout clSaves, @NonNull ConstraintLayout clStolenBases,
            @NonNull ConstraintLayout clWins, @NonNull ImageView ivPickupPlayer,
            @NonNull TextView tvBattingAverage, @NonNull TextView tvBattingAverageRate,
            @NonNull TextView tvERA, @NonNull TextView tvERARate, @NonNull TextView tvGamesPlayed,
            @NonNull TextView tvHits, @NonNull TextView tvHolds, @NonNull TextView tvHomeRun,
            @NonNull TextView tvLosses, @NonNull TextView tvName, @NonNull TextView tvNameFurigana,
            @NonNull TextView tvNumber, @NonNull TextView tvNumberOfGamesPlayed,
            @NonNull TextView tvNumberOfHits, @NonNull TextView tvNumberOfHolds,
            @NonNull TextView tvNumberOfHomeRun, @NonNull TextView tvNumberOfLosses,
            @NonNull TextView tvNumberOfPitchAppearances, @NonNull TextView tvNumberOfRBI,
            @NonNull TextView tvNumberOfSaves, @NonNull TextView tvNumberOfStolenBases,
            @NonNull TextView tvNumberOfWins, @NonNull TextView tvPitchAppearances,
            @NonNull TextView tvPosition, @NonNull TextView tvRBI, @NonNull TextView tvSaves,
            @NonNull TextView tvStolenBases, @NonNull TextView tvWins) {
        // Stores the same view objects that sit in the tree under rootView, so any change made
        // through a field shows in that layout directly.
        this.rootView = rootView;
        this.clBatter = clBatter;
        this.clBattingAverage = clBattingAverage;
        this.clERA = clERA;
        this.clGamesPlayed = clGamesPlayed;
        this.clHits = clHits;
        this.clHolds = clHolds;
        this.clHomeRun = clHomeRun;
        this.clImageAndBasicInfo = clImageAndBasicInfo;
        this.clLosses = clLosses;
        this.clPitchAppearances = clPitchAppearances;
        this.clPitcher = clPitcher;
        this.clRBI = clRBI;
        this.clSaves = clSaves;
        this.clStolenBases = clStolenBases;
        this.clWins = clWins;
        this.ivPickupPlayer = ivPickupPlayer;
        this.tvBattingAverage = tvBattingAverage;
        this.tvBattingAverageRate = tvBattingAverageRate;
        this.tvERA = tvERA;
        this.tvERARate = tvERARate;
        this.tvGamesPlayed = tvGamesPlayed;
        this.tvHits = tvHits;
        this.tvHolds = tvHolds;
        this.tvHomeRun = tvHomeRun;
        this.tvLosses = tvLosses;
        this.tvName = tvName;
        this.tvNameFurigana = tvNameFurigana;
        this.tvNumber = tvNumber;
        this.tvNumberOfGamesPlayed = tvNumberOfGamesPlayed;
        this.tvNumberOfHits = tvNumberOfHits;
        this.tvNumberOfHolds = tvNumberOfHolds;
        this.tvNumberOfHomeRun = tvNumberOfHomeRun;
        this.tvNumberOfLosses = tvNumberOfLosses;
        this.tvNumberOfPitchAppearances = tvNumberOfPitchAppearances;
        this.tvNumberOfRBI = tvNumberOfRBI;
        this.tvNumberOfSaves = tvNumberOfSaves;
        this.tvNumberOfStolenBases = tvNumberOfStolenBases;
        this.tvNumberOfWins = tvNumberOfWins;
        this.tvPitchAppearances = tvPitchAppearances;
        this.tvPosition = tvPosition;
        this.tvRBI = tvRBI;
        this.tvSaves = tvSaves;
        this.tvStolenBases = tvStolenBases;
        this.tvWins = tvWins;
    }

    /**
     * The return type is narrowed from the interface's View to ConstraintLayout, which Java allows
     * for an override, so callers get the concrete type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that was given to bind. That is the layout's own top level, never the
        // parent passed to inflate.
        return rootView;
    }

    @NonNull
    public static ItemPickupPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root is built without LayoutParams derived from a
        // parent and comes back detached, for the caller to place later.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the true branch below calls
     * addView on it.
     */
    @NonNull
    public static ItemPickupPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: inflating with true would return parent instead of
        // the layout root, and bind needs the root, so attaching is done by hand below. Passing
        // parent still lets the layout's own layout_ attributes become LayoutParams that suit that
        // parent.
        View root = inflater.inflate(R.layout.item_pickup_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing and bind throws, the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds all 44 ids, however that view was created. Each lookup
     * goes through ViewBindings.findChildViewById, which searches the descendants of rootView at
     * any depth but does not match rootView itself.
     */
    @NonNull
    public static ItemPickupPlayerBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one leaves the block with its id.
        int id;
        // A labeled block: it ends in return, so control reaches the lines after it only through
        // one of the break statements.
        missingId: {
            // id is set before each lookup, not after it, so on a break it already holds the id
            // that was not found. For example, if tvHits and tvWins were both absent, the lookups
            // would stop at tvHits and the message would name only tvHits.
            id = R.id.clBatter;
            ConstraintLayout clBatter = ViewBindings.findChildViewById(rootView, id);
            if (clBatter == null) {
                break missingId;
            }

            id = R.id.clBattingAverage;
            ConstraintLayout clBattingAverage = ViewBindings.findChildViewById(rootView, id);
            if (clBattingAverage == null) {
                break missingId;
            }

            id = R.id.clERA;
            ConstraintLayout clERA = ViewBindings.findChildViewById(rootView, id);
            if (clERA == null) {
                break missingId;
            }

            id = R.id.clGamesPlayed;
            ConstraintLayout clGamesPlayed = ViewBindings.findChildViewById(rootView, id);
            if (clGamesPlayed == null) {
                break missingId;
            }

            id = R.id.clHits;
            ConstraintLayout clHits = ViewBindings.findChildViewById(rootView, id);
            if (clHits == null) {
                break missingId;
            }

            id = R.id.clHolds;
            ConstraintLayout clHolds = ViewBindings.findChildViewById(rootView, id);
            if (clHolds == null) {
                break missingId;
            }

            id = R.id.clHomeRun;
            ConstraintLayout clHomeRun = ViewBindings.findChildViewById(rootView, id);
            if (clHomeRun == null) {
                break missingId;
            }

            // Every search starts again from rootView. A view nested inside a section that was
            // found earlier is therefore found just the same, and the order of these lookups need
            // not follow how the sections are nested.
            id = R.id.clImageAndBasicInfo;
            ConstraintLayout clImageAndBasicInfo = ViewBindings.findChildViewById(rootView, id);
            if (clImageAndBasicInfo == null) {
                break missingId;
            }

            id = R.id.clLosses;
            ConstraintLayout clLosses = ViewBindings.findChildViewById(rootView, id);
            if (clLosses == null) {
                break missingId;
            }

            id = R.id.clPitchAppearances;
            ConstraintLayout clPitchAppearances = ViewBindings.findChildViewById(rootView, id);
            if (clPitchAppearances == null) {
                break missingId;
            }

            id = R.id.clPitcher;
            ConstraintLayout clPitcher = ViewBindings.findChildViewById(rootView, id);
            if (clPitcher == null) {
                break missingId;
            }

            id = R.id.clRBI;
            ConstraintLayout clRBI = ViewBindings.findChildViewById(rootView, id);
            if (clRBI == null) {
                break missingId;
            }

            id = R.id.clSaves;
            ConstraintLayout clSaves = ViewBindings.findChildViewById(rootView, id);
            if (clSaves == null) {
                break missingId;
            }

            id = R.id.clStolenBases;
            ConstraintLayout clStolenBases = ViewBindings.findChildViewById(rootView, id);
            if (clStolenBases == null) {
                break missingId;
            }

            id = R.id.clWins;
            ConstraintLayout clWins = ViewBindings.findChildViewById(rootView, id);
            if (clWins == null) {
                break missingId;
            }

            id = R.id.ivPickupPlayer;
            // The result is assigned to an ImageView variable, which checks the found view's
            // class. A view with this id but of another class fails with ClassCastException rather
            // than the missing-view error.
            ImageView ivPickupPlayer = ViewBindings.findChildViewById(rootView, id);
            if (ivPickupPlayer == null) {
                break missingId;
            }

            // The TextView lookups start here and follow the same check. A view absent from the
            // inflated layout shows up only at run time, when bind is called, not at compile time.
            id = R.id.tvBattingAverage;
            TextView tvBattingAverage = ViewBindings.findChildViewById(rootView, id);
            if (tvBattingAverage == null) {
                break missingId;
            }

            id = R.id.tvBattingAverageRate;
            TextView tvBattingAverageRate = ViewBindings.findChildViewById(rootView, id);
            if (tvBattingAverageRate == null) {
                break missingId;
            }

            id = R.id.tvERA;
            TextView tvERA = ViewBindings.findChildViewById(rootView, id);
            if (tvERA == null) {
                break missingId;
            }

            id = R.id.tvERARate;
            TextView tvERARate = ViewBindings.findChildViewById(rootView, id);
            if (tvERARate == null) {
                break missingId;
            }

            id = R.id.tvGamesPlayed;
            TextView tvGamesPlayed = ViewBindings.findChildViewById(rootView, id);
            if (tvGamesPlayed == null) {
                break missingId;
            }

            id = R.id.tvHits;
            TextView tvHits = ViewBindings.findChildViewById(rootView, id);
            if (tvHits == null) {
                break missingId;
            }

            id = R.id.tvHolds;
            TextView tvHolds = ViewBindings.findChildViewById(rootView, id);
            if (tvHolds == null) {
                break missingId;
            }

            id = R.id.tvHomeRun;
            TextView tvHomeRun = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeRun == null) {
                break missingId;
            }

            id = R.id.tvLosses;
            TextView tvLosses = ViewBindings.findChildViewById(rootView, id);
            if (tvLosses == null) {
                break missingId;
            }

            // tvName and tvNumber are also looked up by ItemPickupPlayerListBinding under the same
            // R.id constants. Each search is confined to the rootView it is given, so the two
            // layouts do not pick up each other's views.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNameFurigana;
            TextView tvNameFurigana = ViewBindings.findChildViewById(rootView, id);
            if (tvNameFurigana == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tvNumberOfGamesPlayed;
            TextView tvNumberOfGamesPlayed = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfGamesPlayed == null) {
                break missingId;
            }

            id = R.id.tvNumberOfHits;
            TextView tvNumberOfHits = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfHits == null) {
                break missingId;
            }

            id = R.id.tvNumberOfHolds;
            TextView tvNumberOfHolds = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfHolds == null) {
                break missingId;
            }

            id = R.id.tvNumberOfHomeRun;
            TextView tvNumberOfHomeRun = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfHomeRun == null) {
                break missingId;
            }

            id = R.id.tvNumberOfLosses;
            TextView tvNumberOfLosses = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfLosses == null) {
                break missingId;
            }

            id = R.id.tvNumberOfPitchAppearances;
            TextView tvNumberOfPitchAppearances = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfPitchAppearances == null) {
                break missingId;
            }

            id = R.id.tvNumberOfRBI;
            TextView tvNumberOfRBI = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfRBI == null) {
                break missingId;
            }

            id = R.id.tvNumberOfSaves;
            TextView tvNumberOfSaves = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfSaves == null) {
                break missingId;
            }

            id = R.id.tvNumberOfStolenBases;
            TextView tvNumberOfStolenBases = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfStolenBases == null) {
                break missingId;
            }

            id = R.id.tvNumberOfWins;
            TextView tvNumberOfWins = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberOfWins == null) {
                break missingId;
            }

            id = R.id.tvPitchAppearances;
            TextView tvPitchAppearances = ViewBindings.findChildViewById(rootView, id);
            if (tvPitchAppearances == null) {
                break missingId;
            }

            id = R.id.tvPosition;
            TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
                break missingId;
            }

            id = R.id.tvRBI;
            TextView tvRBI = ViewBindings.findChildViewById(rootView, id);
            if (tvRBI == null) {
                break missingId;
            }

            id = R.id.tvSaves;
            TextView tvSaves = ViewBindings.findChildViewById(rootView, id);
            if (tvSaves == null) {
                break missingId;
            }

            id = R.id.tvStolenBases;
            TextView tvStolenBases = ViewBindings.findChildViewById(rootView, id);
            if (tvStolenBases == null) {
                break missingId;
            }

            // The last lookup: only once tvWins is also found does control fall through to the
            // constructor call.
            id = R.id.tvWins;
            TextView tvWins = ViewBindings.findChildViewById(rootView, id);
            if (tvWins == null) {
                break missingId;
            }

            // The cast requires rootView to be a ConstraintLayout. The arguments must stay in
            // constructor order; most of them are TextViews, so swapping two would still compile
            // but would put each view in the other's field.
            return new ItemPickupPlayerBinding((ConstraintLayout) rootView, clBatter,
                    clBattingAverage, clERA, clGamesPlayed, clHits, clHolds, clHomeRun,
                    clImageAndBasicInfo, clLosses, clPitchAppearances, clPitcher, clRBI, clSaves,
                    clStolenBases, clWins, ivPickupPlayer, tvBattingAverage, tvBattingAverageRate,
                    tvERA, tvERARate, tvGamesPlayed, tvHits, tvHolds, tvHomeRun, tvLosses, tvName,
                    tvNameFurigana, tvNumber, tvNumberOfGamesPlayed, tvNumberOfHits,
                    tvNumberOfHolds, tvNumberOfHomeRun, tvNumberOfLosses, tvNumberOfPitchAppearances,
                    tvNumberOfRBI, tvNumberOfSaves, tvNumberOfStolenBases, tvNumberOfWins,
                    tvPitchAppearances, tvPosition, tvRBI, tvSaves, tvStolenBases, tvWins);
        }
        // id still holds the value from the lookup that failed. getResourceName turns it into a
        // name such as "com.seldedex.ma2:id/clBatter", so the message shows which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException. Both inflate overloads return bind's result directly,
        // so their callers receive it unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
