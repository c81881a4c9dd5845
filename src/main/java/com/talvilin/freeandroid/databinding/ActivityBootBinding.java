/*
 * Binds the activity_boot layout: inflate creates the view tree and bind finds its one required
 * child, a ProgressBar. It returns the root and that bar together, or throws a
 * NullPointerException naming the missing id.
 */
package com.talvilin.freeandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvilin.freeandroid.R;

public final class ActivityBootBinding implements ViewBinding {
    public final ProgressBar progressView;
    public final ConstraintLayout rootView;

    public ActivityBootBinding(ConstraintLayout rootView, ProgressBar progressView) {
        this.rootView = rootView;
        this.progressView = progressView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent only supplies layout parameters, then adds the root
        // itself when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_boot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBootBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block leaves id holding the lookup that failed, for the
        // message below.
        missingId: {
            id = R.id.progressView;
            ProgressBar progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityBootBinding((ConstraintLayout) rootView, progressView);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
