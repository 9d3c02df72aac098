/*
 * Base for frame data: the counts delegate to the frames index, which must be set first, and
 * subclasses supply the raw bytes.
 */
package app.core;

public abstract class FrameSource {
  public FrameIndex frames;

  public int getIndexFrameCount() {
    return frames.getIndexFrameCount();
  }
  public int getTotalFrameCount() {
    return frames.getTotalFrameCount();
  }
  public abstract byte[] getRawBytes();
}
