// Stand-in for Firebase Crashlytics' AnalyticsDeferredProxy: holds the breadcrumb handlers
// registered so far and the breadcrumb source and event logger, swapped under its own lock once
// analytics is available.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDeferredProxy {
    public final List<BreadcrumbHandler> breadcrumbHandlerList = new ArrayList<>();
    public BreadcrumbAnalyticsEventReceiver breadcrumbSource;
    public AnalyticsEventLogger analyticsEventLogger;
}
