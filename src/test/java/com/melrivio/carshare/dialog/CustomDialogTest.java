package com.melrivio.carshare.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.melrivio.android.carsharing.vancouver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.core.DialogHostActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomDialogTest {

    @Test
    public void buttonsDismissAndCallBackWithTheTag() {
        DialogHostActivity host = Robolectric.buildActivity(DialogHostActivity.class).setup().get();
        CustomDialog.Builder builder = new CustomDialog.Builder();
        builder.setTitle(R.string.TXT_GENERAL_POPUPERRORTITLE);
        builder.setPositiveButton(R.string.TXT_GENERAL_ENABLE);
        builder.setNegativeButton(R.string.TXT_GENERAL_CANCEL);
        DialogFragment dialog = builder.build();
        dialog.show(host.getSupportFragmentManager(), "bluetooth_dlg");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = dialog.getDialog();

        assertEquals("Cancel", ((TextView) shown.findViewById(R.id.popup_negative_btn)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.popup_message_txt).getVisibility());
        shown.findViewById(R.id.popup_positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("positive:bluetooth_dlg"), host.answers);
        assertFalse(shown.isShowing());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("bluetooth_dlg"));
    }
}
