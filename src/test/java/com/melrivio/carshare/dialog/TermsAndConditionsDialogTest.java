package com.melrivio.carshare.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.Button;

import com.melrivio.android.carsharing.vancouver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.DialogHostActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TermsAndConditionsDialogTest {

    @Test
    public void acceptSwitchEnablesTheAcceptButton() {
        DialogHostActivity host = Robolectric.buildActivity(DialogHostActivity.class).setup().get();
        TermsAndConditionsDialog.Builder builder = new TermsAndConditionsDialog.Builder();
        builder.setTitle(R.string.TXT_TANDC_TITLE);
        builder.setPositiveButton(R.string.TXT_TANDC_ACCEPT_BUTTON);
        builder.setNegativeButton(R.string.TXT_GENERAL_CANCEL);
        builder.arguments.putString("agreementMessage", "Terms of Vancouver");
        builder.arguments.putString("cityId", "");
        TermsAndConditionsDialog dialog = (TermsAndConditionsDialog) builder.build();
        dialog.show(host.getSupportFragmentManager(), "terms_and_conditions_dlg");
        shadowOf(Looper.getMainLooper()).idle();
        Button accept = ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        int grey = ContextCompat.getColor(host, R.color.grey_divider);
        int accent = ContextCompat.getColor(host, R.color.colorAccent);

        assertEquals(grey, accept.getCurrentTextColor());
        accept.performClick();
        assertTrue(dialog.getDialog().isShowing());

        ((SwitchCompat) dialog.getDialog().findViewById(R.id.tandc_accept_switch)).setChecked(true);
        assertEquals(accent, accept.getCurrentTextColor());
        ((SwitchCompat) dialog.getDialog().findViewById(R.id.tandc_accept_switch)).setChecked(false);
        assertEquals(grey, accept.getCurrentTextColor());
    }
}
