// Stands in for the Facebook SDK's FacebookCallback (com.facebook.FacebookCallback): a = onSuccess,
// b = onCancel, c = onError.
package r3;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public interface d_2<RESULT> extends FacebookCallback<RESULT> {
    void a(RESULT result);

    void b();

    void c(f_2 error);

    @Override
    default void onSuccess(RESULT result) {
        a(result);
    }

    @Override
    default void onCancel() {
        b();
    }

    @Override
    default void onError(FacebookException error) {
        c(error instanceof f_2 ? (f_2) error : new f_2(error.getMessage(), error));
    }
}
