// Stands in for com.google.android.gms.tasks.Task under its obfuscated name. It is itself a real
// Task (x_2 wraps one), so it can be handed to any gms Tasks call: s() = isSuccessful,
// o() = getResult, n() = getException, p(cls) = getResult(cls), r() = isComplete,
// i(executor, listener) = addOnSuccessListener, g(executor, listener) = addOnFailureListener,
// h(listener) = addOnSuccessListener, c(activity, listener) and d(listener) = addOnCompleteListener.
package c7;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public abstract class i_2<TResult> extends Task<TResult> {

    public boolean s() {
        return isSuccessful();
    }

    public TResult o() {
        return getResult();
    }

    public Exception n() {
        return getException();
    }

    public <X extends Throwable> TResult p(Class<X> cls) throws X {
        return getResult(cls);
    }

    public boolean r() {
        return isComplete();
    }

    public i_2<TResult> i(Executor executor, f_2<? super TResult> listener) {
        addOnSuccessListener(executor, listener);
        return this;
    }

    public i_2<TResult> g(Executor executor, e_2 listener) {
        addOnFailureListener(executor, listener);
        return this;
    }

    public i_2<TResult> h(f_2<? super TResult> listener) {
        addOnSuccessListener(listener);
        return this;
    }

    public i_2<TResult> c(Activity activity, d_2<TResult> listener) {
        addOnCompleteListener(activity, listener);
        return this;
    }

    public i_2<TResult> d(d_2<TResult> listener) {
        addOnCompleteListener(listener);
        return this;
    }
}
