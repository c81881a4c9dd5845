// Stand-in for Firebase Crashlytics' AnalyticsEventLogger: the type of the proxy's event logger.
package com.google.firebase.crashlytics.internal.analytics;

public interface AnalyticsEventLogger {
}
