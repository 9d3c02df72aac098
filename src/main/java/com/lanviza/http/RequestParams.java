package com.lanviza.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters: sent form-encoded, or as multipart/form-data once a stream or file is added.
 * A null value is skipped.
 */
public class RequestParams {
    public static final String BOUNDARY = "----lanviza-part-boundary";

    public final Map<String, String> values = new LinkedHashMap<String, String>();
    public final Map<String, Part> parts = new LinkedHashMap<String, Part>();

    public static class Part {
        public final InputStream stream;
        public final String fileName;
        public final String contentType;

        Part(InputStream stream, String fileName, String contentType) {
            this.stream = stream;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }

    public void put(String key, InputStream stream, String fileName, String contentType) {
        if (key != null && stream != null) {
            parts.put(key, new Part(stream, fileName, contentType));
        }
    }

    public void putFile(String key, File file) throws IOException {
        put(key, new FileInputStream(file), file.getName(), "application/octet-stream");
    }

    public String getContentType() {
        return parts.isEmpty() ? "application/x-www-form-urlencoded" : "multipart/form-data; boundary=" + BOUNDARY;
    }

    public void writeTo(OutputStream out) throws IOException {
        if (parts.isEmpty()) {
            out.write(toQueryString().getBytes("UTF-8"));
            return;
        }
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, Part> entry : parts.entrySet()) {
            final Part part = entry.getValue();
            body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + part.fileName + "\"\r\nContent-Type: " + part.contentType
                    + "\r\n\r\n").getBytes("UTF-8"));
            final byte[] buffer = new byte[4096];
            int read;
            while ((read = part.stream.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            part.stream.close();
            body.write("\r\n".getBytes("UTF-8"));
        }
        body.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        body.writeTo(out);
    }

    public String toQueryString() throws IOException {
        final StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
