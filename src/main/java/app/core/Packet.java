/*
 * Represents a packet as a frame header plus payload bytes, and rebuilds the raw bytes by
 * concatenating the two.
 */
package app.core;

import java.util.Arrays;

/**
 * A 20-byte packet: a 4-byte frame header followed by the payload.
 */
public class Packet extends FrameSource
{
    public Packet(FrameHeader Frames, byte[] Payload)
    {
        this.frames = Frames;

        payload = Payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public byte[] getRawBytes() {
        byte[] framingBytes = frames.toBytes();

        return Asserts.concat(new byte[][]{framingBytes, payload});
    }

    /**
     * An input of exactly 20 bytes is split into bytes 0–3 for the header and bytes 4–19 as a
     * 16-byte payload, so getRawBytes returns 20 bytes again. Any other length, including 0, gives
     * a zero header and an empty payload, and no error is raised.
     */
    public Packet(byte[] packetBytes) {
        if (packetBytes.length != 20) {
            // Wrong length: fall back to an empty packet
            frames = new FrameHeader((byte)0, (byte)0, (byte)0, (byte)0);

            payload = new byte[0];
        } else {
            byte[] frames = Arrays.copyOfRange(packetBytes, 0, 4);
            byte[] payload = Arrays.copyOfRange(packetBytes, 4, packetBytes.length);

            this.frames = new FrameHeader(frames);
            this.payload = payload;
        }
    }

    public final byte[] payload;
}
