package com.talvilin.freeandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemServerBinding implements ViewBinding {
    public final ImageView iconView;
    public final TextView nameView;
    public final ConstraintLayout rootView;
    public final ImageView stateView;

    /**
     * iconView and stateView are both ImageViews, so swapping them compiles silently. Because the
     * fields are final, showing different views needs a new binding.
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
}
