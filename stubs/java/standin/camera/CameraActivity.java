package standin.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Stand-in for the device's camera app (a device, not available on a build host): answers the
 * image-capture intent by writing a placeholder JPEG to the EXTRA_OUTPUT URI and returning
 * RESULT_OK (RESULT_CANCELED when it can't write).
 */
public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int result = RESULT_CANCELED;
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            try {
                OutputStream stream = getContentResolver().openOutputStream(output);
                if (picture.compress(Bitmap.CompressFormat.JPEG, 90, stream)) {
                    result = RESULT_OK;
                }
                stream.flush();
                stream.close();
            } catch (Exception e) {
                // a picture already written stays taken, even when the stream can't be released
            }
        }
        setResult(result);
        finish();
    }
}
