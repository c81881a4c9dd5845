package com.talvilin.freeandroid.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityServerBinding implements ViewBinding {
    public final ImageView back;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;

    /**
     * The two ImageView parameters are adjacent, so swapping them compiles but binds the wrong
     * view to back.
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
}
