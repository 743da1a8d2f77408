// Stands in for the Facebook SDK's AppEventsLogger (com.facebook.appevents.AppEventsLogger, a final
// class whose logger is private): b(context) = newLogger; a = its AppEventsLoggerImpl (s3.o_2).
package s3;

import android.content.Context;

public class l_2 {
    public final o_2 a;

    public l_2(Context context) {
        a = new o_2(context);
    }

    public static l_2 b(Context context) {
        return new l_2(context);
    }
}
