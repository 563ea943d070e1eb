/*
 * Integer error codes built from base 800: offsets 1 to 6 name specific failures and 99 is the
 * catch-all, so the class only holds constants.
 */
package com.uk.vpn.sign.widget;

public final class UIUtilities
{
    public static final int SEC_ERROR_PKG_VALID = 800;
    public static final int SEC_ERROR_PKG_VALID_INVALID_PARAM        = SEC_ERROR_PKG_VALID + 1;
    public static final int SEC_ERROR_PKG_VALID_NO_MEMORY            = SEC_ERROR_PKG_VALID + 3;
    public static final int SEC_ERROR_PKG_VALID_NO_CONFIG_FILE       = SEC_ERROR_PKG_VALID + 4;
    /**
     * This is 802, between INVALID_PARAM (801) and NO_MEMORY (803), even though it is listed after
     * them.
     */
    public static final int SEC_ERROR_PKG_VALID_INVALID_JPG          = SEC_ERROR_PKG_VALID + 2;
    public static final int SEC_ERROR_PKG_VALID_INVALID_APK_PATH     = SEC_ERROR_PKG_VALID + 5;
    public static final int SEC_ERROR_PKG_VALID_OPEN_APK_FAILED      = SEC_ERROR_PKG_VALID + 6;
    public static final int SEC_ERROR_PKG_VALID_UNKNOWN_ERR = SEC_ERROR_PKG_VALID + 99;
}
