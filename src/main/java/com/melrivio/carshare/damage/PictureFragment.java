/*
 * Captures a photo of one damage through an external camera app, shows it with a comment field,
 * and submits the damage when Done is tapped. The camera writes to a file whose path is kept in
 * pager.picturePath. The result handler then shrinks that file into the cache directory, repoints
 * the path at the copy, and shows a square thumbnail. Done sends the item through ReportManager.
 * On success, the local photo path is handed to FileUploadService with the upload URL the server
 * returned. Confirmation dialogs are told apart by tag in onDialogPositive and onDialogNegative.
 * When the picture is mandatory, the visible progress view starts a camera launch after a delay,
 * gated by dialogShowing and delayedOpenPending.
 */
package com.melrivio.carshare.damage;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.melrivio.android.carsharing.vancouver.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItemComment;
import com.melrivio.carshare.services.FileUploadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.core.AppUtils;
import app.core.BaseDialogFragment;
import app.core.CloseButtonListener;
import app.core.DamageDropListener;
import app.core.ReportManager;
import app.core.ReportPage;
import app.core.StringPair;
import app.core.Logger;
import app.core.TabAnimationFragment;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

/**
 * Handles picture capture and associated comment.
 */
public class PictureFragment extends TabAnimationFragment implements BaseDialogFragment.DialogListener, ReportPage {

    /**
     * The view fields are filled by PictureFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind.
     */
    public AppCompatImageView toolbarNavigationBtn;
    public AppCompatTextView toolbarTitleTxt;
    public AppCompatTextView rowCustomSeverity;

    public ImageView damagePicture;
    public View progressView;
    public View pictureIcon;
    public View doneBtn;
    public ExtendedEditText comment;
    public View takePictureBtn;

    /**
     * True between posting the delayed camera launch and running it, so a second visibility
     * callback cannot post another launch.
     */
    public boolean delayedOpenPending = false;
    /**
     * Blocks the automatic camera launch while a confirmation dialog is up. In this class it is
     * cleared only by the Cancel branch of the "picture_fragment_mandatory_empty" dialog.
     */
    public boolean dialogShowing = false;

    /**
     * Generic BaseDialogFragment factory.
     * @param positiveId positive button string resource id
     * @param negativeId negative string resource id
     * @param titleId title string resource id
     * @param messageId message string resource id
     * @return ready to launch dialog fragment
     */
    public final BaseDialogFragment createConfirmDialog(int positiveId, int negativeId, int titleId, int messageId, Fragment listener) {
        Bundle bundle = new Bundle();
        // The dialog is made non-cancelable, so it can only be dismissed with one of its buttons.
        bundle.putBoolean("cancelable", false); //the dialog will be cancelable or not
        bundle.putInt("positive_id", positiveId);
        bundle.putInt("negative_id", negativeId);
        bundle.putInt("message_id", messageId);
        bundle.putInt("title_id", titleId);

        BaseDialogFragment newFragment = new BaseDialogFragment();
        newFragment.setArguments(bundle);
        // With a null listener, no target fragment is set and the request code stays unset.
        if (listener != null) {
            newFragment.setTargetFragment(listener, 0);
        }

        return newFragment;
    }

    /**
     * "Drop current damage" confirmation dialog
     */
    public void showDropConfirmation(){
        AppUtils.trackWithProperties(
                "damage_report",
                "dr_drop_current_damage_clicked",
                null
        );

        DialogFragment newFragment = createConfirmDialog(
                R.string.Report_picture_progressAlert_confirmButton_title,
                R.string.Report_picture_progressAlert_cancelButton_title,
                R.string.Report_picture_progressAlert_title,
                R.string.Report_picture_progressAlert_message,
                this
        );

        // The flag is set before show so that setUserVisibleHint cannot start the camera behind
        // the dialog.
        dialogShowing = true;
        // This tag is the key that onDialogPositive and onDialogNegative switch on.
        newFragment.show(getFragmentManager(), "picture_fragment_close_without_saving");
    }

