// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzale): a set of int keys, read by index.
package com.google.android.gms.internal.ads;

public class zzale {
    private final int[] keys;

    public zzale(int... keys) {
        this.keys = keys;
    }

    /** Number of keys. */
    public int zza() {
        return keys.length;
    }

    /** Key at index. */
    public int zzb(int index) {
        return keys[index];
    }
}
