// Stands in for com.google.android.gms.tasks.TaskCompletionSource under its obfuscated name; it is
// the real one, and field a is its task as a c7.x_2.
package c7;

import com.google.android.gms.tasks.TaskCompletionSource;

public class j_2<TResult> extends TaskCompletionSource<TResult> {
    public final x_2<TResult> a = new x_2<>(getTask());
}
