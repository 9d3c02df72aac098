package app.core;

/**
 * The 4-byte packet header: packet index (from 1), packet total, then two bytes kept as they come.
 */
public class FrameHeader implements FrameIndex {

    public final byte index;
    public final byte total;
    public final byte reserved1;
    public final byte reserved2;

    public FrameHeader(byte index, byte total, byte reserved1, byte reserved2) {
        this.index = index;
        this.total = total;
        this.reserved1 = reserved1;
        this.reserved2 = reserved2;
    }

    public FrameHeader(byte[] header) {
        this(header[0], header[1], header[2], header[3]);
    }

    @Override
    public int getIndexFrameCount() {
        return index & 0xFF;
    }

    @Override
    public int getTotalFrameCount() {
        return total & 0xFF;
    }

    @Override
    public byte[] toBytes() {
        return new byte[]{index, total, reserved1, reserved2};
    }
}
