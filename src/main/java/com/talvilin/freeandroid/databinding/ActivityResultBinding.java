package com.talvilin.freeandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityResultBinding implements ViewBinding {
    public final ImageView back;
    public final RelativeLayout nativeAdContainer;
    public final ImageView resultImage;
    public final TextView resultText;
    public final ConstraintLayout rootView;
    public final TextView serverName;

    /**
     * Three parameters are ImageViews and two are TextViews. Swapped arguments compile but attach
     * the fields, such as back or resultText, to the wrong views.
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
}
