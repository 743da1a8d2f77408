// Stands in for Glide's DataFetcher (com.bumptech.glide.load.data.DataFetcher) under the name the
// app's copied Glide code uses; its DataCallback is Glide's DataFetcher.DataCallback, inherited.
package app.datafetch;

public interface DataFetcher<T> extends com.bumptech.glide.load.data.DataFetcher<T> {
}
