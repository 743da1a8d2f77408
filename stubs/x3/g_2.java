// Stands in for the Facebook SDK's AutomaticAnalyticsLogger
// (com.facebook.appevents.internal.AutomaticAnalyticsLogger): a() = isImplicitPurchaseLoggingEnabled.
package x3;

import com.facebook.appevents.internal.AutomaticAnalyticsLogger;

public final class g_2 {
    public static boolean a() {
        return AutomaticAnalyticsLogger.isImplicitPurchaseLoggingEnabled();
    }
}
