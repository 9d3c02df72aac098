/*
 * Forwards each draw call to the wrapped GL10, then tallies it into the DrawStats passed in, which
 * several wrappers can share and which can be cleared with reset().
 */
package com.lanviza.gl;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawCounter extends GL10Wrapper {

  public static class DrawStats {

    public int drawCount;
    public int vertexCount;

    public void reset() {
      this.drawCount = 0;
      this.vertexCount = 0;
    }

  }

  public DrawStats stats;

  public DrawCounter(GL10 gl, DrawStats stats) {
    super(gl);
    this.stats = stats;
  }

  @Override
  public void glDrawArrays(int mode, int first, int count) {
    super.glDrawArrays(mode, first, count);
    stats.drawCount++;
    // Only GL_TRIANGLES adds to vertexCount, and it adds count / 3, so a call with count 9 adds 3;
    // other modes only bump drawCount.
    if (mode == GL10.GL_TRIANGLES) {
      stats.vertexCount+=count / 3;
    }
  }

  @Override
  public void glDrawElements(int mode, int count, int type, Buffer indices) {
    super.glDrawElements(mode, count, type, indices);
    stats.drawCount++;
    if (mode == GL10.GL_TRIANGLES) {
      stats.vertexCount+=count / 3;
    }
  }
}
