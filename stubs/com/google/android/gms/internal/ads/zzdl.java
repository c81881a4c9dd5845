// Stand-in for a Google Mobile Ads SDK internal type (internal.ads.zzdl): a request handed to a query on the handler's thread; nothing is done with it here.
package com.google.android.gms.internal.ads;

import androidx.sqlite.db.SimpleSQLiteQuery;

public class zzdl implements Runnable {
    private final SimpleSQLiteQuery query;
    private final zzapf request;

    public zzdl(SimpleSQLiteQuery query, zzapf request) {
        this.query = query;
        this.request = request;
    }

    @Override
    public void run() {
    }
}
