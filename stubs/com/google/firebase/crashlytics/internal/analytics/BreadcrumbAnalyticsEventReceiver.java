// Stand-in for Firebase Crashlytics' BreadcrumbAnalyticsEventReceiver: collects breadcrumb
// handlers.
package com.google.firebase.crashlytics.internal.analytics;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

import java.util.ArrayList;
import java.util.List;

public class BreadcrumbAnalyticsEventReceiver {
    private final List<BreadcrumbHandler> handlers = new ArrayList<>();

    public synchronized void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        handlers.add(handler);
    }
}
