// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) { this.builder = builder; }

    /**
     * Delivers at once here and stays silent on an empty id; the real loader is asynchronous.
     */
    public void loadAd(AdRequest request) {
        if (!builder.adUnitId.isEmpty()) builder.listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(builder.adUnitId));
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) { this.adUnitId = adUnitId; }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() { return new AdLoader(this); }
    }
}
