/*
 * Wraps an input stream in a pooled buffered reader that can be rewound to its start, and the
 * nested factory builds one such source per stream from a shared byte array pool.
 */
package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class BufferedInputSource implements Resource2<InputStream> {
    public final RecyclableBufferedInputStream reader;

    public BufferedInputSource(InputStream data, ArrayPool byteArrayPool) {
        reader = new RecyclableBufferedInputStream(data, byteArrayPool);
        // Allow rewinding within the first 5 MB
        reader.mark(5242880);
    }

    @Override
    public RecyclableBufferedInputStream load() throws IOException {
        // Rewinds to the mark set in the constructor, so each load returns the same reader
        // positioned back at the start of the data.
        reader.reset();
        return reader;
    }

    @Override
    public void release() {
        // Hands the reader's buffer back to the byte array pool it came from.
        reader.release();
    }

    public static final class ReaderFactory implements Resource2.Factory<InputStream> {
        public final ArrayPool options;

        public ReaderFactory(ArrayPool byteArrayPool) {
            this.options = byteArrayPool;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public Resource2<InputStream> build(InputStream data) {
            return new BufferedInputSource(data, options);
        }
    }
}
