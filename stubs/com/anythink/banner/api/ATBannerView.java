// Stand-in for the TopOn ad SDK (an ad service, not rebuilt here): a banner, shown as a plain green bar.
package com.anythink.banner.api;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAd;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
        setBackgroundColor(0xFF43A047);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // This stub answers on the main thread without any network request, unlike the SDK, and
        // reports loaded and shown together.
        StandInAd.post(() -> {
            if (placementId.isEmpty()) {
                listener.onBannerFailed(new AdError("4001", "placement id is empty"));
            } else {
                listener.onBannerLoaded();
                listener.onBannerShow(new ATAdInfo());
            }
        });
    }

    public void destroy() {
        Log.d("anythink", "banner destroyed " + placementId);
    }
}
