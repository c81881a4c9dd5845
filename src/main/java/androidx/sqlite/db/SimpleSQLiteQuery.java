/*
 * Stores two untyped slots, mQuery and mBindArgs, whose contents depend on which constructor ran,
 * plus $r8$classId, which each constructor sets so that shared methods such as zzb, zza(Object)
 * and zza(Throwable) can switch on it. In the SQL role, where the id is 0, getSql returns mQuery
 * as a String and bindTo walks the mBindArgs array, binding each element by its runtime type.
 * Every other interface method casts the slots back to the types one particular constructor
 * stored. Calling a method on an instance built by a different constructor can therefore throw
 * ClassCastException.
 */
package androidx.sqlite.db;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.SparseArray;

import androidx.constraintlayout.core.Cache;

import com.facebook.FacebookSdk;
import com.facebook.internal.LockOnGetVariable$$ExternalSyntheticLambda0;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzale;
import com.google.android.gms.internal.ads.zzalj;
import com.google.android.gms.internal.ads.zzalk;
import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzapf;
import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzbpr;
import com.google.android.gms.internal.ads.zzbsi;
import com.google.android.gms.internal.ads.zzbsn;
import com.google.android.gms.internal.ads.zzbtr;
import com.google.android.gms.internal.ads.zzbts;
import com.google.android.gms.internal.ads.zzbvm;
import com.google.android.gms.internal.ads.zzbwf;
import com.google.android.gms.internal.ads.zzcez;
import com.google.android.gms.internal.ads.zzchp;
import com.google.android.gms.internal.ads.zzcml;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcy;
import com.google.android.gms.internal.ads.zzcz;
import com.google.android.gms.internal.ads.zzda;
import com.google.android.gms.internal.ads.zzdl;
import com.google.android.gms.internal.ads.zzdrh;
import com.google.android.gms.internal.ads.zzfcx;
import com.google.android.gms.internal.ads.zzfcy;
import com.google.android.gms.internal.ads.zzfrz;
import com.google.android.gms.internal.ads.zzpq;
import com.google.android.gms.internal.ads.zzwl;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzbf;
import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleSQLiteQuery implements SupportSQLiteQuery, CustomEventNativeListener, zzalk, zzchp, MediationAdLoadCallback, zzcez, zzalj, zzfrz, zzbf {
    // Selects which of the merged roles this instance plays.
    public int $r8$classId;
    /**
     * In the SQL role this is an Object[] of bind arguments or null; other constructors store a
     * context, listener, wrapper, holder, queue, cache, map or latch here.
     */
    public Object mBindArgs;
    /**
     * In the SQL role this is the SQL text; other constructors store their partner object here,
     * and which slot gets which argument differs from one constructor to the next.
     */
    public Object mQuery;

    /**
     * Id 8: zza(zzcod) later reads the context and the string back from these slots.
     */
    public SimpleSQLiteQuery(Context context, String query) {
        this.$r8$classId = 8;
        this.mBindArgs = context;
        this.mQuery = query;
    }

    /**
     * The adapter goes into mQuery and the listener into mBindArgs, the reverse of the parameter
     * order.
     */
    public SimpleSQLiteQuery(CustomEventAdapter adapter, MediationNativeListener listener) {
        this.$r8$classId = 2;
        this.mQuery = adapter;
        this.mBindArgs = listener;
    }

    /**
     * Id 6: onFailure casts mBindArgs to zzbwf and mQuery to zzbvm, matching this layout.
     */
    public SimpleSQLiteQuery(zzbwf adapterWrapper, zzbvm callback) {
        this.$r8$classId = 6;
        this.mBindArgs = adapterWrapper;
        this.mQuery = callback;
    }

    /**
     * Id 7: zzh, zzj, zzk and zzf(String) send named JSON events through this zzcml.
     */
    public SimpleSQLiteQuery(zzcml webView, String action) {
        this.$r8$classId = 7;
        this.mBindArgs = webView;
        this.mQuery = action;
    }

    /**
     * Id 11: zzb passes the name and handler to zzac on its argument, and zza(Throwable) ignores
     * failures for this id.
     */
    public SimpleSQLiteQuery(String name, zzbpr handler) {
        this.$r8$classId = 11;
        this.mQuery = name;
        this.mBindArgs = handler;
    }

    public SimpleSQLiteQuery(JSONObject json, zzdrh target) {
        this.$r8$classId = 10;
        this.mQuery = json;
        this.mBindArgs = target;
    }

    /**
     * requireNonNull throws NullPointerException here, so zzf(zzapf) never posts to a null
     * handler.
     */
    public SimpleSQLiteQuery(Handler handler, zzaoj target) {
        this.$r8$classId = 3;
        Objects.requireNonNull(handler);
        this.mQuery = handler;
        this.mBindArgs = target;
    }

    public SimpleSQLiteQuery(zzcz source, zzaz target) {
        this.$r8$classId = 9;
        this.mQuery = source;
        this.mBindArgs = target;
    }

    /**
     * Id 12: the zzb and zza(Throwable) default branches cast mBindArgs to zzfcy, so the queue
     * must stay in that slot.
     */
    public SimpleSQLiteQuery(zzfcy queue, zzfcx entry) {
        this.$r8$classId = 12;
        this.mBindArgs = queue;
        this.mQuery = entry;
    }

    public SimpleSQLiteQuery(String str, zzwl target) {
        this.$r8$classId = 13;
        this.mQuery = str;
        this.mBindArgs = target;
    }

    /**
     * Id 4: zza(Object, zzale) reads the source from mQuery and the target from mBindArgs.
     */
    public SimpleSQLiteQuery(zzcy source, zzpq target) {
        this.$r8$classId = 4;
        this.mQuery = source;
        this.mBindArgs = target;
    }

    /**
     * Id 14: zza(zzap) uses the cache and the string key.
     */
    public SimpleSQLiteQuery(Cache cache, String str) {
        this.$r8$classId = 14;
        this.mBindArgs = cache;
        this.mQuery = str;
    }

    @Override
    public void bindTo(SupportSQLiteProgram supportSQLiteProgram) {
        // A null array binds nothing, which matches getArgCount returning 0.
        Object[] objArr = (Object[]) this.mBindArgs;
        if (objArr != null) {
            int length = objArr.length;
            int i = 0;
            while (i < length) {
                Object obj = objArr[i];
                // i is incremented before binding, so positions are 1-based: {null, "a", 5} gives
                // bindNull(1), bindString(2, "a") and bindLong(3, 5).
                i++;
                if (obj == null) {
                    supportSQLiteProgram.bindNull(i);
                } else if (obj instanceof byte[]) {
                    supportSQLiteProgram.bindBlob(i, (byte[]) obj);
                } else if (obj instanceof Float) {
                    // A Float is widened to double, so 1.5f binds as 1.5.
                    supportSQLiteProgram.bindDouble(i, ((Float) obj).floatValue());
                } else if (obj instanceof Double) {
                    supportSQLiteProgram.bindDouble(i, ((Double) obj).doubleValue());
                } else if (obj instanceof Long) {
                    supportSQLiteProgram.bindLong(i, ((Long) obj).longValue());
                } else if (obj instanceof Integer) {
                    supportSQLiteProgram.bindLong(i, ((Integer) obj).intValue());
                } else if (obj instanceof Short) {
                    supportSQLiteProgram.bindLong(i, ((Short) obj).shortValue());
                } else if (obj instanceof Byte) {
                    supportSQLiteProgram.bindLong(i, ((Byte) obj).byteValue());
                } else if (obj instanceof String) {
                    supportSQLiteProgram.bindString(i, (String) obj);
                } else if (obj instanceof Boolean) {
                    // Booleans are stored as integers: true binds 1 and false binds 0.
                    supportSQLiteProgram.bindLong(i, ((Boolean) obj).booleanValue() ? 1 : 0);
                } else {
                    // Any other type, such as Character, stops binding with an
                    // IllegalArgumentException that names the value and its 1-based index.
                    StringBuilder sb = new StringBuilder();
                    sb.append("Cannot bind ");
                    sb.append(obj);
                    sb.append(" at index ");
                    sb.append(i);
                    sb.append(" Supported types: null, byte[], float, double, long, int, short, byte, string");
                    throw new IllegalArgumentException(sb.toString());
                }
            }
        }
    }

    @Override
    public int getArgCount() {
        return this.mBindArgs == null ? 0 : ((Object[]) this.mBindArgs).length;
    }

    @Override
    public String getSql() {
        // This cast only holds in the SQL role; for other ids mQuery holds a non-String object.
        return (String) this.mQuery;
    }

    @Override
    public void onFailure(AdError adError) {
        try {
            // The failure is first logged with the wrapped adapter's class name, then reported to
            // the callback through three calls in a fixed order; a RemoteException from any of
            // them skips the rest and is logged.
            zzbwf adapterWrapper = (zzbwf) this.mBindArgs;
            int errorCode = adError.zza;
            String errorMessage = adError.zzb;
            String errorDomain = adError.zzc;
            StringBuilder sb = new StringBuilder();
            sb.append(adapterWrapper.zza.getClass().getCanonicalName());
            sb.append("failed to load mediation ad: ErrorCode = ");
            sb.append(errorCode);
            sb.append(". ErrorMessage = ");
            sb.append(errorMessage);
            sb.append(". ErrorDomain = ");
            sb.append(errorDomain);
            zze.zzd(sb.toString());
            ((zzbvm) this.mQuery).zzx(adError.zza());
            ((zzbvm) this.mQuery).zzw(adError.zza, adError.zzb);
            ((zzbvm) this.mQuery).zzg(adError.zza);
        } catch (RemoteException e) {
            zze.zzg("", e);
        }
    }

    @Override
    public Cache zza(zzap value) {
        // The returned Cache comes from the stored cache's zza, not the stored cache itself; zze
        // is called on it with the stored string and the value.
        Cache cache = ((Cache) this.mBindArgs).zza();
        cache.zze((String) this.mQuery, value);
        return cache;
    }

    @Override
    public void zzb(Object obj) {
        // Only id 11 is handled specially; every other id takes the queue path and needs mBindArgs
        // to be a zzfcy.
        switch (this.$r8$classId) {
            case 11:
                ((zzcml) obj).zzac((String) this.mQuery, (zzbpr) this.mBindArgs);
                return;
            default:
                Void unused = (Void) obj;
                // Locking the queue makes clearing zze, pushing the entry back onto the front of
                // zzd and the zzf check one step for other code synchronized on the same queue.
                synchronized ((zzfcy) this.mBindArgs) {
                    zzfcy queue = (zzfcy) this.mBindArgs;
                    queue.zze = null;
                    queue.zzd.addFirst((zzfcx) this.mQuery);
                    // zzh runs only when zzf equals 1; otherwise the entry just waits at the head
                    // of zzd.
                    if (queue.zzf == 1) {
                        queue.zzh();
                    }
                }
                return;
        }
    }

    /**
     * The request is wrapped in a zzdl together with this instance and posted, so it runs on the
     * handler's thread rather than the caller's.
     */
    public void zzf(zzapf request) {
        ((Handler) this.mQuery).post(new zzdl(this, request));
    }

    public void zzh(int x, int y, int width, int height) {
        try {
            ((zzcml) this.mBindArgs).zzd("onSizeChanged", new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height));
        } catch (JSONException e) {
            zze.zzg("Error occurred while dispatching size change.", e);
        }
    }

    public void zzj(String state) {
        try {
            ((zzcml) this.mBindArgs).zzd("onStateChanged", new JSONObject().put("state", state));
        } catch (JSONException e) {
            zze.zzg("Error occurred while dispatching state change.", e);
        }
    }

    public void zzk(int width, int height, int maxSizeWidth, int maxSizeHeight, float density, int rotation) {
        try {
            ((zzcml) this.mBindArgs).zzd("onScreenInfoChanged", new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxSizeWidth).put("maxSizeHeight", maxSizeHeight).put("density", density).put("rotation", rotation));
        } catch (JSONException e) {
            zze.zzg("Error occurred while obtaining screen information.", e);
        }
    }

    public void zzf(String message) {
        try {
            // The action string given to the constructor travels with every error message.
            JSONObject put = new JSONObject().put("message", message).put("action", (String) this.mQuery);
            zzbsi target = (zzcml) this.mBindArgs;
            // With no zzcml stored, nothing is sent and no error is logged.
            if (target != null) {
                target.zzd("onError", put);
                return;
            }
        } catch (JSONException e) {
            zze.zzg("Error occurred while dispatching error event.", e);
        }
    }

    /**
     * Id 5: zza(Object) reads the holder from mBindArgs and the engine from mQuery.
     */
    public SimpleSQLiteQuery(zzbts engineHolder, zzbtr engine) {
        this.$r8$classId = 5;
        this.mBindArgs = engineHolder;
        this.mQuery = engine;
    }

    /**
     * Id 0, the SQL role: the args array may be null, meaning no placeholders.
     */
    public SimpleSQLiteQuery(String str, Object[] objArr) {
        this.$r8$classId = 0;
        this.mQuery = str;
        this.mBindArgs = objArr;
    }

    public SimpleSQLiteQuery(String str) {
        // Queries built this way report getArgCount of 0 and bind nothing.
        this(str, (Object[]) null);
    }

    public SimpleSQLiteQuery(Provider provider) {
        this.$r8$classId = 15;
        // The map is wrapped with Collections.synchronizedMap so threads can share it without
        // outside locking.
        this.mBindArgs = Collections.synchronizedMap(new HashMap<>());
        this.mQuery = provider;
    }

    public SimpleSQLiteQuery(Callable callable) {
        this.$r8$classId = 1;
        // The latch starts at count 1, and the task runs the callable on the FacebookSdk executor,
        // so the constructor returns before the callable has run.
        this.mBindArgs = new CountDownLatch(1);
        FacebookSdk.getExecutor().execute(new FutureTask<>(new LockOnGetVariable$$ExternalSyntheticLambda0(this, callable)));
    }

    @Override
    public void zza(zzcod service) {
        try {
            Context context = (Context) this.mBindArgs;
            String query = (String) this.mQuery;
            // The context is wrapped in an ObjectWrapper and sent along with its own package name.
            service.zzq(new ObjectWrapper<>(context), query, context.getPackageName());
        } catch (Throwable thrown) {
            // Any Throwable, including checked ones such as RemoteException, is rethrown unchanged
            // even though zza declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void zza(Object obj, zzale flags) {
        zzcy source = (zzcy) this.mQuery;
        zzpq target = (zzpq) this.mBindArgs;
        zzda value = (zzda) obj;
        SparseArray<zzcz> sparseArray = source.zze;
        // The new array holds only the keys listed by flags, in flags order, each copied from
        // source.zze; for keys 3 and 7 it gets exactly those two entries.
        SparseArray sparseArray2 = new SparseArray<>(flags.zza());
        for (int i = 0; i < flags.zza(); i++) {
            int key = flags.zzb(i);
            zzcz entry = sparseArray.get(key);
            // A key in flags that has no entry in source.zze throws NullPointerException before
            // value.zza is called.
            Objects.requireNonNull(entry);
            sparseArray2.append(key, entry);
        }
        value.zza(target, flags, sparseArray2);
    }

    @Override
    public void zza(Object obj) {
        switch (this.$r8$classId) {
            case 5:
                zzbsn result = (zzbsn) obj;
                zzbts engineHolder = (zzbts) this.mBindArgs;
                // Under the holder's zza lock, zzh is reset to 0. A previously stored engine that
                // differs from this one gets zzc called on it, and this engine is then stored.
                // With no previous engine, or the same one, zzc is not called.
                synchronized (engineHolder.zza) {
                    engineHolder.zzh = 0;
                    if (!(engineHolder.zzg == null || ((zzbtr) this.mQuery) == engineHolder.zzg)) {
                        zze.zza("New JS engine is loaded, marking previous one as destroyable.");
                        engineHolder.zzg.zzc();
                    }
                    engineHolder.zzg = (zzbtr) this.mQuery;
                }
                return;
            default:
                // For every id other than 5 the result is cast and then ignored.
                zzda value = (zzda) obj;
                return;
        }
    }

    @Override
    public void zza(Throwable th) {
        switch (this.$r8$classId) {
            // Id 11 ignores the failure. Other ids clear the queue's zze under its lock but,
            // unlike zzb, do not put the entry back.
            case 11:
                return;
            default:
                synchronized ((zzfcy) this.mBindArgs) {
                    ((zzfcy) this.mBindArgs).zze = null;
                }
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at run time, so this always throws the original Throwable; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
