package com.lanviza.gl;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Passes draw calls on to the wrapped GL10.
 */
public class GL10Wrapper {
  public final GL10 gl;

  public GL10Wrapper(GL10 gl) {
    this.gl = gl;
  }

  public void glDrawArrays(int mode, int first, int count) {
    gl.glDrawArrays(mode, first, count);
  }

  public void glDrawElements(int mode, int count, int type, Buffer indices) {
    gl.glDrawElements(mode, count, type, indices);
  }
}
