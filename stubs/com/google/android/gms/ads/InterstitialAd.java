// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId = "";
    private boolean loaded;

    public InterstitialAd(Context context) {}
    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void loadAd(AdRequest request) { loaded = !adUnitId.isEmpty(); }
    public boolean isLoaded() { return loaded; }

    /**
     * Only logs here; the real call opens a full-screen ad.
     */
    public void show() {
        if (loaded) Log.i("InterstitialAd", "Shown " + adUnitId);
        loaded = false;
    }
}
