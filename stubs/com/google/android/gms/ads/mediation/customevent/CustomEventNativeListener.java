// Stand-in for the Google Mobile Ads SDK's CustomEventNativeListener: a listener type only.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventNativeListener {
}
