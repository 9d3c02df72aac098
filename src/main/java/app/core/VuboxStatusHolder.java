/*
 * Wraps a command frame's data in a VlgVuboxStatus when the frame carries that payload.
 */
package app.core;

import com.melrivio.carshare.ble.model.VlgVuboxStatus;

public class VuboxStatusHolder implements FramePayload {

    public final VlgVuboxStatus vuboxStatus;

    public VuboxStatusHolder(final CommandFrame frame) {
        vuboxStatus = new VlgVuboxStatus(frame.getData());
    }

    /**
     * This returns false for a null frame or when the category or frame id differs. The
     * constructor does no such check and needs a non-null frame.
     */
    public static boolean isPayloadMatching(final CommandFrame frame) {
        return frame != null
                && frame.getCategoryId() == 6
                && frame.getFrameId() == 65;
    }

    public VlgVuboxStatus getVuboxStatus() {
        return vuboxStatus;
    }
}
