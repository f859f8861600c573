/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent. inflate adds
 * those views to the parent and then binds against the parent itself, so getRoot returns the
 * parent rather than a newly created view. bind resolves one Guideline, one AppCompatImageView and
 * six RView items by id, and fails with NullPointerException naming the first one that is absent.
 * Unlike the other bindings here, there is no parentless inflate, and the root is kept as a plain
 * View with no cast.
 */
package com.health.care.follower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.health.care.follower.R;
import com.ruffian.library.widget.RView;

public final class BloodPressureIndicateBinding implements ViewBinding {

    /**
     * Holds whatever view bind received. After inflate this is the caller's parent, which may also
     * contain views unrelated to this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Guideline horizontalLine;

    @NonNull
    public final AppCompatImageView imgIndicate;

    @NonNull
    public final RView itemFive;

    @NonNull
    public final RView itemFour;

    @NonNull
    public final RView itemOne;

    @NonNull
    public final RView itemSix;

    @NonNull
    public final RView itemThree;

    @NonNull
    public final RView itemTwo;

    private BloodPressureIndicateBinding(@NonNull View rootView, @NonNull Guideline horizontalLine, @NonNull AppCompatImageView imgIndicate, @NonNull RView itemFive, @NonNull RView itemFour, @NonNull RView itemOne, @NonNull RView itemSix, @NonNull RView itemThree, @NonNull RView itemTwo) {
        this.rootView = rootView;
        this.horizontalLine = horizontalLine;
        this.imgIndicate = imgIndicate;
        this.itemFive = itemFive;
        this.itemFour = itemFour;
        this.itemOne = itemOne;
        this.itemSix = itemSix;
        this.itemThree = itemThree;
        this.itemTwo = itemTwo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BloodPressureIndicateBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so this check fails fast with the message parent
        // before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is non-null, the two-argument inflate attaches the new views to it. The
        // return value is ignored because the views are found under parent next.
        inflater.inflate(R.layout.blood_pressure_indicate, parent);
        // Binding against parent means the lookups search all of parent's children, including
        // views that were already there before this call.
        return bind(parent);
    }

    @NonNull
    public static BloodPressureIndicateBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order, from horizontal_line through to item_two. For example,
        // if item_four is absent, the block exits with id set to R.id.item_four, and the exception
        // names that view even if later items are also missing.
        missingId: {
            id = R.id.horizontal_line;
            Guideline horizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine == null) {
                break missingId;
            }

            id = R.id.img_indicate;
            AppCompatImageView imgIndicate = ViewBindings.findChildViewById(rootView, id);
            if (imgIndicate == null) {
                break missingId;
            }

            id = R.id.item_five;
            RView itemFive = ViewBindings.findChildViewById(rootView, id);
            if (itemFive == null) {
                break missingId;
            }

            id = R.id.item_four;
            RView itemFour = ViewBindings.findChildViewById(rootView, id);
            if (itemFour == null) {
                break missingId;
            }

            id = R.id.item_one;
            RView itemOne = ViewBindings.findChildViewById(rootView, id);
            if (itemOne == null) {
                break missingId;
            }

            id = R.id.item_six;
            RView itemSix = ViewBindings.findChildViewById(rootView, id);
            if (itemSix == null) {
                break missingId;
            }

            id = R.id.item_three;
            RView itemThree = ViewBindings.findChildViewById(rootView, id);
            if (itemThree == null) {
                break missingId;
            }

            id = R.id.item_two;
            RView itemTwo = ViewBindings.findChildViewById(rootView, id);
            if (itemTwo == null) {
                break missingId;
            }

            // All six items share the type RView, so the compiler cannot catch an argument given
            // in the wrong position. The arguments must follow the constructor's parameter order,
            // not the order of the lookups.
            return new BloodPressureIndicateBinding(rootView, horizontalLine, imgIndicate, itemFive,
                    itemFour, itemOne, itemSix, itemThree, itemTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
