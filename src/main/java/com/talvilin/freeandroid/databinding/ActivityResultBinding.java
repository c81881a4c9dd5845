/*
 * Binds the activity_result layout. bind checks six required children in order and throws a
 * NullPointerException naming the first one missing. Five views become public fields; extraImage
 * must exist but is not kept.
 */
package com.talvilin.freeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvilin.freeandroid.R;

public final class ActivityResultBinding implements ViewBinding {
    public final ImageView back;
    public final RelativeLayout nativeAdContainer;
    public final ImageView resultImage;
    public final TextView resultText;
    public final ConstraintLayout rootView;
    public final TextView serverName;

    /**
     * Parameters follow bind's lookup order; extraImage is accepted but not stored.
     */
    public ActivityResultBinding(ConstraintLayout rootView, ImageView back, ImageView extraImage, RelativeLayout nativeAdContainer, ImageView resultImage, TextView resultText, TextView serverName) {
        this.rootView = rootView;
        this.back = back;
        this.nativeAdContainer = nativeAdContainer;
        this.resultImage = resultImage;
        this.resultText = resultText;
        this.serverName = serverName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, and a true attachToParent adds it by hand, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResultBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the lookup that failed, so the message names that view.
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

            id = R.id.nativeAdContainer;
            // Assigning to RelativeLayout casts the result, so any other view type under this id
            // throws ClassCastException.
            RelativeLayout nativeAdContainer = rootView.findViewById(id);
            if (nativeAdContainer == null) {
                break missingId;
            }

            id = R.id.resultImage;
            ImageView resultImage = rootView.findViewById(id);
            if (resultImage == null) {
                break missingId;
            }

            id = R.id.resultText;
            TextView resultText = rootView.findViewById(id);
            if (resultText == null) {
                break missingId;
            }

            id = R.id.serverName;
            TextView serverName = rootView.findViewById(id);
            if (serverName == null) {
                break missingId;
            }

            // Needs all six views found and a ConstraintLayout root, or the cast throws
            // ClassCastException.
            return new ActivityResultBinding((ConstraintLayout) rootView, back, extraImage, nativeAdContainer, resultImage, resultText, serverName);
        }
        // Converts the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
