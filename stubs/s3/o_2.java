// Stands in for the Facebook SDK's AppEventsLoggerImpl (com.facebook.appevents.AppEventsLoggerImpl,
// a final class, so it is wrapped): c(event, parameters) = logEvent,
// g(amount, currency, parameters, implicit) = logPurchase.
package s3;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLoggerImpl;

import java.math.BigDecimal;
import java.util.Currency;

public class o_2 {
    public final AppEventsLoggerImpl impl;

    public o_2(Context context) {
        impl = new AppEventsLoggerImpl(context, null, null);
    }

    public void c(String eventName, Bundle parameters) {
        impl.logEvent(eventName, parameters);
    }

    public void g(BigDecimal purchaseAmount, Currency currency, Bundle parameters, boolean isImplicitlyLogged) {
        impl.logPurchase(purchaseAmount, currency, parameters, isImplicitlyLogged);
    }
}
