// Stand-in for the Google Mobile Ads SDK's NativeAd: a blank ad with no assets, which reports one
// impression to the AdListener it was loaded with once a NativeAdView shows it.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final AdListener adListener;
    private boolean impressionReported;

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    void reportImpression() {
        if (impressionReported) {
            return;
        }
        impressionReported = true;
        if (adListener != null) {
            adListener.onAdImpression();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public interface Image {
        Drawable getDrawable();
    }
}
