/*
 * Drives a PIN verification screen: it generates a random numeric PIN, hands it to the listener to
 * send, and keeps the send count and the current pin in the fragment arguments, which survive
 * recreation. onResume starts the first send and a focus retry only while pinSentCount is 0. Each
 * send result comes back through onPinSendResult, which updates the count, the resend and help
 * links, and the resend countdown timer. Resends go through ResendPinCodeButtonClick and stop once
 * maxResendCount is reached; a negative or missing maximum means no limit. listener must be set
 * before the first onResume.
 */
package com.melrivio.carshare.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.melrivio.android.carsharing.vancouver.R;

import java.security.SecureRandom;
import java.util.Random;

import app.core.AppUtils;
import app.core.PinCodeListener;
import app.core.ResendCountDownTimer;

public class PinCodeFragment extends Fragment {
    
    public PinEntryEditText pinEntry;
    public AppCompatTextView titleText;
    public AppCompatTextView subTitleText;
    @Nullable
    public AppCompatTextView pinNotReceivedTxt;
    public AppCompatTextView resendCodeLink;
    @Nullable
    public AppCompatTextView needHelpLink;
    public CardView cardView;
    
    /**
     * Each digit is drawn from this SecureRandom.
     */
    public final Random random = new SecureRandom();
    public PinEntryListener listener;
    /**
     * Defaults to 8; a digitsCount argument replaces it and also limits the entry's length.
     */
    public int digitsCount = 8;
    /**
     * The 30 default is always replaced in onCreateView, where a missing resendCountDownDuration
     * argument gives 10.
     */
    public int resendDelaySeconds = 30;
    public CountDownTimer resendTimer;
    
    /**
     * Focus retries start at 100 ms and double through FocusRetryTask, so focus is tried after
     * delays of 100, 200, 400, 800, 1600 and 3200 ms. The 6400 ms delay is refused, which allows
     * at most six attempts.
     */
    public final void scheduleFocusRetry(final int delay) {
        if (delay > 3200) {
            return;
        }
        pinEntry.postDelayed(new FocusRetryTask(this, delay), delay);
    }
    
