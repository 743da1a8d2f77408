// Stands in for com.squareup.picasso.Callback under its obfuscated name: b() = onSuccess,
// a(exception) = onError; the real callbacks are handed to them.
package pd;

import com.squareup.picasso.Callback;

public interface b_2 extends Callback {
    void b();

    void a(Exception e);

    @Override
    default void onSuccess() {
        b();
    }

    @Override
    default void onError(Exception e) {
        a(e);
    }
}
