/*
 * Disk-cache writer that holds one value with its encoder and options until the cache hands it a
 * file, then serializes the value into that file.
 */
package app.core;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;
import java.io.File;

public class DataWriteRequest<DataType> implements DiskCache.Writer {
    public final FileSerializer<DataType> encoder;
    public final DataType data;
    public final Options options;

    public DataWriteRequest(FileSerializer<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override
    public boolean write(File file) {
        // The encoder's boolean is returned unchanged as the result of the write.
        return encoder.serializeTo(data, file, options);
    }
}
