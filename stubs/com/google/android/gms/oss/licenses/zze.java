// Stand-in for a Play services OSS licenses internal holder (oss.licenses.zze): a Resources object
// (zzg) and its package name.
package com.google.android.gms.oss.licenses;

public class zze {
    /** An android.content.res.Resources. */
    public Object zzg;
    /** A String. */
    public Object packageName;
}