    public void setNeedHelpVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the link's space in the layout while it is hidden.
        needHelpLink.setVisibility((visible ? View.VISIBLE : View.INVISIBLE));
    }
    
    public interface PinEntryListener {
        boolean onPinError(int first, int second);
        
        boolean onPinSuccess();
        
        void onNeedHelpClicked();
        
        void onPinGenerated(String pin);
    }
    
    public PinCodeFragment() {
    }
    
    @Override
    public void onCreate(@Nullable android.os.Bundle bundle) {
        super.onCreate(bundle);
    }
    
    @Override
    public void onDestroyView() {
        // Stops the countdown from ticking after the views are gone; resendTimer is created in
        // onCreateView, so it exists by this point.
        resendTimer.cancel();
        super.onDestroyView();
    }
    
    @Nullable
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable android.view.ViewGroup container, final android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pincode_validation, container, false);
        ButterKnife.bind(this, view);
        
        // The arguments are kept across recreation, so they are read also when there is saved state.
        android.os.Bundle bundle = getArguments();
        if (bundle.containsKey("digitsCount")) {
            digitsCount = bundle.getInt("digitsCount");
            pinEntry.setFilters(new InputFilter[]{new InputFilter.LengthFilter(digitsCount)});
        }
        // Read on every view creation, overriding the field's default; a missing value means 10
        // seconds.
        resendDelaySeconds = bundle.getInt("resendCountDownDuration", 10);
        
        if (bundle.containsKey("title")) {
            titleText.setText(bundle.getString("title"));
        } else {
            titleText.setVisibility(View.GONE);
        }
        
        if (bundle.containsKey("subTitle")) {
            subTitleText.setText(bundle.getString("subTitle"));
        } else {
            subTitleText.setVisibility(View.GONE);
        }
        if (bundle.containsKey("codeNotReceivedHintMessage")) {
            pinNotReceivedTxt.setText(bundle.getString("codeNotReceivedHintMessage"));
        } else {
            pinNotReceivedTxt.setVisibility(View.GONE);
        }
        if (bundle.containsKey("resendCodeMessage")) {
            resendCodeLink.setText(bundle.getString("resendCodeMessage"));
        } else {
            resendCodeLink.setVisibility(View.GONE);
        }
        
        if (bundle.containsKey("needHelpMessage")) {
            needHelpLink.setText(bundle.getString("needHelpMessage"));
        } else {
            needHelpLink.setVisibility(View.GONE);
        }
        PinEntryEditText pinEntryEditText = pinEntry;
        if (pinEntryEditText != null) {
            pinEntryEditText.setOnPinEnteredListener(new PinCodeListener(this));
        }
        final String resendCodeMessage = getArguments().getString("resendCodeMessage");
        // Counts down resendDelaySeconds in one-second ticks; for example, 10 gives 10000 ms and
        // ten ticks. Only a successful send starts it.
        resendTimer = new ResendCountDownTimer(this, resendDelaySeconds * 1000, 1000L, resendCodeMessage);
        return view;
    }
    
    public void onResume() {
        super.onResume();
        // Only the first visit sends a PIN; once pinSentCount is stored, resuming or recreating
        // the fragment does not send another.
        if (getArguments().getInt("pinSentCount", 0) == 0) {
            generateAndSendPin();
            pinEntry.postDelayed(new FocusRetryTask(this, 100), (long) 100);
        }
    }
    
    public void onPinSendResult(final boolean success) {
        final int maxResendCounts = getArguments().getInt("maxResendCount", -1);
        final int pinSentCount = getArguments().getInt("pinSentCount", 0);
        Toast toast;
        if (success) {
            android.os.Bundle args;
            int newPinSentCount;
            args = getArguments();
            newPinSentCount = pinSentCount + 1;
            args.putInt("pinSentCount", newPinSentCount);
            // The updated count is written back into the arguments, so it survives recreation and
            // gates later sends.
            setArguments(args);
            pinEntry.setEnabled(true);
            
            // With maxResendCount 2, the first success gives count 1 and restarts the timer. The
            // second gives 2, hides the resend link and shows the help link.
            if (newPinSentCount >= maxResendCounts && maxResendCounts >= 0) {
                resendTimer.cancel();
                resendCodeLink.setVisibility(View.GONE);
                setNeedHelpVisible(true);
            } else {
                pinEntry.setText(null);
                pinEntry.setError(false);
                resendCodeLink.setVisibility(View.VISIBLE);
                resendTimer.cancel();
                resendTimer.start();
            }
        } else {
            resendCodeLink.setVisibility(View.VISIBLE);
            setNeedHelpVisible(true);
            resendTimer.cancel();
            // onFinish is called directly, so the timer's finished state applies at once instead
            // of after the countdown.
            resendTimer.onFinish();
            toast = AppUtils.makeToast(getContext(), getArguments().getString("sendFailureToastMessage"));
            // 80 is Gravity.BOTTOM, so the failure toast sits at the bottom edge.
            toast.setGravity(80, 0, 0);
            toast.show();
            
        }
    }
    
    public void ResendPinCodeButtonClick() {
        generateAndSendPin();
    }

    public final void generateAndSendPin() {
        final int maxResendCounts = getArguments().getInt("maxResendCount", -1);
        // Sends only while the stored count is below the maximum or the maximum is negative; for
        // example, a maximum of 3 with a count of 3 sends nothing.
        if (getArguments().getInt("pinSentCount", 0) < maxResendCounts || maxResendCounts < 0) {
            final StringBuilder sb = new StringBuilder();
            // The PIN is built as a string, so leading zeros are kept; for example, 8 digits may
            // give 04719355.
            for (int i = 0; i < digitsCount; ++i) {
                sb.append(random.nextInt(10));
            }
            android.os.Bundle args;
            args = getArguments();
            // The new pin is stored in the arguments and the resend link is disabled before the
            // listener is handed the pin.
            args.putString("pin", sb.toString());
            setArguments(args);
            resendCodeLink.setEnabled(false);
            listener.onPinGenerated(getArguments().getString("pin"));
        }
    }
    
}
