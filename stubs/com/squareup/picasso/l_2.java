// Stands in for com.squareup.picasso.Picasso under its obfuscated name: d() = get, e(path) = load,
// then a(imageView, callback) = into(imageView, callback), handed on to the real Picasso.
// l_2.b_2 is a load callback whose a() = onSuccess and b() = onError.
package com.squareup.picasso;

import android.widget.ImageView;

public final class l_2 {
    public final Picasso picasso;

    public l_2(Picasso picasso) {
        this.picasso = picasso;
    }

    public static l_2 d() {
        return new l_2(Picasso.get());
    }

    public Request e(String path) {
        return new Request(picasso.load(path));
    }

    public static final class Request {
        public final RequestCreator creator;

        public Request(RequestCreator creator) {
            this.creator = creator;
        }

        public void a(ImageView target, Callback callback) {
            creator.into(target, callback);
        }
    }

    public interface b_2 extends Callback {
        void a();

        void b();

        @Override
        default void onSuccess() {
            a();
        }

        @Override
        default void onError(Exception e) {
            b();
        }
    }
}
