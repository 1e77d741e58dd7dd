// Stand-in for the AdMob SDK: not served here, and no ad server to reach.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    /** Whether the stand-in ad server fills loads; by default each load fails with no fill. */
    public static boolean filled;

    /** Reports the load on the main looper after the call returns, as the SDK does. */
    void load(AdListener listener, Runnable onFilled) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                onFilled.run();
                listener.onAdLoaded();
            } else listener.onAdFailedToLoad(3); // ERROR_CODE_NO_FILL
        });
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }
        public Builder addKeyword(String keyword) {
            return this;
        }
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
