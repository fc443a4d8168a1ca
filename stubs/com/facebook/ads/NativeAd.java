// Stand-in for Facebook Audience Network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) { this.placementId = placementId; }
    public void setAdListener(NativeAdListener listener) { this.listener = listener; }

    /**
     * Answers at once here; the real load is asynchronous.
     */
    public void loadAd() {
        if (placementId.isEmpty()) listener.onError(this, new AdError("No fill: empty placement id"));
        else listener.onAdLoaded(this);
    }

    /**
     * Does nothing here, unlike the real click and impression registration.
     */
    public void registerViewForInteraction(View view, MediaView media, AdIconView icon, List<View> clickableViews) {}
    public void unregisterView() {}
    public String getAdvertiserName() { return "Advertiser " + placementId; }
    public String getAdBodyText() { return "Body " + placementId; }
    public String getAdSocialContext() { return "Social " + placementId; }
    public boolean hasCallToAction() { return true; }
    public String getAdCallToAction() { return "Open " + placementId; }
    public String getSponsoredTranslation() { return "Sponsored"; }
}
