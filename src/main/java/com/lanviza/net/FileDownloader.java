/*
 * Downloads a URL to a file on a thread spawned by start(), reporting through the
 * DownloadListener. cancel() only sets a volatile flag that the copy loop checks before each read,
 * so the download stops at the next buffer. A non-2xx status, an exception or a cancellation each
 * end in onError, and a cancellation also deletes the partial file.
 */
package com.lanviza.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class FileDownloader {

  public interface DownloadListener {
    public void onStart();
    public void onProgress(long loadedBytes, long totalBytes);
    public void onError();
    public void onComplete();
  }

  public DownloadListener listener;
  /**
   * Volatile because cancel() runs on the caller's thread while the download thread reads the
   * flag.
   */
  public volatile boolean cancelled;
  public String url;
  public File file;

  public FileDownloader(String url, File file) {
    this.url = url;
    this.file = file;
  }

  public void cancel() {
    cancelled = true;
  }

  public void start() {
    // Clears any earlier cancel; each call spawns a new thread writing to the same file.
    cancelled = false;
    new DownloadThread().start();
  }

  public void setListener(DownloadListener listener) {
    this.listener = listener;
  }

  public class DownloadThread extends Thread {
    @Override
    public void run() {
      HttpClient httpClient = new DefaultHttpClient();
      try {
        HttpGet httpGet = new HttpGet(FileDownloader.this.url);
        HttpResponse httpResponse = httpClient.execute(httpGet);
        // Integer division keeps only the status class: 200 or 206 give 2 and pass, while 404
        // gives 4 and fails.
        if (httpResponse.getStatusLine().getStatusCode() / 100 != 2) {
          FileDownloader.this.listener.onError();
          return;
        }
        HttpEntity httpEntity = httpResponse.getEntity();
        InputStream is = httpEntity.getContent();

        // The listener must be set before start, and all callbacks run on the download thread.
        FileDownloader.this.listener.onStart();

        // May be -1 when the length is unknown, and listeners receive that value as totalBytes.
        long expectedToRead = httpEntity.getContentLength();
        FileDownloader.this.listener.onProgress(0, expectedToRead);

        OutputStream os = new FileOutputStream(FileDownloader.this.file);
        long bytesRead = 0;
        try {
        long lastLoggedBytesRead = 0;
        int read;
        byte[] buffer = new byte[4096];

        while (!cancelled && (read = is.read(buffer)) != -1) {
          os.write(buffer, 0, read);
          bytesRead += read;
          FileDownloader.this.listener.onProgress(bytesRead, expectedToRead);

          if (bytesRead - lastLoggedBytesRead > (1024 * 1024)) {
            lastLoggedBytesRead = bytesRead;
          }
        }

        os.flush();
        } finally {
          os.close();
          is.close();
        }

        if (cancelled) {
          listener.onError();
          // Remove residuals
          file.delete();
          return;
        }

        // Repeats the final count before onComplete, so even a zero-byte body gets a second
        // progress call.
        FileDownloader.this.listener.onProgress(bytesRead, expectedToRead);
        FileDownloader.this.listener.onComplete();

      } catch (Exception e) {
        FileDownloader.this.listener.onError();
      } finally {
        // Runs on every exit path, including the early return on a bad status.
        httpClient.getConnectionManager().shutdown();
      }
    }
  }
}
