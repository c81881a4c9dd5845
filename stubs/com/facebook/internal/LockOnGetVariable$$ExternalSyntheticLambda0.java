// Stand-in for the Facebook SDK's LockOnGetVariable$$ExternalSyntheticLambda0: runs the callable,
// stores its value in the query's mQuery and then releases the query's latch (mBindArgs).
package com.facebook.internal;

import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class LockOnGetVariable$$ExternalSyntheticLambda0 implements Callable<Object> {
    private final SimpleSQLiteQuery query;
    private final Callable<?> callable;

    public LockOnGetVariable$$ExternalSyntheticLambda0(SimpleSQLiteQuery query, Callable<?> callable) {
        this.query = query;
        this.callable = callable;
    }

    @Override
    public Object call() throws Exception {
        try {
            query.mQuery = callable.call();
        } finally {
            ((CountDownLatch) query.mBindArgs).countDown();
        }
        return null;
    }
}
