// Stand-in for Firebase Remote Config (FirebaseRemoteConfig). There is no Google server: the
// public static map SERVER_VALUES stands for it and starts empty. fetch() copies it into the
// fetched cache; fetchAndActivate() then moves the fetched values into the activated cache, which
// getString and getAll read. Everything runs on a direct executor, so all returned tasks are
// already complete.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.talvilin.freeandroid.app.ExtensionKtLambda0;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    /** The stand-in's "server": key -> value. Starts empty; tests may fill it before fetch(). */
    public static final Map<String, String> SERVER_VALUES = Collections.synchronizedMap(new LinkedHashMap<>());

    private static FirebaseRemoteConfig instance;

    private final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    private final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();
    private final Executor executor = Runnable::run;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public ConfigCacheClient getFetchedConfigsCache() {
        return fetchedConfigsCache;
    }

    public ConfigCacheClient getActivatedConfigsCache() {
        return activatedConfigsCache;
    }

    public Executor getExecutor() {
        return executor;
    }

    /** Copies the server values into the fetched cache. */
    public Task<Void> fetch() {
        Map<String, String> copy;
        synchronized (SERVER_VALUES) {
            copy = new LinkedHashMap<>(SERVER_VALUES);
        }
        fetchedConfigsCache.put(new ConfigContainer(copy));
        return Tasks.forResult(null);
    }

    /** Result is true when fetched values were activated, false otherwise. */
    public Task<Object> fetchAndActivate() {
        return fetch().onSuccessTask(executor, new ExtensionKtLambda0(this));
    }

    /** The activated value, or "" when absent. */
    public String getString(String key) {
        String value = activatedConfigs().get(key);
        return value == null ? "" : value;
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : activatedConfigs().entrySet()) {
            all.put(e.getKey(), new FirebaseRemoteConfigValue(e.getValue()));
        }
        return all;
    }

    private Map<String, String> activatedConfigs() {
        ConfigContainer container = activatedConfigsCache.get().getResult();
        return container == null ? Collections.<String, String>emptyMap() : container.getConfigs();
    }
}