    /**
     * Launches the built-in camera app.
     */
    public final void launchCamera() {
        FragmentActivity activity = getActivity();
        File directory = getContext().getExternalFilesDir("report_pictures");
        // The name follows the pattern pic_yyyyMMdd_HHmmss.jpg, built from the local time of the
        // capture.
        String fileName = Logger.concat("pic_", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), ".jpg");

        // FileProvider throws IllegalArgumentException if this authority or directory is not
        // declared in the app's provider configuration.
        Uri fileUri = FileProvider.getUriForFile(activity, "com.melrivio.android.carsharing.vancouver.fileprovider", new File(directory, fileName));

        // stores the output path so it can be read once the camera returns
        pager.picturePath = new File(directory, fileName).getPath();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        // Every activity that can handle the capture intent gets read and write access to the Uri,
        // so whichever camera app the user picks can write the output file.
        for (ResolveInfo resolvedIntentInfo : getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            String packageName = resolvedIntentInfo.activityInfo.packageName;

            getContext().grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // The request code 4113 is what onActivityResult matches to handle the returning capture.
        startActivityForResult(intent, 4113);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 4113:
                // The button is enabled again here because the tap in PictureFragment_ViewBinding
                // disables it before launching the camera.
                takePictureBtn.setEnabled(true);
                if (resultCode == Activity.RESULT_OK) {
                    if (BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getPictureMandatory()) {
                        AppUtils.trackWithProperties(
                                "damage_report",
                                "dr_mandatory_picture_added",
                                null
                        );
                    } else {
                        AppUtils.trackWithProperties(
                                "damage_report",
                                "dr_optional_picture_added",
                                null
                        );
                    }
                } else {
                    // With a mandatory picture, a cancelled capture only shows the missing-picture
                    // dialog, and the break skips all file handling. With an optional picture, a
                    // cancelled capture falls through to the existence check below.
                    if (BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getPictureMandatory()) {
                        DialogFragment newFragment = createConfirmDialog(
                                R.string.TXT_GENERAL_OK,
                                R.string.TXT_GENERAL_CANCEL,
                                R.string.Report_picture_missingPictureAlert_title,
                                R.string.Report_picture_missingPictureAlert_message,
                                this
                        );

                        dialogShowing = true;
                        newFragment.show(getFragmentManager(), "picture_fragment_mandatory_empty");
                        break;
                    }
                }

                // This is the full-size file written by the camera, at the path stored in
                // launchCamera.
                File compressedPicture = new File(pager.picturePath);
                if (compressedPicture.exists()) {
                    try {
                        Context context = getActivity();
                        String filePath = context.getCacheDir().getPath() + File.separator + "images";

                        filePath = getActivity().getCacheDir() + "/images";
                        // The copy keeps the camera file's name but lives under cache/images.
                        String finalFilePath = filePath + File.separator + compressedPicture.getName();

                        File parentDir = new File(finalFilePath).getParentFile();
                        // Creates cache/images on first use so that opening the output stream does
                        // not fail.
                        if (!parentDir.exists()) parentDir.mkdirs();

                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(finalFilePath);
                            // Decodes the photo at a reduced size asked for as 640 by 640, then
                            // writes it as JPEG at quality 75.
                            Bitmap bitmap = AppUtils.decodeSampledBitmap(compressedPicture, 640, 640);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                        } finally {
                            if (fos != null) {
                                fos.flush();
                                fos.close();
                            }
                        }

                        compressedPicture = new File(finalFilePath);
                        // Only reached when writing the copy succeeded. After an IOException,
                        // picturePath still points at the full-size camera file.
                        pager.picturePath = compressedPicture.getPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // From here the page is in manual mode: the comment can be edited and the
                    // progress view is hidden, which also stops the automatic launch in
                    // setUserVisibleHint.
                    pictureIcon.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                    comment.setEnabled(true);

                    doneBtn.setVisibility(View.GONE);

                    Bitmap bitmap = BitmapFactory.decodeFile(pager.picturePath);
                    // extractThumbnail center-crops the decoded photo to a square, using the
                    // picture height dimension for both sides.
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, getResources().getDimensionPixelSize(R.dimen.damage_report_picture_height), getResources().getDimensionPixelSize(R.dimen.damage_report_picture_height));

                    AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.damage_report_picture_in);
                    animatorSet.setTarget(damagePicture);
                    animatorSet.setStartDelay(800);

