// Stand-in for the TopOn ad SDK (an ad service, not rebuilt here): a splash ad, shown as a plain orange
// screen for five seconds with a tick each second, then dismissed.
package com.anythink.splashad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAd;

/**
 * Loads in its constructor; on success it adds the view and ticks each second, reporting 4000,
 * 3000, 2000, 1000, then dismissing; onDestory cancels any pending ticks.
 */
public class ATSplashAd extends StandInAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final ViewGroup container;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, ViewGroup container, String placementId, ATSplashAdListener listener) {
        super(placementId);
        this.context = context;
        this.container = container;
        this.listener = listener;
        load();
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoaded();
        View ad = new View(context);
        ad.setBackgroundColor(0xFFFB8C00);
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdShow(new ATAdInfo());
        tick(5000);
    }

    private void tick(long left) {
        handler.postDelayed(() -> {
            if (left > 1000) {
                listener.onAdTick(left - 1000);
                tick(left - 1000);
            } else {
                listener.onAdDismiss(new ATAdInfo());
            }
        }, 1000);
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onNoAdError(error);
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}
