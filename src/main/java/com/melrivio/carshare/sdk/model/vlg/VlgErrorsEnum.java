package com.melrivio.carshare.sdk.model.vlg;

import com.melrivio.android.carsharing.vancouver.R;

/**
 * Errors reported by the SDK calls. The callers switch on ordinal(): 0-2 are the network errors,
 * 3 the authentication error, 18 CODE_1261 and 22 CODE_1291, so the order must stay. Detail codes
 * share the message of their family (1241-1244 that of 1240), like the Bluetooth codes do.
 */
public enum VlgErrorsEnum {

    CODE_1000(1000, R.string.ERROR_CODE_1001),
    CODE_1001(1001, R.string.ERROR_CODE_1001),
    CODE_1002(1002, R.string.ERROR_CODE_1002),
    CODE_1003(1003, R.string.ERROR_CODE_1003),
    CODE_1102(1102, R.string.ERROR_CODE_1102),
    CODE_1210(1210, R.string.ERROR_CODE_1210),
    CODE_1211(1211, R.string.ERROR_CODE_1210),
    CODE_1212(1212, R.string.ERROR_CODE_1212),
    CODE_1220(1220, R.string.ERROR_CODE_1220),
    CODE_1230(1230, R.string.ERROR_CODE_1230),
    CODE_1240(1240, R.string.ERROR_CODE_1240),
    CODE_1241(1241, R.string.ERROR_CODE_1240),
    CODE_1242(1242, R.string.ERROR_CODE_1240),
    CODE_1243(1243, R.string.ERROR_CODE_1240),
    CODE_1244(1244, R.string.ERROR_CODE_1240),
    CODE_1250(1250, R.string.ERROR_CODE_1250),
    CODE_1251(1251, R.string.ERROR_CODE_1250),
    CODE_1260(1260, R.string.ERROR_CODE_1260),
    CODE_1261(1261, R.string.ERROR_CODE_1260),
    CODE_1270(1270, R.string.ERROR_CODE_1270),
    CODE_1280(1280, R.string.ERROR_CODE_1280),
    CODE_1290(1290, R.string.ERROR_CODE_1290),
    CODE_1291(1291, R.string.ERROR_CODE_1290),
    CODE_9999(9999, R.string.ERROR_CODE_9999);

    public final int value;
    public final int messageResource;

    VlgErrorsEnum(int value, int messageResource) {
        this.value = value;
        this.messageResource = messageResource;
    }

    public int getMessageResource() {
        return messageResource;
    }

    public int getValue() {
        return value;
    }
}
