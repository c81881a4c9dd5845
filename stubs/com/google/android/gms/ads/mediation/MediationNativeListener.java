// Stand-in for the Google Mobile Ads SDK's MediationNativeListener: a listener type only.
package com.google.android.gms.ads.mediation;

public interface MediationNativeListener {
}
