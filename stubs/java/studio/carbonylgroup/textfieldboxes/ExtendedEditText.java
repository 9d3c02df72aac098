package studio.carbonylgroup.textfieldboxes;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Stand-in for ExtendedEditText of the TextFieldBoxes library (not served): a plain AppCompat
 * edit text.
 */
public class ExtendedEditText extends AppCompatEditText {

    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
