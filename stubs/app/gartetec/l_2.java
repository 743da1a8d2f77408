// Stands in for Glide's ModelCache (com.bumptech.glide.load.model.ModelCache), whose cache and key
// are private there: a = the LruCache (a = get, d = put), b_2 = ModelKey (a = get, b = release).
package app.gartetec;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.util.Queue;

public class l_2<A, B> {
    public final Cache<b_2<A>, B> a;

    public l_2(long size) {
        a = new Cache<b_2<A>, B>(size) {
            @Override
            protected void onItemEvicted(b_2<A> key, B item) {
                key.b();
            }
        };
    }

    public static class Cache<K, V> extends LruCache<K, V> {
        public Cache(long size) {
            super(size);
        }

        public V a(K key) {
            return get(key);
        }

        public V d(K key, V item) {
            return put(key, item);
        }
    }

    public static final class b_2<A> {
        private static final Queue<b_2<?>> KEY_QUEUE = Util.createQueue(0);

        private int height;
        private int width;
        private A model;

        @SuppressWarnings("unchecked")
        public static <A> b_2<A> a(A model, int width, int height) {
            b_2<A> key;
            synchronized (KEY_QUEUE) {
                key = (b_2<A>) KEY_QUEUE.poll();
            }
            if (key == null) {
                key = new b_2<>();
            }
            key.model = model;
            key.width = width;
            key.height = height;
            return key;
        }

        public void b() {
            synchronized (KEY_QUEUE) {
                KEY_QUEUE.offer(this);
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof b_2) {
                b_2<?> other = (b_2<?>) o;
                return width == other.width && height == other.height && model.equals(other.model);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }
    }
}
