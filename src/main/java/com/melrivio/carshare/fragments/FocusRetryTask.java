package com.melrivio.carshare.fragments;

// Tries to focus the pin entry and retries with a doubled delay while it has no focus.
public class FocusRetryTask implements Runnable {
    public final PinCodeFragment fragment;

    public final int delay;

    public FocusRetryTask(PinCodeFragment pinCodeFragment, int delay) {
        this.fragment = pinCodeFragment;
        this.delay = delay;
    }

    @Override
    public void run() {
        if (!this.fragment.pinEntry.hasFocus()) {
            this.fragment.pinEntry.focus();
        }
        if (!this.fragment.pinEntry.hasFocus()) {
            // Doubling from 100 gives 200, 400, 800, 1600, 3200. The next value, 6400, is refused
            // by scheduleFocusRetry.
            this.fragment.scheduleFocusRetry(this.delay + this.delay);
        }
    }
}
