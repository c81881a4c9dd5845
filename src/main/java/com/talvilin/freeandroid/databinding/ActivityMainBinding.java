package com.talvilin.freeandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * All fields are final and set only in the constructor, so an instance stays tied to one inflated
 * layout.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final ImageView connectButton;
    public final ImageView connectImage;
    public final ImageView connectingView;
    public final CardView nativeAdContainer;
    public final ConstraintLayout rootView;
    public final ImageView serverIcon;
    public final TextView serverName;

    /**
     * Several parameters share the ImageView type, so arguments given in the wrong order still
     * compile and silently bind the wrong views.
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
}
