// Stand-in for a Play services measurement internal interface (internal.measurement.zzbf): turns a
// value into a Cache.
package com.google.android.gms.internal.measurement;

import androidx.constraintlayout.core.Cache;

public interface zzbf {
    Cache zza(zzap value);
}
