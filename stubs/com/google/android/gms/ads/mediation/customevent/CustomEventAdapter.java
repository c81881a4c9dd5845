// Stand-in for the Google Mobile Ads SDK's CustomEventAdapter: an adapter type only.
package com.google.android.gms.ads.mediation.customevent;

public class CustomEventAdapter {
}
