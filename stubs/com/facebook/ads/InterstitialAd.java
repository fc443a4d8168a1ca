// Stand-in for Facebook Audience Network.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }
    public void setAdListener(InterstitialAdListener listener) { this.listener = listener; }

    /**
     * Calls the listener before returning here; Audience Network loads asynchronously.
     */
    public void loadAd() {
        loaded = !placementId.isEmpty();
        if (listener == null) return;
        if (loaded) listener.onAdLoaded(this);
        else listener.onError(this, new AdError("No fill: empty placement id"));
    }

    public boolean isAdLoaded() { return loaded; }

    public void show() {
        if (loaded && listener != null) listener.onInterstitialDisplayed(this);
        loaded = false;
    }
}
