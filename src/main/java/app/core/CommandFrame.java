package app.core;

import java.util.Arrays;

/**
 * A decrypted message: category id, frame id, data length, then the data (padding after it is
 * ignored).
 */
public class CommandFrame {

    public final byte categoryId;
    public final byte frameId;
    public final byte[] data;

    public CommandFrame(byte[] bytes) {
        categoryId = bytes[0];
        frameId = bytes[1];
        int length = Math.min(bytes[2] & 0xFF, bytes.length - 3);
        data = Arrays.copyOfRange(bytes, 3, 3 + length);
    }

    public byte getCategoryId() {
        return categoryId;
    }

    public byte getFrameId() {
        return frameId;
    }

    public byte[] getData() {
        return data;
    }
}
