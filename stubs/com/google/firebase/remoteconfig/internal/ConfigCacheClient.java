// Stand-in for Firebase Remote Config's config cache client: holds one ConfigContainer in
// memory (null until something is put).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    private volatile ConfigContainer container;

    /** A completed task whose result is the held container, or null when nothing was put. */
    public Task<ConfigContainer> get() {
        return Tasks.forResult(container);
    }

    public void put(ConfigContainer container) {
        this.container = container;
    }
}
