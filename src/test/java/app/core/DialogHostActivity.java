package app.core;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melrivio.android.carsharing.vancouver.R;

import java.util.ArrayList;
import java.util.List;

/** Test host: records the dialog answers it receives as "positive:tag" etc. */
public class DialogHostActivity extends AppCompatActivity implements BaseDialogFragment.DialogListener {
    public final List<String> answers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDialogPositive(Bundle arguments, String tag) {
        answers.add("positive:" + tag);
    }

    @Override
    public void onDialogNegative(Bundle arguments, String tag) {
        answers.add("negative:" + tag);
    }

    @Override
    public void onDialogNeutral(Bundle arguments, String tag) {
        answers.add("neutral:" + tag);
    }
}
