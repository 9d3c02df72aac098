package com.lanviza.audio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WavWriter {

    public final int sampleRate; // e.g. 44100
    public final int bitsPerSample; // e.g. 16
    public final int channels; // e.g. 1
    public final int frameSize;
    public float volume;
    
    public int bytesWritten = 0;

    /**
     * Callers that iterate or clear this list lock on it, so a whole pass does not interleave with
     * add() from a writer.
     */
    public final List chunks = Collections.synchronizedList(new ArrayList());
    public final static int MAX_DATA_BYTES = 512*1024;
    public AudioConverter converter = null;

    public final static byte[] WAV_HEADER = {
            0x52, 0x49, 0x46, 0x46, 0x30, 0x30, 0x30, 0x30,
            0x57, 0x41, 0x56, 0x45, 0x66, 0x6d, 0x74, 0x20,
            0x10, 0x00, 0x00, 0x00, 0x01, 0x00, 0x01, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x04, 0x00, 0x10, 0x00, 0x64, 0x61, 0x74, 0x61,
            0x00, 0x00, 0x00, 0x00
    }; // 44 bytes

    public final ConverterSelector.SampleConverter settings;

    /**
     * A rate above 22050 is quartered and one above 11025 is halved. For example, 44100 becomes
     * 11025, 22050 becomes 11025 and 16000 becomes 8000, while 11025 and below stay unchanged.
     */
    public WavWriter(int sampleRate, int bitsPerSample, int channels, int frameSize, float volume) {
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        this.channels = channels;
        this.frameSize = frameSize;
        this.volume = volume;

        settings = new ConverterSelector.SampleConverter();
        settings.inputRate = sampleRate;
        settings.outputRate = sampleRate;
        settings.bitsPerSample = bitsPerSample;
        settings.channels = channels;

        if (sampleRate > 22050) {
            // Quarter the rate above 22050 Hz.
            settings.outputRate = sampleRate >> 2;
        } else if (sampleRate > 11025) {
            // Halve the rate above 11025 Hz.
            settings.outputRate = sampleRate >> 1;
        }
        // The converter is chosen once here. Output rate, bit depth and channel count must not
        // change after construction.
        converter = ConverterSelector.select(settings);
    }
    
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int getOutputRate() {
        return settings.outputRate;
    }

    ///
    /// Get bits per sample
    ///
    public int getBitsPerSample() {
        return bitsPerSample;
    }

    ///
    /// Get number of channels
    ///
    public int getChannels() {
        return channels;
    }

    public int getFrameSize() {
        return frameSize;
    }

    ///
    /// Get number of data bytes written
    ///
    public int getBytesWritten() {
        return bytesWritten;
    }

    ///
    /// Get voice volume
    ///
    public float getVolume() {
        return volume;
    }

    ///
    /// Resets any written PCM data
    ///
    public void reset() {
        synchronized (chunks) {
            chunks.clear();
            bytesWritten = 0;
        }
    }

    ///
    /// Returns WAV file as bytes
    ///
    public byte[] toWavBytes() throws IOException {

        /*
        0 - 4   ChunkID        "RIFF" (big-endian)
        4 - 8   ChunkSize         36 + SubChunk2Size
        8 - 12  Format			  "WAVE"
        12 - 16 Subchunk1ID       fmt header
        16 - 20 Subchunk1Size     16 for PCM
        20 - 22 AudioFormat       1 for PCM
        22 - 24 Channels
        24 - 28 SampleRate        Hz
        28 - 32 ByteRate          = SampleRate * Channel * BitsPerSample/8
        32 - 34 BlockAlign
        34 - 36 BitsPerSample
        36 - 40 Subchunk2ID       "data"
        40 - 44 Subchunk2Size     = NumSamples * NumChannels * BitsPerSample/8
        */

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The template header is written first, then its size and format fields are patched in
        // place at the offsets listed above.
        os.write(WAV_HEADER);

        // Holding the lock on the list keeps the iteration from overlapping reset() or a
        // concurrent add().
        synchronized (chunks) {
            for (byte[] bytes : (List<byte[]>)chunks) {
                os.write(bytes, 0, bytes.length); // writes PCM data
            }
        }

        byte[] wavBytes = os.toByteArray();

        int rate = settings.outputRate;
        // For example, 11025 Hz mono 16-bit gives 11025*16*1/8 = 22050 bytes per second.
        int byteRate = (rate * settings.bitsPerSample * settings.channels / 8);
        int wavSize = wavBytes.length - 8;
        int dataSize = wavBytes.length - WAV_HEADER.length;
        int blockAlign = settings.channels * settings.bitsPerSample / 8;

        // Chunk Size
        wavBytes[4] = (byte)(wavSize & 0xff);
        wavBytes[5] = (byte)((wavSize >> 8) & 0xff);
        wavBytes[6] = (byte)((wavSize >> 16) & 0xff);
        wavBytes[7] = (byte)((wavSize >> 24) & 0xff);

        // Channels
        wavBytes[22] = (byte)(channels & 0xff);

        // Sample Rate
        wavBytes[24] = (byte)(rate & 0xff);
        wavBytes[25] = (byte)((rate >> 8) & 0xff);
        wavBytes[26] = (byte)((rate >> 16) & 0xff);
        wavBytes[27] = (byte)((rate >> 24) & 0xff);

        // Byte Rate
        wavBytes[28] = (byte)(byteRate & 0xff);
        wavBytes[29] = (byte)((byteRate >> 8) & 0xff);
        wavBytes[30] = (byte)((byteRate >> 16) & 0xff);
        wavBytes[31] = (byte)((byteRate >> 24) & 0xff);

        // Block Align
        wavBytes[32] = (byte)(blockAlign & 0xff);
        wavBytes[33] = (byte)((blockAlign >> 8) & 0xff);
        // Bits per Sample
        wavBytes[34] = (byte)(bitsPerSample & 0xff);
        wavBytes[35] = (byte)((bitsPerSample >> 8) & 0xff);

        // Data Size
        wavBytes[40] = (byte)(dataSize & 0xff);
        wavBytes[41] = (byte)((dataSize >> 8) & 0xff);
        wavBytes[42] = (byte)((dataSize >> 16) & 0xff);
        wavBytes[43] = (byte)((dataSize >> 24) & 0xff);

        return wavBytes;
    }

    ///
    /// Returns current wav duration in seconds.
    ///
    public float getDuration() {
        // bytesWritten counts converted bytes, so it is divided by the output rate, not the input
        // rate. For example, 22050 bytes of 16-bit mono at 11025 Hz gives 11025 samples, which is
        // 1.0 s.
        int wroteBytes = getBytesWritten();
        if (getChannels() == 2)
            wroteBytes >>= 1;
        // Any depth other than 16 is taken as one byte per sample.
        if (getBitsPerSample() == 16)
            wroteBytes >>= 1;

        return (float) wroteBytes / getOutputRate();
    }

    public void writeBytes(byte[] b, int offset, int len) {

        // The limit is checked before converting, so the total can pass MAX_DATA_BYTES by up to
        // one chunk. After that, further data is dropped silently.
        if (bytesWritten < MAX_DATA_BYTES) {
            byte[] result = converter.convert(b, offset, len);
            synchronized (chunks) {
                chunks.add(result);
                // Counts bytes after downsampling, not the input length.
                bytesWritten += result.length;
            }
        }
    }

    public void writeShorts(short[] s, int offset, int len) {
        byte[] b = new byte[len << 1]; // 2 bytes per short
        int ix = 0, iixx = 0;
        while (ix < len) {
            // Low byte first, matching WAV PCM order. For example, 0x1234 is written as 0x34,
            // 0x12.
            b[iixx++] = (byte)(s[offset] & 255);
            b[iixx++] = (byte)((s[offset] >> 8) & 255);
            ix++; offset++;
        }
        writeBytes(b, 0, b.length);
    }

    public int getSampleRate() {
        // This is the rate passed to the constructor, before any downsampling. getOutputRate()
        // gives the rate actually written.
        return settings.inputRate;
    }

}
