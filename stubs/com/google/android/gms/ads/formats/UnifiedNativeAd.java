// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    private final String adUnitId;

    /**
     * The text here is built from the ad unit id, not taken from a served ad.
     */
    public UnifiedNativeAd(String adUnitId) { this.adUnitId = adUnitId; }
    public String getHeadline() { return "Headline " + adUnitId; }
    public String getBody() { return "Body " + adUnitId; }
    public String getCallToAction() { return "Open " + adUnitId; }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
