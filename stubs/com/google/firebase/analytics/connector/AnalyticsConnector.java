// Stand-in for Firebase Analytics' AnalyticsConnector (the analytics side Crashlytics registers
// with). Only the registration call is modelled.
package com.google.firebase.analytics.connector;

public interface AnalyticsConnector {
    /** Returns null when no listener could be registered for the origin. */
    AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin,
            AnalyticsConnectorListener listener);

    /** Listener registered for an origin. */
    interface AnalyticsConnectorListener {
    }

    /** Returned for a successful registration. */
    interface AnalyticsConnectorHandle {
    }
}
