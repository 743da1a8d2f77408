// Stands in for Glide's Options (com.bumptech.glide.load.Options, a final class, so it is wrapped):
// c(option) = get(option).
package f2;

import com.bumptech.glide.load.Options;

public final class e_2 {
    public final Options options;

    public e_2(Options options) {
        this.options = options;
    }

    public <T> T c(d_2<T> option) {
        return options.get(option.option);
    }
}
