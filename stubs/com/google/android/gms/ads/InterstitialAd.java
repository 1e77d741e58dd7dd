// Stand-in for the AdMob SDK: not served here, and no ad server to reach.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;
    public InterstitialAd(Context context) {}
    public void setAdUnitId(String adUnitId) {}
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
    public void loadAd(AdRequest request) {
        request.load(listener, () -> loaded = true);
    }
    public boolean isLoaded() {
        return loaded;
    }
    /** The user closes the ad at once: it is used up and the close is reported. */
    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(listener::onAdClosed);
    }
}
