// Stand-in for the type named androidx.constraintlayout.core.Cache in merged code: a map of named
// values that can be copied.
package androidx.constraintlayout.core;

import com.google.android.gms.internal.measurement.zzap;

import java.util.HashMap;
import java.util.Map;

public class Cache {
    private final Map<String, zzap> values = new HashMap<>();

    /** A copy of this cache. */
    public Cache zza() {
        Cache copy = new Cache();
        copy.values.putAll(values);
        return copy;
    }

    /** Sets one named value. */
    public void zze(String name, zzap value) {
        values.put(name, value);
    }
}
