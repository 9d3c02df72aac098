/*
 * Pairs each numeric error code with a message resource id taken from ErrorCodes, so a code can be
 * shown to the user as text.
 */
package com.melrivio.carshare.ble.model;

import app.core.ErrorCodes;

public enum VlgErrorsEnum {

    CODE_2001(2001, ErrorCodes.ERROR_CODE_2001),
    CODE_2002(2002, ErrorCodes.ERROR_CODE_2002),
    CODE_2003(2003, ErrorCodes.ERROR_CODE_2003),
    CODE_2004(2004, ErrorCodes.ERROR_CODE_2004),
    CODE_2005(2005, ErrorCodes.ERROR_CODE_2005),
    CODE_2006(2006, ErrorCodes.ERROR_CODE_2006),
    CODE_2230(2230, ErrorCodes.ERROR_CODE_2230),
    CODE_2250(2250, ErrorCodes.ERROR_CODE_2250),
    /**
     * Codes 2251 through 2255 keep their own numeric values but all reuse the 2250 message
     * resource, so they display the same text.
     */
    CODE_2251(2251, ErrorCodes.ERROR_CODE_2250),
    CODE_2252(2252, ErrorCodes.ERROR_CODE_2250),
    CODE_2253(2253, ErrorCodes.ERROR_CODE_2250),
    CODE_2254(2254, ErrorCodes.ERROR_CODE_2250),
    CODE_2255(2255, ErrorCodes.ERROR_CODE_2250),
    CODE_2260(2260, ErrorCodes.ERROR_CODE_2260),
    CODE_9999(9999, ErrorCodes.ERROR_CODE_9999),
    /**
     * NO_ERROR uses -1, which matches none of the listed codes, to stand for the absence of an
     * error.
     */
    NO_ERROR(-1,ErrorCodes.NO_ERROR);

    public int value;
    public int stringResource;

    VlgErrorsEnum(int value, int stringResource) {
        this.value = value;
        this.stringResource = stringResource;
    }

    public int getMessageResource() {
        return stringResource;
    }

    public int getValue() {
        return value;
    }
}
