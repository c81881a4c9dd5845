// Replaces lifecycle-common's androidx.lifecycle.MethodCallsLogger (same no-arg constructor and
// approveCall, which the lifecycle library uses) and adds a constructor taking a Firebase
// AnalyticsConnector (stand-in), so the class can also serve as the Crashlytics origin event
// logger.
package androidx.lifecycle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import java.util.HashMap;
import java.util.Map;

public class MethodCallsLogger implements AnalyticsEventLogger {
    private final Map<String, Integer> mCalledMethods = new HashMap<>();
    private final AnalyticsConnector connector;

    public MethodCallsLogger() {
        this.connector = null;
    }

    public MethodCallsLogger(AnalyticsConnector connector) {
        this.connector = connector;
    }

    /**
     * type is a bit flag; returns true the first time the name is seen with it, false after
     * (same as the lifecycle library's version).
     */
    public boolean approveCall(String name, int type) {
        Integer nullableMask = mCalledMethods.get(name);
        int mask = nullableMask != null ? nullableMask : 0;
        boolean wasCalled = (mask & type) != 0;
        mCalledMethods.put(name, mask | type);
        return !wasCalled;
    }
}
