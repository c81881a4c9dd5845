// Stand-in for a Play services OSS licenses internal type (internal.oss_licenses.zzc): where one
// license text lies (byte offset, length, and the jar path, empty for the app's own resource).
package com.google.android.gms.internal.oss_licenses;

public class zzc {
    public long zzaf;
    public int zzag;
    public String zzah = "";
}
