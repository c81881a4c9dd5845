// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzbvm): a remote callback told of a mediation failure.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzbvm {
    void zzg(int errorCode) throws RemoteException;

    void zzw(int errorCode, String errorMessage) throws RemoteException;

    void zzx(String error) throws RemoteException;
}
