// Stand-in for Firebase Crashlytics' CrashlyticsAnalyticsListener: the listener registered with
// the AnalyticsConnector, holding the two receivers it would pass events to.
package com.google.firebase.crashlytics;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;

public class CrashlyticsAnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {
    public BreadcrumbAnalyticsEventReceiver breadcrumbEventReceiver;
    public AnalyticsEventLogger crashlyticsOriginEventReceiver;
}
