// Stand-in for Google Mobile Ads' banner view (the SDK is not served here): it shows no ad, and a
// load reports to its listener on the main thread: loaded, or failed when it has no ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId = "";
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdSize getAdSize() { return adSize; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdListener getAdListener() { return adListener; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    /**
     * Ignores the size and the request; the SDK instead throws IllegalStateException when the ad
     * size or ad unit id is unset.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (adUnitId.isEmpty()) adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
            else adListener.onAdLoaded();
        });
    }
}
