package com.uk.vpn.sign.widget;

import com.uk.vpn.R;

public final class UIUtilities
{
    // ___________________________________________________________________________________________________________________________
    // ................................................... R.styleable library begin ..............................................
    // ...........................................................................................................................
    public static final int[] SuccessView = new int[]{R.attr.svStrokeColor, R.attr.svStrokeWidth};
    public static final int SuccessView_svStrokeColor = 0;
    public static final int SuccessView_svStrokeWidth = 1;
    public static final int credit_fireworks_layout = R.layout.credit_fireworks_layout;
    public static final int[] FireworksView = new int[]{R.attr.direction, R.attr.duration, R.attr.lineCount, R.attr.paintlineWidth};
    public static final int FireworksView_direction = 0;
    public static final int FireworksView_duration = 1;
    public static final int FireworksView_lineCount = 2;
    public static final int FireworksView_paintlineWidth = 3;

    public static final int right_top = R.id.right_top;
    public static final int left_down = R.id.left_down;
    public static final int mid_top = R.id.mid_top;
    public static final int right_down = R.id.right_down;
    public static final int left_top = R.id.left_top;
    // ...........................................................................................................................
    // ................................................... R.styleable library end ................................................
    // ___________________________________________________________________________________________________________________________


    public static final int SEC_ERROR_PKG_VALID = 800;
    public static final int SEC_ERROR_PKG_VALID_INVALID_PARAM        = SEC_ERROR_PKG_VALID + 1;
    public static final int SEC_ERROR_PKG_VALID_NO_MEMORY            = SEC_ERROR_PKG_VALID + 3;
    public static final int SEC_ERROR_PKG_VALID_NO_CONFIG_FILE       = SEC_ERROR_PKG_VALID + 4;
    public static final int SEC_ERROR_PKG_VALID_INVALID_JPG          = SEC_ERROR_PKG_VALID + 2;
    public static final int SEC_ERROR_PKG_VALID_INVALID_APK_PATH     = SEC_ERROR_PKG_VALID + 5;
    public static final int SEC_ERROR_PKG_VALID_OPEN_APK_FAILED      = SEC_ERROR_PKG_VALID + 6;
    public static final int SEC_ERROR_PKG_VALID_UNKNOWN_ERR = SEC_ERROR_PKG_VALID + 99;
}
