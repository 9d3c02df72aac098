package app.core;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A buffered output stream whose methods are not synchronized and whose buffer is
 * borrowed from a pool and returned on close.
 *
 * Because no method synchronizes, an instance must not be written to from several
 * threads at once.
 */
public final class PooledBufferedOutputStream extends OutputStream {
    public final OutputStream out;
    public ArrayPool pool;
    public byte[] buffer;
    public int bufferedCount;

    public PooledBufferedOutputStream(OutputStream out, ArrayPool byteArrayPool) {
        this.out = out;
        this.pool = byteArrayPool;
        // Borrows a 64 KiB buffer; the pool must be an LruArrayPool or this cast throws.
        buffer = (byte[]) ((LruArrayPool) byteArrayPool).get(65536, byte[].class);
    }

    @Override
    public void close() throws IOException {
        // out is closed even when flush throws, but the buffer returns to the pool only after a
        // clean close.
        try {
            flush();
        } finally {
            out.close();
        }
        if (buffer != null) {
            ((LruArrayPool) pool).put(buffer);
            // Cleared so a second close cannot return the same buffer twice; writes after close
            // fail.
            buffer = null;
        }
    }

    @Override
    public void flush() throws IOException {
        if (bufferedCount > 0) {
            out.write(buffer, 0, bufferedCount);
            bufferedCount = 0;
        }
        out.flush();
    }

    public final void flushBufferIfFull() throws IOException {
        if (bufferedCount == buffer.length && bufferedCount > 0) {
            out.write(buffer, 0, bufferedCount);
            bufferedCount = 0;
        }
    }

    @Override
    public void write(int i) throws IOException {
        // The buffer is flushed whenever it fills, so it is never full between calls and this
        // index stays in range.
        buffer[bufferedCount++] = (byte) i;
        flushBufferIfFull();
    }

    @Override
    public void write(byte[] bArr) throws IOException {
        write(bArr, 0, bArr.length);
    }

    @Override
    public void write(byte[] bArr, int i, int i2) throws IOException {
        int i3 = 0;
        do {
            int i4 = i2 - i3;
            int i5 = i + i3;
            // Large writes into an empty buffer go straight to the underlying stream.
            if (bufferedCount == 0 && i4 >= buffer.length) {
                out.write(bArr, i5, i4);
                return;
            }
            // Example: with 65,000 bytes buffered and 2,000 to write, 536 fill the buffer and are
            // flushed, and the other 1,464 start a fresh buffer.
            int min = Math.min(i4, buffer.length - bufferedCount);
            System.arraycopy(bArr, i5, buffer, bufferedCount, min);
            bufferedCount += min;
            i3 += min;
            flushBufferIfFull();
        } while (i3 < i2);
    }
}
