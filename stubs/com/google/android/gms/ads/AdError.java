// Stand-in for Google's ad SDK (not served here): an ad's error.
package com.google.android.gms.ads;

/**
 * Empty here, unlike the SDK's AdError, which carries a code, message and domain.
 */
public class AdError {
}
