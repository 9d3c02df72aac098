/*
 * Binds the picture page's views and click handlers to a PictureFragment after its layout is
 * inflated. The done button calls onDoneClick. The thumbnail area either closes the keyboard or
 * starts the camera. Both handlers are debounced, so rapid repeated taps trigger a single action.
 */
package com.melrivio.carshare.damage;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.melrivio.android.carsharing.vancouver.R;

import app.core.AppUtils;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;

public class PictureFragment_ViewBinding implements Unbinder {
    public PictureFragment_ViewBinding(final PictureFragment target, View source) {
        target.toolbarNavigationBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation_btn, "field 'toolbarNavigationBtn'", AppCompatImageView.class);
        target.toolbarTitleTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_title_txt, "field 'toolbarTitleTxt'", AppCompatTextView.class);
        target.rowCustomSeverity = Utils.findRequiredViewAsType(source, R.id.row_custom_severity, "field 'rowCustomSeverity'", AppCompatTextView.class);
        target.damagePicture = Utils.findRequiredViewAsType(source, R.id.damage_report_picture, "field 'damagePicture'", ImageView.class);
        target.progressView = Utils.findRequiredView(source, R.id.start_progress_picture, "field 'progressView'");
        target.pictureIcon = Utils.findRequiredView(source, R.id.take_picture_icon, "field 'pictureIcon'");
        // The done button is found here and its debounced click calls onDoneClick.
        View view = Utils.findRequiredView(source, R.id.report_done_button, "field 'doneBtn' and method 'onDoneClick'");
        target.doneBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneClick();
            }
        });
        target.comment = Utils.findRequiredViewAsType(source, R.id.report_comment_edit, "field 'comment'", ExtendedEditText.class);
        // The whole thumbnail layout serves as the take-picture button.
        View view2 = Utils.findRequiredView(source, R.id.thumbnail_layout, "field 'takePictureBtn' and method 'onTakePictureClick'");
        target.takePictureBtn = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The button stays disabled until onActivityResult handles the capture, or until
                // the keyboard branch below enables it again.
                target.takePictureBtn.setEnabled(false);
                InputMethodManager imm = (InputMethodManager) target.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = target.getActivity().getCurrentFocus();
                // If the keyboard is up and the focused view shares the comment's window, the
                // first tap only hides the keyboard and a second tap opens the camera.
                if (imm != null && imm.isAcceptingText() && view != null
                        && view.getWindowToken() == target.comment.getWindowToken()) {
                    // comment focused: only close the keyboard
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    target.comment.clearFocus();
                    target.takePictureBtn.setEnabled(true);
                } else {
                    AppUtils.trackWithProperties(
                            "damage_report",
                            "dr_retake_picture_clicked",
                            null
                    );
                    // Uses launchCamera directly, the same method that the delayed automatic
                    // launch and the dialog's OK branch use.
                    target.launchCamera();
                }
            }
        });
    }

    /**
     * Nothing is released: the fragment keeps its view references and listeners after unbind.
     */
    public void unbind() {
    }
}
