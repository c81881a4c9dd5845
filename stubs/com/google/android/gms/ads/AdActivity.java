// Stand-in for the Google Mobile Ads SDK's AdActivity: the activity the manifest declares for
// full-screen ads; a plain Activity here.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
