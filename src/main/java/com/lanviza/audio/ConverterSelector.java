package com.lanviza.audio;

/**
 * ConverterSelector
 *
 * Selects "sample converter" based on input parameters.
 * Mono streams are downsampled to a half or a quarter of their rate.
 */
public class ConverterSelector {
    public static class SampleConverter {
        public int bitsPerSample;
        public int inputRate;
        public int outputRate;
        public int channels;
    }

    /**
     * The quarter-rate check runs first. Only an exact 4:1 or 2:1 ratio with mono 8- or 16-bit
     * input is downsampled. Any other combination, stereo included, falls through to passThrough.
     */
    public static AudioConverter select(SampleConverter settings) {
        if (settings.inputRate == (settings.outputRate << 2)) {
            if ((settings.channels == 1) && (settings.bitsPerSample == 16)) {
                return quarterRate16Converter;
            }
            if ((settings.channels == 1) && (settings.bitsPerSample == 8)) {
                return quarterRate8Converter;
            }
        }

        if (settings.inputRate == (settings.outputRate << 1)) {
            if ((settings.channels == 1) && (settings.bitsPerSample == 16)) {
                return halfRate16Converter;
            }
            if ((settings.channels == 1) && (settings.bitsPerSample == 8)) {
                return halfRate8Converter;
            }
        }

        return passThrough;
    }

    // Pass-thru
    public static final AudioConverter passThrough = new AudioConverter() {
        @Override
        public byte[] convert(byte []raw, int offset, int len) {
            // Copies the input, so the stored chunk does not change when the caller's array is
            // later changed.
            byte result[] = new byte[len];
            System.arraycopy(raw, offset, result, 0, len);
            return result;
        }
    };

    public static final AudioConverter quarterRate16Converter = new AudioConverter() {
        @Override
        public byte[] convert(byte []raw, int offset, int len) {

            // Empty input returns an empty array before any index arithmetic.
            if (len == 0) return new byte[0];
            // Output is one 16-bit sample per four input samples. For example, len=16 gives 4 bytes:
            // the loop reads at ix=0 and ix=8 (both below topix=13) and fills k=0..3.
            byte result[] = new byte[((len + 4) >> 3) << 1];
            int k = 0;
            int ix = offset;
            int topix = (offset + len - 2 - 1);
            // Steps 8 bytes, which is four 16-bit samples, and copies both bytes of the first one.
            for (; ix < topix; ix += 8, k+=2) {
                // Keep one 16-bit sample out of every four.
                result[k] = raw[ix];
                result[k + 1] = raw[ix + 1];
            }
            return result;
        }
    };

    public static final AudioConverter quarterRate8Converter = new AudioConverter() {
        @Override
        public byte[] convert(byte []raw, int offset, int len) {

            if (len == 0) return new byte[0];
            byte result[] = new byte[len >> 2];
            int k = 0;
            int ix = offset;
            int topix = (offset + len - 2 - 1);
            // Steps 4 bytes, which is four 8-bit samples, and keeps the first. For example, len=8
            // has topix=5, so it reads ix=0 and ix=4 into 2 output bytes.
            for (; ix < topix; ix += 4, k++) {
                result[k] = raw[ix];
            }
            return result;
        }
    };

    public static final AudioConverter halfRate16Converter = new AudioConverter() {
        @Override
        public byte[] convert(byte []raw, int offset, int len) {

            if (len == 0) return new byte[0];
            byte result[] = new byte[len >> 1];
            int k = 0;
            int ix = offset;
            int topix = (offset + len - 2 - 1);
            // Steps 4 bytes, which is two 16-bit samples. For example, len=8 has topix=5, so it
            // reads ix=0 and ix=4 into all 4 output bytes.
            for (; ix < topix; ix += 4, k+=2) {
                // Keep one 16-bit sample out of every two.
                result[k] = raw[ix];
                result[k + 1] = raw[ix + 1];
            }
            return result;
        }
    };

    public static final AudioConverter halfRate8Converter = new AudioConverter() {
        @Override
        public byte[] convert(byte []raw, int offset, int len) {

            if (len == 0) return new byte[0];
            byte result[] = new byte[len >> 1];
            int k = 0;
            int ix = offset;
            int topix = (offset + len - 1);
            // Steps 2 bytes, which is two 8-bit samples, and keeps the first.
            for (; ix < topix; ix += 2, k++) {
                result[k] = raw[ix];
            }
            return result;
        }
    };
}
