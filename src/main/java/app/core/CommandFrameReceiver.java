/*
 * Rebuilds messages from 20-byte frames, decrypts each complete message with a shared static
 * cipher, parses it into a CommandFrame and turns it into the first matching CommandResponse type,
 * which is then sent to every registered listener. Data of any other length skips reassembly and
 * is only checked against two raw matchers. All state is static and shared by callers: the frame
 * buffer, the listener list and the cipher. setupCrypto must run before the last frame of a
 * message arrives, otherwise decryption fails and that message is dropped.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class CommandFrameReceiver {

    public static List<Packet> pendingFrames = new ArrayList<>();
    public static List<CommandListener> listeners = new ArrayList<>();
    public static PayloadCipher cipher;

    public interface CommandListener {
        void onCommandReceived(CommandResponse message);
    }

    public static void setupCrypto(String vehicleUid, String sessionKeyWithHeader) {
        cipher = new PayloadCipher(vehicleUid, sessionKeyWithHeader);
    }

    public static void onFrameReceived(byte[] data) {
        // Non-20-byte data never touches pendingFrames; RawFrameMatcher2 is tested before
        // RawFrameMatcher, so data matching both goes only to the former.
        if (data.length != 20) {
            if (RawFrameMatcher2.isRawFrameMatching(data)) {
                dispatchCommand(new RawFrameMatcher2());
            } else if (RawFrameMatcher.isRawFrameMatching(data)) {
                dispatchCommand(new RawFrameMatcher());
            }
            return;
        }
        CommandFrame commandFrame;
        Packet receivedFrame = new Packet(data);
        // Frames must arrive with consecutive indices starting at 1. For example, indices 1, 2, 3
        // are buffered, while 1 then 3 clears the buffer and discards the 3. A second index-1
        // frame arriving mid-message also clears the buffer and is itself discarded, so a new
        // message needs yet another index-1 frame.
        if (pendingFrames.isEmpty()) {
            if (receivedFrame.getIndexFrameCount() == 1) {
                pendingFrames.add(receivedFrame);
            } else {
                pendingFrames.clear();
                return;
            }
        } else if (pendingFrames.get(pendingFrames.size() - 1).getIndexFrameCount() + 1 == receivedFrame.getIndexFrameCount()) {
            pendingFrames.add(receivedFrame);
        } else {
            pendingFrames.clear();
            return;
        }

        // A message is complete when the frame's index equals its total. Until then the method
        // returns with the buffer kept, waiting for the next frame.
        if (receivedFrame.getIndexFrameCount() == receivedFrame.getTotalFrameCount()) {
            byte[] frames = new byte[0];
            for (Packet frame : pendingFrames) {
                // Payloads are joined in arrival order, which the index check above guarantees is
                // ascending.
                frames = Asserts.concat(new byte[][]{frames, frame.getPayload()});
            }

            byte[] decryptedData;
            try {
                decryptedData = cipher.decrypt(frames);
            } catch (Exception e) {
                pendingFrames.clear();
                return;
            }
            // Decrypted messages shorter than 15 bytes are discarded before CommandFrame parsing
            // is attempted.
            if (decryptedData.length < 15) {
                pendingFrames.clear();
                return;
            }

            commandFrame = new CommandFrame(decryptedData);
        } else {
            return;
        }

        // The checks run in this order and the first match wins, so moving a type earlier changes
        // which class handles a payload that several types would accept.
        CommandResponse responseFrame = null;
        if (ResponseFrame.isPayloadMatching(commandFrame)) {
            responseFrame = new ResponseFrame(commandFrame);
        } else if (VuboxStatusHolder.isPayloadMatching(commandFrame)) {
            responseFrame = new VuboxStatusHolder(commandFrame);
        } else if (PayloadTypeC.isPayloadMatching(commandFrame)) {
            responseFrame = new PayloadTypeC(commandFrame);
        } else if (PayloadTypeD.isPayloadMatching(commandFrame)) {
            responseFrame = new PayloadTypeD(commandFrame);
        } else if (PayloadTypeE.isPayloadMatching(commandFrame)) {
            responseFrame = new PayloadTypeE(commandFrame);
        } else if (PayloadTypeF.isPayloadMatching(commandFrame)) {
            responseFrame = new PayloadTypeF(commandFrame);
        } else if (PayloadTypeG.isPayloadMatching(commandFrame)) {
            responseFrame = new PayloadTypeG(commandFrame);
        }

        // A payload no type recognises is dropped silently, with no listener call.
        if (responseFrame == null) {
            pendingFrames.clear();
            return;
        }

        // Dispatch happens before the buffer is cleared, so a listener that feeds frames back into
        // onFrameReceived still sees the finished message's frames buffered.
        dispatchCommand(responseFrame);
        pendingFrames.clear();
    }

    public static void dispatchCommand(final CommandResponse commandResponse) {
        // Listeners must not register or unregister from inside onCommandReceived, because the
        // for-each over this ArrayList would then throw ConcurrentModificationException.
        for (final CommandListener commandListener : listeners) {
            commandListener.onCommandReceived(commandResponse);
        }
    }

    /**
     * Registering the same listener twice has no effect, so each listener is called at most once
     * per message.
     */
    public static void registerListenerForReceivedCommand(final CommandListener commandListener) {
        if (!listeners.contains(commandListener)) {
            listeners.add(commandListener);
        }
    }

    public static void unregisterListenerForReceivedCommand(final CommandListener commandListener) {
        if (listeners.contains(commandListener)) {
            listeners.remove(commandListener);
        }
    }
}
