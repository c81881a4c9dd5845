// Stand-in for Firebase Crashlytics' BlockingAnalyticsEventLogger: wraps another event logger
// with a timeout (kept, never waited on here).
package com.google.firebase.crashlytics.internal.analytics;

import java.util.concurrent.TimeUnit;

public class BlockingAnalyticsEventLogger implements AnalyticsEventLogger {
    private final AnalyticsEventLogger baseLogger;
    private final int timeout;
    private final TimeUnit timeUnit;

    public BlockingAnalyticsEventLogger(AnalyticsEventLogger baseLogger, int timeout, TimeUnit timeUnit) {
        this.baseLogger = baseLogger;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }
}
