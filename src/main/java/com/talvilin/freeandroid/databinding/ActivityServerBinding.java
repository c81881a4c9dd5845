/*
 * Binds the activity_server layout: bind finds back, extraImage and recyclerView in that order and
 * throws a NullPointerException naming the first one missing. Only back and recyclerView become
 * fields; extraImage must exist but is not stored.
 */
package com.talvilin.freeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvilin.freeandroid.R;

public final class ActivityServerBinding implements ViewBinding {
    public final ImageView back;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;

    /**
     * Takes extraImage in bind's order without keeping it.
     */
    public ActivityServerBinding(ConstraintLayout rootView, ImageView back, ImageView extraImage, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.back = back;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root only when asked, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityServerBinding bind(@NonNull View rootView) {
        int id;
        // A break carries the failing id out of the block to the error path.
        missingId: {
            id = R.id.back;
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.extraImage;
            ImageView extraImage = rootView.findViewById(id);
            if (extraImage == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // Assigning to RecyclerView casts the lookup result, so a different view type here
            // throws ClassCastException.
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityServerBinding((ConstraintLayout) rootView, back, extraImage, recyclerView);
        }
        // getResourceName expands the failing id into its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
