// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzcy): holds entries by int key.
package com.google.android.gms.internal.ads;

import android.util.SparseArray;

public class zzcy {
    public final SparseArray<zzcz> zze = new SparseArray<>();
}
