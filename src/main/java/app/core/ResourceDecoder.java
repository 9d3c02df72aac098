/*
 * Decoder contract: handles tests a source, then decode makes a Resource of the given width and
 * height.
 */
package app.core;

import com.bumptech.glide.load.Options;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    public abstract boolean handles(T source, Options options) throws IOException;

    public abstract Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
