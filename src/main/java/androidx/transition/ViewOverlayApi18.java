/*
 * Adapts one object to three unrelated callback interfaces, and the constructor decides which
 * callbacks are usable. mViewOverlay keeps the constructor argument, and each callback casts it
 * back to the type it needs. Instances built on a zzi report elapsed times, instances built on a
 * zzv handle zza(Throwable), and an OssLicensesActivity-backed instance builds the license screen
 * in onComplete. Calling a callback on an instance built for another type throws
 * ClassCastException.
 */
package androidx.transition;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.R$bool;

import com.talvilin.freeandroid.R;
import com.google.android.gms.ads.internal.zzi;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzah;
import com.google.android.gms.ads.nonagon.signalgeneration.zzv;
import com.google.android.gms.internal.ads.zzcar;
import com.google.android.gms.internal.ads.zzcge;
import com.google.android.gms.internal.ads.zzfjl;
import com.google.android.gms.internal.ads.zzfrz;
import com.google.android.gms.oss.licenses.OssLicensesActivity;
import com.google.android.gms.oss.licenses.zzc;
import com.google.android.gms.oss.licenses.zze;
import com.google.android.gms.oss.licenses.zzg;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ViewOverlayApi18 implements zzfjl, zzfrz, OnCompleteListener {
    /**
     * Only state, set once by whichever constructor ran; its runtime type is the precondition for
     * every callback that casts it.
     */
    public final Object mViewOverlay;

    public ViewOverlayApi18(zzi timingReporter) {
        this.mViewOverlay = timingReporter;
    }

    public ViewOverlayApi18(zzv signalGenerator) {
        this.mViewOverlay = signalGenerator;
    }

    public ViewOverlayApi18(OssLicensesActivity ossLicensesActivity) {
        this.mViewOverlay = ossLicensesActivity;
    }

    @Override // com.google.android.gms.internal.ads.zzfrz
    public void zzb(Object result) {
        // A result that is not a zzah throws ClassCastException here; otherwise the result is not
        // read further and only a success message is logged.
        zzah initResult = (zzah) result;
        com.google.android.gms.ads.internal.util.zze.zzd("Initialized webview successfully for SDKCore.");
    }

    @Override // com.google.android.gms.internal.ads.zzfrz
    public void zza(Throwable throwable) {
        // Passes the throwable with a fixed label to the object zzcar.zzb builds from the shared
        // zzt.zza.zzh state, then records an "sgf" event on this instance's zzv; getMessage() may
        // be null.
        zzcge sdkState = zzt.zza.zzh;
        zzcar.zzb(sdkState.zze, sdkState.zzf).zzd(throwable, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
        zzv.zzy((zzv) this.mViewOverlay, "sgf", "sgf_reason", throwable.getMessage());
        com.google.android.gms.ads.internal.util.zze.zzg("Failed to initialize webview for loading SDKCore. ", throwable);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        String licenseText = null;
        OssLicensesActivity activity = (OssLicensesActivity) this.mViewOverlay;
        // Returns early for a finishing or destroyed activity, so no views or license text are
        // loaded for it.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // The activity's own package is the default, and a successful zzn replaces it; zzc.zza
        // builds zze from that name, and its zzg Resources and packageName drive the lookups
        // below.
        String packageName = activity.getPackageName();
        if (activity.zzn.isSuccessful()) {
            packageName = activity.zzn.getResult();
        }
        activity.zzp = zzc.zza(activity, packageName);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        zze layoutResources = activity.zzp;
        Resources resources = (Resources) layoutResources.zzg;
        // The layout and view ids are resolved by name within that package; getIdentifier returns
        // 0 for a name it cannot find.
        XmlResourceParser layoutParser = resources.getXml(resources.getIdentifier("libraries_social_licenses_license_activity", "layout", (String) layoutResources.packageName));
        activity.setContentView(layoutInflater.inflate(layoutParser, null, false));
        activity.zzj = (ScrollView) activity.findViewById(resources.getIdentifier("license_activity_scrollview", "id", (String) layoutResources.packageName));
        activity.zzk = (TextView) activity.findViewById(resources.getIdentifier("license_activity_textview", "id", (String) layoutResources.packageName));
        // A successful zzm result replaces zzi, and only a null or empty zzi makes the code read
        // text from the offset, length and path kept in zzh.
        if (activity.zzm.isSuccessful()) {
            activity.zzi = activity.zzm.getResult();
        }
        String currentLicense = activity.zzi;
        if (currentLicense == null || currentLicense.isEmpty()) {
            com.google.android.gms.internal.oss_licenses.zzc licenseInfo = activity.zzh;
            long licenseOffset = licenseInfo.zzaf;
            int licenseLength = licenseInfo.zzag;
            String libraryPath = licenseInfo.zzah;
            // An empty path reads the app's own third_party_licenses resource; any other path is
            // opened as a jar holding that resource.
            if (libraryPath.isEmpty()) {
                licenseText = R$bool.zza(activity, "third_party_licenses", licenseOffset, licenseLength);
            } else {
                // The license text lives inside a separate jar; read it from there.
                JarFile jarFile = null;
                try {
                    jarFile = new JarFile(libraryPath);
                    JarEntry jarEntry = jarFile.getJarEntry("res/raw/third_party_licenses");
                    // A missing entry leaves licenseText null, which the check after the finally
                    // block turns into an exception naming the path.
                    if (jarEntry != null) {
                        licenseText = R$bool.zza(jarFile.getInputStream(jarEntry), licenseOffset, licenseLength);
                    }
                } catch (IOException e) {
                    // Rethrown unchecked because onComplete cannot declare IOException.
                    throw new RuntimeException("Failed to read license text.", e);
                } finally {
                    // Closes the jar on every path; a failing close is ignored so it cannot
                    // replace the read result or an exception already thrown.
                    if (jarFile != null) {
                        try {
                            jarFile.close();
                        } catch (IOException e) {
                        }
                    }
                }
                if (licenseText == null) {
                    throw new RuntimeException(libraryPath + " does not contain res/raw/third_party_licenses");
                }
            }
            activity.zzi = licenseText;
        }
        // Null here only when the app-resource read returned null, since the jar branch throws
        // instead; the error string keeps the view from showing null.
        if (activity.zzi == null) {
            activity.zzi = activity.getString(R.string.license_content_error);
        }
        activity.zzk.setText(activity.zzi);
        if (activity.zzl != 0) {
            // A non-zero zzl posts zzg to the scroll view, so it runs on the UI thread after this
            // method has set the text.
            activity.zzj.post(new zzg(this));
        }
    }

    @Override // com.google.android.gms.internal.ads.zzfjl
    public void zza(int metric, long startMillis) {
        ((zzi) this.mViewOverlay).zzi.zzb(metric, System.currentTimeMillis() - startMillis);
    }

    @Override // com.google.android.gms.internal.ads.zzfjl
    public void zzb(int metric, long startMillis, String detail) {
        ((zzi) this.mViewOverlay).zzi.zzh(metric, System.currentTimeMillis() - startMillis, null, null, null, detail);
    }
}
