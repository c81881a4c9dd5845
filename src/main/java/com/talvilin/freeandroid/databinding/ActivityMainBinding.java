/*
 * Binds the activity_main layout by looking up eight required children under the root in a fixed
 * order. It stops at the first one missing and throws a NullPointerException with that view's
 * resource name. Six views become public fields; firstExtraImage and lastExtraImage must exist but
 * are only passed to the constructor.
 */
package com.talvilin.freeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvilin.freeandroid.R;

public final class ActivityMainBinding implements ViewBinding {
    public final ImageView connectButton;
    public final ImageView connectImage;
    public final ImageView connectingView;
    public final CardView nativeAdContainer;
    public final ConstraintLayout rootView;
    public final ImageView serverIcon;
    public final TextView serverName;

    /**
     * Takes all eight views in bind's lookup order but keeps only the six that have fields.
     */
    public ActivityMainBinding(ConstraintLayout rootView, ImageView connectButton, ImageView connectImage, ImageView connectingView, ImageView firstExtraImage, CardView nativeAdContainer, ImageView serverIcon, TextView serverName, ImageView lastExtraImage) {
        this.rootView = rootView;
        this.connectButton = connectButton;
        this.connectImage = connectImage;
        this.connectingView = connectingView;
        this.nativeAdContainer = nativeAdContainer;
        this.serverIcon = serverIcon;
        this.serverName = serverName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent only supplies layout parameters; when attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id set to the view just searched for; for example, a
        // missing serverName reports serverName even though six earlier views were found.
        missingId: {
            id = R.id.connectButton;
            ImageView connectButton = rootView.findViewById(id);
            if (connectButton == null) {
                break missingId;
            }

            id = R.id.connectImage;
            ImageView connectImage = rootView.findViewById(id);
            if (connectImage == null) {
                break missingId;
            }

            id = R.id.connectingView;
            ImageView connectingView = rootView.findViewById(id);
            if (connectingView == null) {
                break missingId;
            }

            // This view, like lastExtraImage below, must be present for binding to succeed even
            // though no field keeps it.
            id = R.id.firstExtraImage;
            ImageView firstExtraImage = rootView.findViewById(id);
            if (firstExtraImage == null) {
                break missingId;
            }

            id = R.id.nativeAdContainer;
            // The generic findViewById result is cast to CardView on assignment, so a different
            // view type under this id throws ClassCastException.
            CardView nativeAdContainer = rootView.findViewById(id);
            if (nativeAdContainer == null) {
                break missingId;
            }

            id = R.id.serverIcon;
            ImageView serverIcon = rootView.findViewById(id);
            if (serverIcon == null) {
                break missingId;
            }

            id = R.id.serverName;
            TextView serverName = rootView.findViewById(id);
            if (serverName == null) {
                break missingId;
            }

            id = R.id.lastExtraImage;
            ImageView lastExtraImage = rootView.findViewById(id);
            if (lastExtraImage == null) {
                break missingId;
            }

            // Only reached after all eight lookups succeeded; a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new ActivityMainBinding((ConstraintLayout) rootView, connectButton, connectImage, connectingView, firstExtraImage, nativeAdContainer, serverIcon, serverName, lastExtraImage);
        }
        // getResourceName gives the full name of the id that failed, which goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
