/*
 * Extends a WebView library class so a web page's file input can take a new camera photo as well
 * as a picked file. openFileInput ends any pending file callbacks, builds a chooser over
 * ACTION_GET_CONTENT plus one intent per camera app that writes to a timestamped JPEG in the
 * external cache, and stores that file's Uri in outputImageUri. For the picker's request code and
 * an OK result, onActivityResult checks whether that file exists; if so it hands the Uri to the
 * pending callback, otherwise the parent handles the returned intent.
 */
package com.melrivio.carshare.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.webkit.ValueCallback;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.Logger;

public class CustomAdvancedWebView extends AdvancedWebView {

	/**
	 * The three constructors mirror the parent's so the view can be created in code or inflated
	 * from XML, with or without a style.
	 */
	public CustomAdvancedWebView(Context context) {
		super(context);
	}

	public CustomAdvancedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomAdvancedWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The two callbacks match the single-Uri and Uri-array forms of the WebView file chooser;
	 * either may be null.
	 */
	@Override
	public void openFileInput(ValueCallback<Uri> filePathCallback, ValueCallback<Uri[]> filePathCallbackLollipop, boolean allowMultiple) {

		// cancel previous upload processes
		if (mFileUploadCallbackFirst != null) {
			// Delivering null makes the page's earlier file input finish with no file instead of
			// waiting forever.
			mFileUploadCallbackFirst.onReceiveValue(null);
		}
		mFileUploadCallbackFirst = filePathCallback;
		if (mFileUploadCallbackSecond != null) {
			mFileUploadCallbackSecond.onReceiveValue(null);
		}
		mFileUploadCallbackSecond = filePathCallbackLollipop;

		// CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
		Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
		galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);

		if (allowMultiple) {
			galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		}
		// set MIME type to filter
		galleryIntent.setType(mUploadableFileTypes);

		// camera pictures are written to the external cache directory
		File imageStorageDir = getContext().getExternalCacheDir();

		// create camera intent
		String file = Logger.concat("temp_", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), ".jpg");
		// A new Uri is stored on every call, before the user has chosen anything; because names
		// only go down to the second, two calls within the same second get the same file.
		outputImageUri = Uri.fromFile(new File(imageStorageDir, file));

		final List<Intent> cameraIntents = new ArrayList<>();
		final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		final PackageManager packageManager = getContext().getPackageManager();
		final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
		// Each camera activity found gets its own explicit intent pointing EXTRA_OUTPUT at that
		// same file; with no camera app the list stays empty and the chooser shows only the file
		// picker.
		for (ResolveInfo res : listCam) {
			final String packageName = res.activityInfo.packageName;
			final Intent intent = new Intent(captureIntent);
			intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
			intent.setPackage(packageName);
			intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, outputImageUri);
			cameraIntents.add(intent);
		}

		// create file chooser intent
		Intent chooserIntent = Intent.createChooser(galleryIntent, getFileUploadPromptLabel());
		// Camera entries are added to the chooser as initial intents next to the file picker.
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

		// start chooser intent
		if (mFragment != null && mFragment.get() != null) {
			// The fragment is preferred so the result reaches its onActivityResult; if neither
			// reference is still alive nothing is launched and the new callbacks stay pending.
			mFragment.get().startActivityForResult(chooserIntent, mRequestCodeFilePicker);
		} else if (mActivity != null && mActivity.get() != null) {
			mActivity.get().startActivityForResult(chooserIntent, mRequestCodeFilePicker);
		}
	}


	/**
	 * Uri of the camera output file from the most recent openFileInput call.
	 */
	public Uri outputImageUri;

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		boolean handled = false;

		if (requestCode == mRequestCodeFilePicker && resultCode == Activity.RESULT_OK) {
			// The file only exists if a camera app wrote it, so a picked gallery item leaves it
			// absent and falls through to the parent.
			if (outputImageUri != null && new File(outputImageUri.getPath()).exists()) {

				// get Uri to camera image
				if (mFileUploadCallbackFirst != null) {
					// The single-Uri callback takes precedence, and each callback is cleared after
					// use so one result is never delivered twice.
					mFileUploadCallbackFirst.onReceiveValue(outputImageUri);
					mFileUploadCallbackFirst = null;
				} else if (mFileUploadCallbackSecond != null) {
					mFileUploadCallbackSecond.onReceiveValue(new Uri[]{outputImageUri});
					mFileUploadCallbackSecond = null;
				}
				// Marked handled once the file exists, even if both callbacks were already null.
				handled = true;
			}
		}

		// if camera image wasn't chosen, let parent class handle received intent
		if (!handled) {
			// This also covers other request codes and cancelled results.
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}



}
