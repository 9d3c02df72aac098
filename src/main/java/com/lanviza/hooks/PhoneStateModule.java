package com.lanviza.hooks;

import android.telephony.TelephonyManager;

import com.lanviza.Event;
import com.lanviza.upload.EventQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the phone's operator and call state when they change.
 */
public class PhoneStateModule implements Runnable {
    public final EventQueue eventQueue;
    public final TelephonyManager telephonyManager;
    public String last;

    public PhoneStateModule(EventQueue eventQueue, TelephonyManager telephonyManager) {
        this.eventQueue = eventQueue;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public void run() {
        if (telephonyManager == null) {
            return;
        }
        final String operator = telephonyManager.getNetworkOperatorName();
        final int callState = telephonyManager.getCallState();
        final String state = operator + "/" + callState;
        if (!state.equals(last)) {
            last = state;
            final Map values = new HashMap(2);
            values.put("operator", operator);
            values.put("call", callState);
            eventQueue.enqueue(new Event(10, values));
        }
    }
}
