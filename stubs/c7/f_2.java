// Stands in for com.google.android.gms.tasks.OnSuccessListener under its obfuscated name:
// a(result) = onSuccess, to which the real callback is handed.
package c7;

import com.google.android.gms.tasks.OnSuccessListener;

public interface f_2<TResult> extends OnSuccessListener<TResult> {
    void a(TResult result);

    @Override
    default void onSuccess(TResult result) {
        a(result);
    }
}
