// Stand-in for the Appnext SDK: not served here, and no ad server to reach.
package com.appnext.ads.fullscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.core.callbacks.OnAdClosed;

public class FullScreenVideo {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnAdClosed onAdClosed;
    private boolean loaded;
    public FullScreenVideo(Context context, String placementId) {}
    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }
    /** Loads, on the main looper after the call returns, when the ad server has ads. */
    public void loadAd() {
        main.post(() -> loaded = !AppnextAPI.stock.isEmpty());
    }
    public boolean isAdLoaded() {
        return loaded;
    }
    /** The user closes the video at once: it is used up and the close is reported. */
    public void showAd() {
        loaded = false;
        main.post(onAdClosed::onAdClosed);
    }
}
