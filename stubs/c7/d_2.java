// Stands in for com.google.android.gms.tasks.OnCompleteListener under its obfuscated name:
// a(task) = onComplete, to which the real callback is handed (a plain Task is wrapped as c7.x_2).
package c7;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public interface d_2<TResult> extends OnCompleteListener<TResult> {
    void a(i_2<TResult> task);

    @Override
    default void onComplete(Task<TResult> task) {
        a(task instanceof i_2 ? (i_2<TResult>) task : new x_2<>(task));
    }
}
