package app.core;

/**
 * Ordinals follow declaration order, so NONE is 0 and GZIP is 1.
 */
public enum CompressionType {

  /**
   * no compression
   */
  NONE,
  /**
   * GZIP compression.
   */
  GZIP;

  CompressionType() {
  }

}
