package com.melrivio.carshare.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the picture storage the report pictures are uploaded to (the URLs the reporting
 * service hands out). Mounted by path prefix: a multipart/form-data POST is parsed and each file
 * part is kept (path, part name, file name, bytes); the answer is 200, or 400 when the body has no
 * file part. Any other method answers 405.
 */
public class UploadHandler implements HttpHandler {

    /** One received file part. */
    public static final class Upload {
        public final String path;
        public final String partName;
        public final String fileName;
        public final byte[] content;

        Upload(String path, String partName, String fileName, byte[] content) {
            this.path = path;
            this.partName = partName;
            this.fileName = fileName;
            this.content = content;
        }
    }

    private static final Pattern DISPOSITION =
            Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    public final List<Upload> uploads = Collections.synchronizedList(new ArrayList<Upload>());

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            reply(ex, 405);
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            reply(ex, 400);
            return;
        }
        String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "");
        byte[] body = readAll(ex.getRequestBody());
        List<Upload> found = parse(ex.getRequestURI().getPath(), body, boundary);
        uploads.addAll(found);
        reply(ex, found.isEmpty() ? 400 : 200);
    }

    static List<Upload> parse(String path, byte[] body, String boundary) {
        List<Upload> out = new ArrayList<>();
        // ISO-8859-1 maps each byte to one char, so indices are byte offsets.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headersStart = start + boundary.length() + 2;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int next = text.indexOf("\r\n" + boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            Matcher m = DISPOSITION.matcher(text.substring(headersStart, headersEnd));
            if (m.find() && m.group(2) != null) {
                byte[] content = new byte[next - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                out.add(new Upload(path, m.group(1), m.group(2), content));
            }
            start = next + 2;
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void reply(HttpExchange ex, int code) throws IOException {
        ex.sendResponseHeaders(code, -1);
    }
}
