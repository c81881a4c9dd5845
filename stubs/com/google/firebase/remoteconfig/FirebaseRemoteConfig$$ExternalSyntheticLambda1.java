// Stand-in for Firebase Remote Config's activate step, run after both cache reads complete:
// when the fetched read succeeded with a container, that container becomes the activated one and
// the result is true; otherwise nothing changes and the result is false.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.List;

public final class FirebaseRemoteConfig$$ExternalSyntheticLambda1
        implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final FirebaseRemoteConfig config;
    private final Task<ConfigContainer> fetchedTask;
    private final Task<ConfigContainer> activatedTask;

    public FirebaseRemoteConfig$$ExternalSyntheticLambda1(FirebaseRemoteConfig config,
            Task<ConfigContainer> fetchedTask, Task<ConfigContainer> activatedTask) {
        this.config = config;
        this.fetchedTask = fetchedTask;
        this.activatedTask = activatedTask;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> allComplete) {
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
            return Tasks.forResult(false);
        }
        config.getActivatedConfigsCache().put(fetchedTask.getResult());
        return Tasks.forResult(true);
    }
}
