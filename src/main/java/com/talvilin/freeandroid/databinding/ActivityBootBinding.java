package com.talvilin.freeandroid.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Both views are final and assigned once in the constructor, so an instance always refers to the
 * same inflated layout.
 */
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
}
