// Stand-in for Play services' OssLicensesActivity: a plain Activity holding the fields the license
// screen's completion listener reads and writes.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;

public class OssLicensesActivity extends Activity {
    /** The license being shown. */
    public com.google.android.gms.internal.oss_licenses.zzc zzh;
    /** Its text, once known. */
    public String zzi;
    public ScrollView zzj;
    public TextView zzk;
    /** Scroll position to restore; 0 for none. */
    public int zzl;
    /** Task giving the license text. */
    public Task<String> zzm;
    /** Task giving the package whose resources hold the layout. */
    public Task<String> zzn;
    /** Resources and package name the views are looked up in. */
    public zze zzp;
}
