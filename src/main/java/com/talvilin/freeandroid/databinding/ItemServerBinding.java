/*
 * Binds the item_server layout: bind looks up iconView, nameView and stateView in that order. It
 * keeps all three with the root, or throws a NullPointerException naming the first one missing.
 */
package com.talvilin.freeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvilin.freeandroid.R;

public final class ItemServerBinding implements ViewBinding {
    public final ImageView iconView;
    public final TextView nameView;
    public final ConstraintLayout rootView;
    public final ImageView stateView;

    /**
     * Stores the root and all three child views it is given.
     */
    public ItemServerBinding(ConstraintLayout rootView, ImageView iconView, TextView nameView, ImageView stateView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.stateView = stateView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent only supplies layout parameters; the root is added
        // only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemServerBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block leaves id set to the child that was not found.
        missingId: {
            id = R.id.iconView;
            ImageView iconView = rootView.findViewById(id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.nameView;
            // The result is cast to TextView on assignment, so a different view type under
            // nameView throws ClassCastException.
            TextView nameView = rootView.findViewById(id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.stateView;
            ImageView stateView = rootView.findViewById(id);
            if (stateView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; a non-ConstraintLayout root throws
            // ClassCastException.
            return new ItemServerBinding((ConstraintLayout) rootView, iconView, nameView, stateView);
        }
        // The failing id's full resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
