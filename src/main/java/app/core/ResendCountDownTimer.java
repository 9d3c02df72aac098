package app.core;

import android.os.CountDownTimer;

import com.melrivio.carshare.fragments.PinCodeFragment;

/**
 * Keeps the PIN resend link disabled while counting down, showing the seconds left, and enables
 * it again with its message when the time is up.
 */
public class ResendCountDownTimer extends CountDownTimer {

  public final PinCodeFragment fragment;
  public final String message;

  public ResendCountDownTimer(PinCodeFragment fragment, long millisInFuture, long countDownInterval, String message) {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
    this.message = message;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    fragment.resendCodeLink.setEnabled(false);
    fragment.resendCodeLink.setText(String.format("%1$s (%2$d)", message, (millisUntilFinished + 999) / 1000));
  }

  @Override
  public void onFinish() {
    fragment.resendCodeLink.setEnabled(true);
    fragment.resendCodeLink.setText(message);
  }
}
