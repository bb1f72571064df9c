// Stand-in for the ad SDK's AdListener: the ad events that the app listens for.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
