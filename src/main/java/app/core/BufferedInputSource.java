package app.core;

import java.io.IOException;
import java.io.InputStream;

public final class BufferedInputSource implements Resource2<InputStream> {
    public final RewindableInputStream reader;

    public BufferedInputSource(InputStream data, ByteArrayPool byteArrayPool) {
        reader = new RewindableInputStream(data, byteArrayPool);
        // Allow rewinding within the first 5 MB
        reader.mark(5242880);
    }

    @Override
    public RewindableInputStream load() throws IOException {
        // Each load rewinds to the mark, so callers read from the start; under the InputStream
        // mark contract, reset may fail after more than 5 MB were read.
        reader.reset();
        return reader;
    }

    @Override
    public void release() {
        reader.releaseBuffer();
    }

    public static final class ReaderFactory implements Resource2.Factory<InputStream> {
        public final ByteArrayPool options;

        public ReaderFactory(ByteArrayPool byteArrayPool) {
            this.options = byteArrayPool;
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public Resource2<InputStream> build(InputStream data) {
            // Each stream gets its own source, and all of them share one byte-array pool.
            return new BufferedInputSource(data, options);
        }
    }
}
