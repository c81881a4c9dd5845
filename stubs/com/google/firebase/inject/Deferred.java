// Stand-in for Firebase's Deferred (a dependency that becomes available later).
package com.google.firebase.inject;

public interface Deferred<T> {
    /** Called once the deferred value can be had from the provider. */
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
