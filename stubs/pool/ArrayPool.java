// Stands in for Glide's ArrayPool (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) under the
// name the app's copied Glide code uses.
package pool;

public interface ArrayPool extends com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool {
}
