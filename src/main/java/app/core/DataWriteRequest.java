package app.core;

/**
 * Bundles the encoder, data and options for one disk store write.
 */
public class DataWriteRequest<DataType> implements DiskStore.Writer {
    public final FileSerializer<DataType> encoder;
    public final DataType data;
    public final DecodeOptions options;

    public DataWriteRequest(FileSerializer<DataType> encoder, DataType data, DecodeOptions options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }
}
