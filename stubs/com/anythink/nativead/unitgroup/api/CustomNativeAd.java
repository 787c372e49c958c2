// Stand-in for the TopOn ad SDK (an ad service, not rebuilt here): a native ad's content, made from its placement.
// It has no media or icon view of its own, so the renderer shows its image URLs.
package com.anythink.nativead.unitgroup.api;

import android.view.View;
import android.view.ViewGroup;

public class CustomNativeAd {
    private final String placementId;

    public CustomNativeAd(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return placementId + " title";
    }

    public String getDescriptionText() {
        return placementId + " description";
    }

    public String getCallToActionText() {
        return "Install " + placementId;
    }

    public String getAdFrom() {
        return placementId + " source";
    }

    public String getIconImageUrl() {
        return imageUrl("icon");
    }

    public String getMainImageUrl() {
        return imageUrl("main");
    }

    public String getAdChoiceIconUrl() {
        return imageUrl("adchoice");
    }

    private String imageUrl(String name) {
        return "https://ads.example/" + placementId + "/" + name + ".png";
    }

    public View getAdMediaView(ViewGroup parent, int width) {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }
}
