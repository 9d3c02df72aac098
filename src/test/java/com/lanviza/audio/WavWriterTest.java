package com.lanviza.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class WavWriterTest {

    @Test
    public void headerCarriesTheDownsampledRateAndDataSize() throws Exception {
        WavWriter writer = new WavWriter(44100, 16, 1, 2, 1f);
        writer.writeShorts(new short[400], 0, 400);
        byte[] wav = writer.toWavBytes();
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals(11025, header.getInt(24));
        assertEquals(22050, header.getInt(28));
        assertEquals(2, header.getShort(32));
        assertEquals(wav.length - 8, header.getInt(4));
        assertEquals(200, header.getInt(40));
        // 400 samples quartered to 100, two bytes each
        assertEquals(44 + 200, wav.length);
    }

    /** Downsampling keeps every picked sample, whatever the buffer's length. */
    @Test
    public void downsamplingKeepsEveryPickedSample() throws Exception {
        // 6 samples quartered: samples 0 and 4, two bytes each
        WavWriter quarter = new WavWriter(44100, 16, 1, 2, 1f);
        quarter.writeShorts(new short[] {1, 2, 3, 4, 5, 6}, 0, 6);
        byte[] wav = quarter.toWavBytes();
        assertArrayEquals(new byte[] {1, 0, 5, 0}, Arrays.copyOfRange(wav, 44, wav.length));

        // 8-bit samples halved: samples 0 and 2
        WavWriter half = new WavWriter(22050, 8, 1, 1, 1f);
        half.writeBytes(new byte[] {1, 2, 3, 4}, 0, 4);
        wav = half.toWavBytes();
        assertArrayEquals(new byte[] {1, 3}, Arrays.copyOfRange(wav, 44, wav.length));
    }
}
