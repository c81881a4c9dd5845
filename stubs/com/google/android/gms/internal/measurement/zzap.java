// Stand-in for a Play services measurement internal type (internal.measurement.zzap): a value type only.
package com.google.android.gms.internal.measurement;

public class zzap {
}
