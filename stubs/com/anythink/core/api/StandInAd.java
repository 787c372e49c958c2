// Stand-in for the TopOn ad SDK (an ad service, not rebuilt here): the load and show cycle that its ad formats share.
// Callbacks are posted to the main thread. A load for a non-empty placement makes the ad ready, an
// empty placement fails; show() of a ready ad plays the format's callbacks and leaves it not ready.
package com.anythink.core.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class StandInAd {
    protected final String placementId;
    private boolean ready;

    protected StandInAd(String placementId) {
        this.placementId = placementId;
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void load() {
        Log.d("anythink", "load " + placementId);
        post(() -> {
            ready = !placementId.isEmpty();
            if (ready) {
                onLoaded();
            } else {
                onFailed(new AdError("4001", "placement id is empty"));
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (ready) {
            ready = false;
            post(() -> onShow(new ATAdInfo()));
        }
    }

    protected abstract void onLoaded();

    protected abstract void onFailed(AdError error);

    protected void onShow(ATAdInfo info) {
    }
}
