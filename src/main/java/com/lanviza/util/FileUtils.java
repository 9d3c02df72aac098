package com.lanviza.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Whole-file reads and writes. The writes report failure by returning false, not by throwing.
 */
public class FileUtils {

    public static String readFile(File file) throws IOException {
        final InputStream in = new FileInputStream(file);
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public static String readFileAtPath(String path) throws IOException {
        return readFile(new File(path));
    }

    public static boolean writeFile(String path, byte[] data) {
        return writeFile(new File(path), data);
    }

    public static boolean writeFile(File file, byte[] data) {
        try {
            final FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
