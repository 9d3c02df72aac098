/*
 * Uploads local files to their target URLs in the background when started with a list of path and
 * URL pairs in the file_to_upload extra. onStartCommand drops pairs missing either part and stops
 * at once if none remain. Otherwise it hands the list to an UploadTask, which posts each file in
 * turn as a multipart form and stops the service for that start id when finished. Binding is not
 * supported.
 */
package com.melrivio.carshare.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.StringPair;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileUploadService extends Service {

	public List<StringPair> pendingFiles;


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		boolean thereIsFilesOnWating;
		// Each pair's key is the local file path and its value is the upload URL.
		pendingFiles = (List<StringPair>) intent.getSerializableExtra("file_to_upload");

		if (pendingFiles == null) {
			thereIsFilesOnWating = false;
		} else {
			//Remove not usable pendingFiles
			Iterator<StringPair> iterator = pendingFiles.iterator();
			while (iterator.hasNext()) {
				StringPair filePathUrlPair = iterator.next();
				if (filePathUrlPair.value == null || filePathUrlPair.key == null) {
					iterator.remove();
				}
			}

			thereIsFilesOnWating = !pendingFiles.isEmpty();
		}

		if (!thereIsFilesOnWating) {
			// Stopping with this start id, rather than calling stopSelf(), leaves the service
			// running if a newer start request has arrived since.
			stopSelf(startId);
		} else {
			UploadTask uploadTask = new UploadTask();
			uploadTask.startId = startId;
			uploadTask.execute(pendingFiles);
		}

		// Not sticky, so a killed process is not recreated just to resume this batch.
		return START_NOT_STICKY;
	}

	/**
	 * Runs the uploads off the main thread; startId ties the final stopSelf to the request that
	 * launched this task.
	 */
	public class UploadTask extends AsyncTask<List<StringPair>, Integer, Boolean> {
		public OkHttpClient client;
		private int startId;

		@Override
		public void onPreExecute() {
			// Builds a fresh client for each task, with a 20 second connect timeout and 60 second
			// read and write timeouts, before doInBackground uses it.
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			builder.readTimeout(60L, TimeUnit.SECONDS);
			builder.writeTimeout(60L, TimeUnit.SECONDS);
			builder.connectTimeout(20L, TimeUnit.SECONDS);
			client = builder.build();
		}

		@Override
		public Boolean doInBackground(List<StringPair>... params) {
			int progressCount = 0;
			// Each file adds the same step, rounded up: with 3 files the step is ceil(33.3) = 34,
			// so reported progress goes 34, 68, 102.
			int progressRatio = (int) Math.ceil(100 / (float) params[0].size());
			for (StringPair filePathUrlPair : params[0]) {
				File file = new File(filePathUrlPair.key);

				Boolean success = false;
				String url = filePathUrlPair.value;
				// A blank URL or a missing file is not attempted, but it still advances progress.
				if (!TextUtils.isEmpty(url) && file.exists()) {

					try {
						MultipartBody.Builder builder = new MultipartBody.Builder();
						builder.setType(MultipartBody.FORM);
						// The file goes in a form part named image, carrying its own file name.
						builder.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
						MultipartBody requestBody = builder.build();
						Request.Builder builder1 = new Request.Builder();
						builder1.url(url);
						builder1.method("POST", requestBody);
						Request request = builder1.build();
						Call call = client.newCall(request);

						Response response = call.execute();
						// Only status 200 counts as success; any other code, including other 2xx
						// codes, does not.
						if (response.code() == 200) {
							success = true;
						}
						// Closing releases the response body and lets the client reuse the
						// connection.
						response.close();
					} catch (Exception e) {
						// a failed upload is skipped, the next file is still sent
					}
				}
				publishProgress(progressCount = progressCount + progressRatio);
			}
			// The task reports true whatever the individual results were.
			return true;
		}

		@Override
		public void onProgressUpdate(Integer... values) {
		}

		@Override
		public void onPostExecute(Boolean success) {
			stopSelf(startId);
		}

	}
}
