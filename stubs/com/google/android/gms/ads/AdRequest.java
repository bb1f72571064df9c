// Stand-in for the ad SDK's AdRequest: a request carries nothing, as no network call is made.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
