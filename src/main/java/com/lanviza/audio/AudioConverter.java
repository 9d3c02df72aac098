package com.lanviza.audio;

public interface AudioConverter {
    byte[] convert(byte[] raw, int offset, int len);
}
