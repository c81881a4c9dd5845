/*
 * Turns a loaded native ad into a view for a given position. showAd returns null when nothing is
 * loaded. For homeNative it returns a placeholder image when checkLimit is true, and otherwise
 * uses the small layout without media. Every other position uses the large layout. configView
 * fills in the assets and registers them with the NativeAdView. showAd then sets the view's height
 * and applies a remote flag to the cover view.
 */
package com.talvilin.freeandroid.admob.bean

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talvilin.freeandroid.FireBaseHelper
import com.talvilin.freeandroid.R
import com.talvilin.freeandroid.admob.Position
import com.talvilin.freeandroid.admob.checkLimit
import com.talvilin.freeandroid.app.App
import com.talvilin.freeandroid.databinding.BigAdBinding
import com.talvilin.freeandroid.databinding.SmllAdBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
   原生广告
 */
class NativeAdmobAd(adConfig: AdConfig) : Ad(adConfig) {
    /**
     * Null until loaded; showAd gives null while it is unset.
     */
    var nativeAd: NativeAd? = null


    //填充原生广告
    fun configView(
        headlineView: TextView,
        bodyView: TextView,
        iconView: ImageView,
        ctaView: TextView,
        mediaView: MediaView?,
        nativeAdView: NativeAdView
    ) {
        // The reads are null-safe, so a missing asset leaves its text empty or its image cleared
        // instead of throwing.
        headlineView.text = nativeAd?.headline
        bodyView.text = nativeAd?.body
        iconView.setImageDrawable(nativeAd?.icon?.drawable)
        ctaView.text = nativeAd?.callToAction

        // The small layout passes null here, so no media content is set.
        mediaView?.setMediaContent(nativeAd?.mediaContent)

        nativeAdView.headlineView = headlineView
        nativeAdView.bodyView = bodyView
        nativeAdView.iconView = iconView
        nativeAdView.callToActionView = ctaView
        nativeAdView.mediaView = mediaView
        // Called after the asset views are registered, so the NativeAdView knows which views hold
        // which assets.
        nativeAdView.setNativeAd(nativeAd)


    }

    fun showAd(position: Position, activity: AppCompatActivity): View? {
        val nativeAdView: NativeAdView
        nativeAd ?: return null
        if (position == Position.homeNative) {

                // When checkLimit is true, the ad is replaced by a plain placeholder image. That
                // view gets neither layout params nor the cover-view setup below.
                if (checkLimit(position)) {
                    val imageView = ImageView(activity)
                    imageView.setImageResource(R.mipmap.small_ad_place)
                    return imageView
                }
                val smallAdBinding =
                    SmllAdBinding.inflate(LayoutInflater.from(App.app), null, false)
                nativeAdView = smallAdBinding.root

                configView(
                    smallAdBinding.headlineView,
                    smallAdBinding.bodyView,
                    smallAdBinding.iconView,
                    smallAdBinding.callToActionView,
                    null,
                    nativeAdView,
                )

        } else {

                // Every other position gets the large layout with a media view. Its height is
                // 316dp from system display metrics, e.g. 948px at density 3.0. The width fills the
                // parent.
                val bigAdBinding =
                    BigAdBinding.inflate(LayoutInflater.from(App.app), null, false)
                nativeAdView = bigAdBinding.root

                configView(
                    bigAdBinding.headlineView,
                    bigAdBinding.bodyView,
                    bigAdBinding.iconView,
                    bigAdBinding.callToActionView,
                    bigAdBinding.mediaView,
                    nativeAdView,
                )

        }


        // Small ad is 68dp high, big ad 316dp
        nativeAdView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (position == Position.homeNative) 68f else 316f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        // Both layouts must contain a view with id coverView, or the calls below fail. The remote
        // flag decides whether that cover takes focus and clicks.
        nativeAdView.findViewById<View>(R.id.coverView).also {
            it.isFocusable = FireBaseHelper.getRemoteClickArea()
            it.isFocusableInTouchMode =  FireBaseHelper.getRemoteClickArea()
            it.isClickable =  FireBaseHelper.getRemoteClickArea()
        }
        return nativeAdView

    }

}
