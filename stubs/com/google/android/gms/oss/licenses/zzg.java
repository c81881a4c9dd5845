// Stand-in for a Play services OSS licenses internal task (oss.licenses.zzg): scrolls the license
// screen back to its saved position.
package com.google.android.gms.oss.licenses;

import androidx.transition.ViewOverlayApi18;

public class zzg implements Runnable {
    private final ViewOverlayApi18 listener;

    public zzg(ViewOverlayApi18 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        OssLicensesActivity activity = (OssLicensesActivity) listener.mViewOverlay;
        activity.zzj.scrollTo(0, activity.zzl);
    }
}
