// Stand-in for a Google Mobile Ads SDK internal type (signalgeneration.zzah): the result of a webview
// initialization; a type only.
package com.google.android.gms.ads.nonagon.signalgeneration;

public class zzah {
}
