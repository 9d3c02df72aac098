/*
 * Wraps a command reply, which counts as a success when its first data byte is 0 or 0x04.
 * isPayloadMatching accepts only non-null frames with category 0 and frame id 0.
 */
package app.core;

public class ResponseFrame implements CommandResponse {

  public final boolean success;

  public ResponseFrame(final CommandFrame frame) {
    success = frame.getData()[0] == 0 || frame.getData()[0] == 0x04;
  }

  public static boolean isPayloadMatching(final CommandFrame commandFrame) {
    return commandFrame != null &&
      commandFrame.getCategoryId() == 0x00 &&
      commandFrame.getFrameId() == 0x00;
  }

  public boolean isSuccess() {
    return success;
  }

}
