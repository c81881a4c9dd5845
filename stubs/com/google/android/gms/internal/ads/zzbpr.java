// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzbpr): a type only.
package com.google.android.gms.internal.ads;

public class zzbpr {
}
