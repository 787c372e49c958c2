// Stand-in for the TopOn ad SDK (an ad service, not rebuilt here): a loaded native ad. prepare() makes a click on
// the view report onAdClicked and adds a close control that reports onAdCloseButtonClick.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class NativeAd {
    private final Context context;
    private final CustomNativeAd ad;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(Context context, CustomNativeAd ad) {
        this.context = context;
        this.ad = ad;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<CustomNativeAd> renderer) {
        // This stub passes network type 0 for every ad, whereas the SDK passes the id of the
        // serving network.
        View content = renderer.createView(context, 0);
        view.removeAllViews();
        view.addView(content);
        renderer.renderAdView(content, ad);
    }

    public void prepare(ATNativeAdView view) {
        ATAdInfo info = new ATAdInfo();
        view.setOnClickListener(v -> eventListener.onAdClicked(view, info));
        TextView close = new TextView(context);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF616161);
        close.setOnClickListener(v -> dislikeListener.onAdCloseButtonClick(view, info));
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