                    damagePicture.setImageBitmap(bitmap);
                    // Scaling to zero before start keeps the picture hidden until the animator,
                    // delayed by 800 ms, takes over.
                    damagePicture.setScaleX(0);
                    damagePicture.setScaleY(0);
                    damagePicture.setVisibility(View.VISIBLE);
                    animatorSet.start();

                    doneBtn.setVisibility(View.VISIBLE);
                } else {
                    // picture not saved
                    pager.picturePath = "";
                }
                break;
            // Other request codes go to the default fragment handling.
            default: super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.damage_report_after_picture, container, false);
        ButterKnife.bind(this, view);

        toolbarNavigationBtn.setImageResource(R.drawable.img_general_close);
        toolbarNavigationBtn.setOnClickListener(new CloseButtonListener(this));
        toolbarTitleTxt.setText(R.string.Report_picture_title);

        // In mandatory mode, the visible progress view is what setUserVisibleHint checks to open
        // the camera automatically.
        if (BuildConfigurationUtils.getConfiguration().getFeatures().getDamageReport().getPictureMandatory()) {
            // Picture Mandatory -> disable comment, show progress circle
            comment.setEnabled(false);
            progressView.setVisibility(View.VISIBLE);
            pictureIcon.setVisibility(View.GONE);
        } else {
            doneBtn.setVisibility(View.VISIBLE);
            pictureIcon.setVisibility(View.VISIBLE);
        }

        // Uses the same severity thresholds as the row labels in DamageReportItemsListAdapter.
        if (pager.getSeverity().getValue() <= VlgReportItem.SeverityEnum.LIGHT.getValue()) {
            rowCustomSeverity.setText(getString(R.string.Report_main_severity_low));
        } else if (pager.getSeverity().getValue() <= VlgReportItem.SeverityEnum.MEDIUM.getValue()) {
            rowCustomSeverity.setText(getString(R.string.Report_main_severity_medium));
        } else {
            rowCustomSeverity.setText(getString(R.string.Report_main_severity_high));
        }

        return view;
    }

    public void onDoneClick() {
        AppUtils.trackWithProperties(
                "damage_report",
                "dr_confirm_damage_clicked",
                null
        );

        // While started is set, Done only asks for confirmation and adds nothing. The tag is
        // reused, so OK opens the camera and Cancel switches to manual mode.
        if (started) {
            DialogFragment newFragment = createConfirmDialog(
                    R.string.TXT_GENERAL_OK,
                    R.string.TXT_GENERAL_CANCEL,
                    R.string.Report_main_noDamageReported,
                    R.string.Report_main_confirmNoDamage,
                    this
            );

            dialogShowing = true;
            newFragment.show(getFragmentManager(), "picture_fragment_mandatory_empty");

            return;
        }

        // The comment text is stored through pager, and the strings actually sent are then read
        // back from pager.item's comment list.
        pager.setComments(new String[]{comment.getText().toString()});

        String[] comments = new String[pager.item.getVlgItemComments().size()];
        for (int i = 0; i < pager.item.getVlgItemComments().size(); i++) {
            comments[i] = ((VlgReportItemComment) pager.item.getVlgItemComments().get(i)).getDescription();
        }

        // The call is asynchronous, and only its callbacks change pager.item or start an upload.
        ReportManager.getInstance().addItemToReport(pager.reportId, pager.getArea(), pager.getSeverity().getValue(), pager.reportType, comments, new ApiCallback() {

            @Override
            public void onSuccess(Object result) {
                VlgReportItem item = (VlgReportItem) result;
                String filePath = pager.picturePath;
                // The server's item replaces the local one. Its file URL is then set to the local
                // path, which DamageReportItemsListAdapter loads as a file because it does not
                // start with "http".
                pager.item = item;

                pager.item.setFileUrl(filePath);

                // An empty path, set when no picture file was found after the camera returned,
                // skips the upload entirely.
                if (filePath != null && filePath.length() > 0) {
                    ArrayList<StringPair> imagesList = new ArrayList<>();
                    StringPair uploadItem = new StringPair();
                    // Each pair holds the local file path as its key and the item's upload URL as
                    // its value.
                    uploadItem.key = filePath;
                    uploadItem.value = item.getUploadUrl();

                    imagesList.add(uploadItem);

                    Object[] uploadDetails = {uploadItem.key, uploadItem.value};

                    Intent uploadIntent = new Intent(getContext(), FileUploadService.class);
                    // FileUploadService reads the list of pairs from the "file_to_upload" extra.
                    uploadIntent.putExtra("file_to_upload", imagesList);
                    getActivity().startService(uploadIntent);
                }

                startAnimation();
            }

            @Override
            public void onFailure(VlgErrorsEnum vlgErrorsEnum) {
                Bundle bundle = new Bundle();
                bundle.putInt("title_id", R.string.TXT_GENERAL_POPUPERRORTITLE);
                bundle.putInt("message_id", R.string.TXT_GENERAL_SERVERERROR);
                bundle.putInt("positive_id", R.string.TXT_GENERAL_OK);

                BaseDialogFragment newFragment = new BaseDialogFragment();
                newFragment.setArguments(bundle);

                newFragment.show(getFragmentManager(), "picture_fragment_upload");
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setFocusableInTouchMode(true);
        view.requestFocus();

        // This watcher only records the first edit, then removes itself.
        comment.addTextChangedListener(commentWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the visibility check on each resume. After a successful capture the progress
        // view is gone, so returning from the camera does not launch it again.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The camera is only launched automatically when all four conditions hold: the page is
        // visible, the mandatory progress view is showing, no launch is already pending, and no
        // dialog is up.
        if (isVisibleToUser && progressView.getVisibility() == View.VISIBLE && !delayedOpenPending && !dialogShowing) {
            delayedOpenPending = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    delayedOpenPending = false;

                    // The isResumed check drops the launch if the fragment was paused during the
                    // 1500 ms delay.
                    if (isResumed()) {
                        launchCamera();
                    }
                }
            }, 1500);
        }
    }

    public final TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            AppUtils.trackWithProperties(
                    "damage_report",
                    "dr_comment_added",
                    null
            );

            // Removing itself means the tracking event fires once per watcher, not on every
            // keystroke.
            comment.removeTextChangedListener(this);
        }
    };

    @Override
    public void onDialogPositive(Bundle args, String tag) {
        // The tag is the one given to show() when the dialog was opened.
        switch (tag) {
            case "picture_fragment_close_without_saving":
                AppUtils.trackWithProperties(
                        "damage_report",
                        "dr_drop_current_damage_alert_drop_clicked",
                        null
                );

                // started is cleared before the callback. The callback must implement
                // DamageDropListener.
                if (userVisible) {
                    started = false;
                    ((DamageDropListener) callback).onDamageDropped();
                }

                break;
            // The same tag is used both by the missing-picture dialog and by the confirmation from
            // onDoneClick, so OK opens the camera in either case. dialogShowing stays true here,
            // so the delayed automatic launch stays off.
            case "picture_fragment_mandatory_empty":
                // Launch camera instead of trying again
                launchCamera();
                break;
        }
    }

    @Override
    public void onDialogNegative(Bundle args, String tag) {
        switch(tag) {
            // Cancel only records the event, and the current damage is kept.
            case "picture_fragment_close_without_saving":
                AppUtils.trackWithProperties(
                        "damage_report",
                        "dr_drop_current_damage_alert_cancel_clicked",
                        null
                );

                break;
            // This branch switches to manual mode: the picture icon replaces the progress view,
            // which stops automatic launches, and the comment can be edited.
            case "picture_fragment_mandatory_empty":
                dialogShowing = false;
                pictureIcon.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                comment.setEnabled(true);

                break;
        }
    }

    @Override
    public void onDialogNeutral(Bundle args, String tag) { }
}
