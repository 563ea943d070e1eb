// Stand-in for Google's ad SDK (not served here): an ad request with nothing to set.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
