// Stand-in for the Appnext SDK: not served here, and no ad server to reach.
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class AppnextAPI {
    /** The ads the stand-in ad server has; while it is empty, each load fails. */
    public static final ArrayList<AppnextAd> stock = new ArrayList<>();
    private final Context context;
    private AppnextAdListener listener;

    public interface AppnextAdListener {
        void onAdsLoaded(ArrayList<AppnextAd> ads);
        void onError(String error);
    }

    public AppnextAPI(Context context, String placementId) {
        this.context = context;
    }
    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }
    /** Reports the stocked ads, or an error, on the main looper after the call returns. */
    public void loadAds(AppnextAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (stock.isEmpty()) listener.onError("No Ads");
            else listener.onAdsLoaded(new ArrayList<>(stock));
        });
    }
    public void adClicked(AppnextAd ad) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.url)));
    }
}
