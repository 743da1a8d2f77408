// Stands in for Glide's Option (com.bumptech.glide.load.Option, a final class, so it is wrapped):
// a(key, default) = Option.memory(key, default).
package f2;

import com.bumptech.glide.load.Option;

public final class d_2<T> {
    public final Option<T> option;

    public d_2(Option<T> option) {
        this.option = option;
    }

    public static <T> d_2<T> a(String key, T defaultValue) {
        return new d_2<>(Option.memory(key, defaultValue));
    }
}
