// Stand-in for a Play services OSS licenses internal loader (oss.licenses.zzc): finds the Resources
// of a package.
package com.google.android.gms.oss.licenses;

import android.content.Context;
import android.content.pm.PackageManager;

public class zzc {

    /** The Resources of packageName, or the context's own when that package can't be found. */
    public static zze zza(Context context, String packageName) {
        zze result = new zze();
        try {
            result.zzg = context.getPackageManager().getResourcesForApplication(packageName);
            result.packageName = packageName;
        } catch (PackageManager.NameNotFoundException e) {
            result.zzg = context.getResources();
            result.packageName = context.getPackageName();
        }
        return result;
    }
}
