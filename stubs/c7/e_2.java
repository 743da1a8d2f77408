// Stands in for com.google.android.gms.tasks.OnFailureListener under its obfuscated name:
// c(exception) = onFailure, to which the real callback is handed.
package c7;

import com.google.android.gms.tasks.OnFailureListener;

public interface e_2 extends OnFailureListener {
    void c(Exception exception);

    @Override
    default void onFailure(Exception exception) {
        c(exception);
    }
}
