/*
 * Lets the same file descriptor be read again from its start: each rewindAndGet seeks the
 * descriptor back to offset 0 and returns that same descriptor, not a copy. cleanup does not close
 * the descriptor, so whoever supplied it keeps ownership. The factory holds no state and builds a
 * new rewinder for each descriptor.
 */
package app.datafetch;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;

/**
 * Implementation for {@link ParcelFileDescriptor}s.
 */
public final class ParcelFileDescriptorRewinder implements DataRewinder<ParcelFileDescriptor> {

    public final DescriptorHolder holder;

    public ParcelFileDescriptorRewinder(ParcelFileDescriptor parcelFileDescriptor) {
        holder = new DescriptorHolder(parcelFileDescriptor);
    }

    @Override
    @NonNull
    public ParcelFileDescriptor rewindAndGet() throws IOException {
        // Any read position left by the previous reader is discarded, and a failed seek arrives as
        // an IOException.
        return holder.rewind();
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    public static final class Factory implements DataRewinder.Factory<ParcelFileDescriptor> {
        @Override
        @NonNull
        public DataRewinder<ParcelFileDescriptor> build(ParcelFileDescriptor data) {
            return new ParcelFileDescriptorRewinder(data);
        }

        @Override
        @NonNull
        public Class<ParcelFileDescriptor> getDataClass() {
            return ParcelFileDescriptor.class;
        }
    }

    public static final class DescriptorHolder {

        public final ParcelFileDescriptor descriptor;

        public DescriptorHolder(ParcelFileDescriptor descriptor) {
            this.descriptor = descriptor;
        }

        public ParcelFileDescriptor rewind() throws IOException {
            try {
                // Seek back to the start of the file.
                Os.lseek(descriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
            } catch (ErrnoException e) {
                // ErrnoException is wrapped so that callers deal only with the IOException that
                // rewindAndGet declares.
                throw new IOException(e);
            }
            return descriptor;
        }
    }
}
