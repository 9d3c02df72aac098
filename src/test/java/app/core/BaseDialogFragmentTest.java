package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.melrivio.android.carsharing.vancouver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDialogFragmentTest {

    private AlertDialog show(DialogHostActivity host, String tag, boolean cancelable) {
        Bundle args = new Bundle();
        args.putInt("title_id", R.string.TXT_GENERAL_POPUPERRORTITLE);
        args.putInt("positive_id", R.string.TXT_GENERAL_YES);
        args.putInt("negative_id", R.string.TXT_GENERAL_NO);
        args.putBoolean("cancelable", cancelable);
        BaseDialogFragment dialog = new BaseDialogFragment();
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), tag);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void buttonsAndCancelCallTheHostWithTheTag() {
        DialogHostActivity host = Robolectric.buildActivity(DialogHostActivity.class).setup().get();

        show(host, "close_dlg", true).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        show(host, "error_dlg", true).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        show(host, "gps_dlg", true).cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("positive:close_dlg", "negative:error_dlg", "neutral:gps_dlg"), host.answers);
    }

    @Test
    public void listenerFieldWinsOverTheActivity() {
        DialogHostActivity host = Robolectric.buildActivity(DialogHostActivity.class).setup().get();
        DialogHostActivity other = Robolectric.buildActivity(DialogHostActivity.class).setup().get();
        BaseDialogFragment dialog = new BaseDialogFragment();
        dialog.setArguments(new Bundle());
        dialog.listener = other;
        dialog.show(host.getSupportFragmentManager(), "auth_dlg");
        shadowOf(Looper.getMainLooper()).idle();

        dialog.onDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertEquals(Arrays.asList("positive:auth_dlg"), other.answers);
        assertFalse(host.answers.contains("positive:auth_dlg"));
    }
}
