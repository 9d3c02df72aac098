/*
 * Autocomplete text field that intercepts Back before the input method handles it. On Back
 * release, it tells the fragment held by its ImeBackListener to show its collapsed state, then
 * passes the key event on.
 */
package com.melrivio.carshare.util;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.melrivio.carshare.fragments.BottomSheetScheduleTripFragment.ImeBackListener;

import app.core.OnEditTextImeBackListener;

public class SATAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public OnEditTextImeBackListener imeBackListener;

    public SATAutoCompleteTextView(Context context) {
        super(context);
    }

    public SATAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SATAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Acts on the release of Back. The listener must be an ImeBackListener, or the cast below
        // throws.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && this.imeBackListener != null) {
            getText().toString();
            ((ImeBackListener) this.imeBackListener).fragment.showCollapsed();
        }
        // The event is passed on through dispatchKeyEvent rather than consumed, so normal Back
        // handling still runs after the collapse.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Passing null clears the listener, which turns the collapse off.
     */
    public void setOnEditTextImeBackListener(OnEditTextImeBackListener listener) {
        this.imeBackListener = listener;
    }
}
