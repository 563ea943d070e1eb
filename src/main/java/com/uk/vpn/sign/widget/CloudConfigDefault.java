/*
 * Holds mutable static defaults: four range label strings, a timeout and a retry count, plus a
 * fixed comma-separated list of eight preset numbers.
 */
package com.uk.vpn.sign.widget;

class CloudConfigDefault {
    public static String rangeOver9000 = "+9000";
    public static String rangeHundreds = "+100~999";
    public static String rangeLarge = "+8888~18888";
    public static String rangeMid = "+400~1000";

    public static int timeoutMillis = 2000;
    public static int retryCount = 10;

    public static final String presetValues = "200,300,400,500,600,800,1000,1200";
}
