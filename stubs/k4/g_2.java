// Stand-in for FirebaseUI's Resource (obfuscated k4.g_2): a success value (c) or a failure (a).
package k4;

public class g_2<T> {
    public final T value;
    public final Exception exception;

    public g_2(T value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    public static <T> g_2<T> a(Exception e) {
        return new g_2<>(null, e);
    }

    public static <T> g_2<T> c(T value) {
        return new g_2<>(value, null);
    }
}
