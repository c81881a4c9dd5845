// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzbsi): a target for named JSON events.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface zzbsi {
    void zzd(String event, JSONObject data);
}
