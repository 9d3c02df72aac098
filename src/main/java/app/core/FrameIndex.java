package app.core;

/**
 * Position of one packet in a multi-packet message.
 */
public interface FrameIndex {

    int getIndexFrameCount();

    int getTotalFrameCount();

    byte[] toBytes();
}
