// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzcod): a remote service taking a wrapped context, a string and a package name.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzcod {
    void zzq(IObjectWrapper context, String value, String packageName) throws RemoteException;
}
