/*
 * Wraps the smll_ad layout, a one-row native ad whose root is a NativeAdView. inflate builds
 * R.layout.smll_ad and hands the root to bind. bind finds the five child views by ID, and the only
 * media-free difference from the big layout is that no MediaView is looked up. A missing view
 * stops the lookup with an exception naming its ID.
 */
package com.talvilin.freeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.talvilin.freeandroid.R;

/**
 * Binding for smll_ad: the one-row native ad (icon, headline, body, call to action) with a cover
 * view over everything left of the call to action.
 */
public final class SmllAdBinding implements ViewBinding {
    public final TextView bodyView;
    public final TextView callToActionView;
    public final View coverView;
    public final TextView headlineView;
    public final ImageView iconView;
    /**
     * bind casts the passed view into this field, so the inflated layout must have a NativeAdView
     * on top.
     */
    public final NativeAdView rootView;

    public SmllAdBinding(NativeAdView rootView, TextView bodyView, TextView callToActionView, View coverView, TextView headlineView, ImageView iconView) {
        this.rootView = rootView;
        this.bodyView = bodyView;
        this.callToActionView = callToActionView;
        this.coverView = coverView;
        this.headlineView = headlineView;
        this.iconView = iconView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final NativeAdView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SmllAdBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent-generated layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmllAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater. The explicit addView below then needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.smll_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmllAdBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup so the throw after the block can report the view that
        // was absent.
        int id;
        // A null from any lookup breaks here to the throw below, and the return inside is reached
        // only when all five views exist. The checks go body, call to action, cover, headline,
        // icon, so if iconView alone is absent, id is R.id.iconView at the break.
        missingId: {
            id = R.id.bodyView;
            TextView bodyView = rootView.findViewById(id);
            if (bodyView == null) {
                break missingId;
            }

            id = R.id.callToActionView;
            TextView callToActionView = rootView.findViewById(id);
            if (callToActionView == null) {
                break missingId;
            }

            id = R.id.coverView;
            View coverView = rootView.findViewById(id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.headlineView;
            TextView headlineView = rootView.findViewById(id);
            if (headlineView == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = rootView.findViewById(id);
            if (iconView == null) {
                break missingId;
            }

            return new SmllAdBinding((NativeAdView) rootView, bodyView, callToActionView, coverView, headlineView, iconView);
        }
        // The resource name has the form package:id/name, which points at the layout entry that is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
