// Stand-in for the Google Mobile Ads SDK's AdError: a code, a message and a domain.
package com.google.android.gms.ads;

public class AdError {
    public int zza;
    public String zzb;
    public String zzc;

    public AdError(int code, String message, String domain) {
        this.zza = code;
        this.zzb = message;
        this.zzc = domain;
    }

    public String getMessage() {
        return zzb;
    }

    /** One line describing the error: "code: message (domain)". */
    public String zza() {
        return zza + ": " + zzb + " (" + zzc + ")";
    }
}
