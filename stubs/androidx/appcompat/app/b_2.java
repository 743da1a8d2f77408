// Stands in for androidx.appcompat.app.AlertDialog under its obfuscated name; it is the real one.
// b_2.a_2 is its Builder: field a holds the parameters (o = the custom view), a() = create.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class b_2 extends AlertDialog {

    public b_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final Context context;
        public final Params a = new Params();

        public a_2(Context context) {
            this.context = context;
        }

        public b_2 a() {
            b_2 dialog = new b_2(context);
            dialog.setView(a.o);
            return dialog;
        }
    }

    public static class Params {
        public View o;
    }
}
