// Stand-in for the TopOn ad SDK (an ad service, not rebuilt here): a native ad request.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

public class ATNative extends StandInAd {
    private final Context context;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        this.context = context;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        // The stand-in's ads have no size to fit.
    }

    public void makeAdRequest() {
        load();
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    protected void onLoaded() {
        nativeAd = new NativeAd(context, new CustomNativeAd(placementId));
        listener.onNativeAdLoaded();
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onNativeAdLoadFail(error);
    }
}
