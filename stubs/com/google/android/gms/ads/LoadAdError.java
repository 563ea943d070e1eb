// Stand-in for Google's ad SDK (not served here): an error in loading an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
