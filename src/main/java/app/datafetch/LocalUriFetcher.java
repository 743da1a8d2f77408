/*
 * Loads data for a content Uri and leaves the open and close steps to a subclass. loadData calls
 * openData synchronously, keeps the result in data and reports it to the callback; cleanup later
 * passes that same object to close. Only a FileNotFoundException becomes a load failure, and any
 * other exception from openData propagates out of loadData.
 */
package app.datafetch;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens data from a content {@link Uri} through a {@link ContentResolver}.
 *
 * <p>Cleanup calls {@link #close} on the opened data.
 *
 * @param <T> The type of data that will be opened.
 */
public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
    public final Uri uri;
    public final ContentResolver contentResolver;

    public T data;

    public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void loadData(@NonNull Priority priority,
                               @NonNull DataCallback<? super T> callback) {
        T result;
        try {
            result = openData(uri, contentResolver);
            // Stored before onDataReady, so cleanup can find it whatever the callback does.
            data = result;
        } catch (FileNotFoundException e) {
            if (Log.isLoggable("LocalUriFetcher", Log.DEBUG)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }
            // data is not set on this path, so cleanup has nothing new to close.
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(result);
    }

    public abstract T openData(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException;

    public abstract void close(T data) throws IOException;

    @Override
    public void cleanup() {
        // data is null when openData failed or never ran, and then nothing is closed; an
        // IOException from close is dropped.
        if (data != null) {
            try {
                close(data);
            } catch (IOException e) {
                // Ignored
            }
        }
    }

    /**
     * openData runs to completion inside loadData, so no pending work is tracked here to
     * interrupt.
     */
    @Override
    public void cancel() {
        // Do nothing.
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
