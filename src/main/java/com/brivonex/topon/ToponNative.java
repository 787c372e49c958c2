/*
 * Loads one native ad into a reusable ATNativeAdView and places that view in a caller's container,
 * at a top offset read from a JSON position string. A new ad is requested after a click, after a
 * close, or after a hide while no ad is loaded. loadNative must run before showNative, since it
 * creates the ad view and the ATNative request object that the other methods and callbacks use.
 * mAdLoaded is set when a load renders and cleared on click or close; it decides whether
 * hideNative requests a new ad. All of this state lives on the one singleton.
 */
package com.brivonex.topon;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ToponNative extends ATNativeDislikeListener implements ATNativeNetworkListener, ATNativeEventListener {
    private static ToponNative _instance;
    ViewGroup mViewGroup;
    public static ToponNative getInstance() {
        if (_instance == null) {
            _instance = new ToponNative();
        }
        return _instance;
    }
    ATNative[] upArapuNatives = new ATNative[1];
    ATNative atNatives;
    Activity mActivity;
    ATNativeAdView atNativeAdView;
    RadioGroup mRadioGroup;
    /**
     * True from a successful render in onNativeAdLoaded until a click or a close; while it is
     * true, hideNative leaves the rendered view in place.
     */
    private boolean mAdLoaded = false;

    public ToponNative() {
    }

    NativeAd mNativeAd;



    public void loadNative(Activity mActivity, String id) {
        this.mActivity = mActivity;
        // The ad view is created once and reused. On later calls it is detached from its current
        // container, because a view that already has a parent cannot be added to another container
        // in showNative.
        if(atNativeAdView == null){
            atNativeAdView = new ATNativeAdView(mActivity);
        }else {
            ViewGroup parent = (ViewGroup) atNativeAdView.getParent();
            parent.removeView(atNativeAdView);
        }


        // A new request object replaces the old one, so later makeAdRequest calls and
        // onNativeAdLoaded work with this id.
        atNatives = new ATNative(mActivity, id, this);
        Map<String, Object> localExtra = new HashMap<>();
        Utils.getScreenSize(mActivity, Utils.WIDTH);
        localExtra.put("tt_image_width", 800);
        localExtra.put("tt_image_height", 0);
        atNatives.setLocalExtra(localExtra);
        atNatives.makeAdRequest();
    }

    public void showNative(ViewGroup mViewGroup,String pos){
        // If a container is already held, it is made visible again. If it still holds the ad view,
        // the call returns at once and the new container and pos go unused; only an empty held
        // container is replaced by the new one.
        if(this.mViewGroup != null){
            this.mViewGroup.setVisibility(View.VISIBLE);
            if(this.mViewGroup.getChildCount()>0){
                return;
            }
            this.mViewGroup.removeAllViews();
        }

        this.mViewGroup = mViewGroup;
        this.mViewGroup.addView(atNativeAdView);
        this.mViewGroup.bringToFront();
        atNativeAdView.setVisibility(View.VISIBLE);
        this.mViewGroup.setVisibility(View.VISIBLE);
        int h = Utils.getScreenSize(mActivity, Utils.HEIGHT);
        Utils.getScreenSize(mActivity, Utils.WIDTH);
        double t = 0.1;
        // t is the top margin as a fraction of screen height: 0.1 by default, or the "top" value
        // of pos. With pos {"top":0.25} and a 2000 px screen, topMargin is 500; a pos that fails
        // to parse keeps 0.1, which gives 200.
        if(!(pos).isEmpty()){
            try {
                t = new JSONObject(pos).getDouble("top");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The layout params class has to match the container's parent type. For a parent that is
        // neither a RelativeLayout nor a FrameLayout, the existing params are kept and no offset
        // is applied.
        if (this.mViewGroup.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams
                    = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = (int) (h * t);
            this.mViewGroup.setLayoutParams(layoutParams);
        }
        if (this.mViewGroup.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.topMargin = (int) (h * t);
            this.mViewGroup.setLayoutParams(layoutParams);
        }

    }

    public void hideNative(){
        if(mViewGroup != null){
            mViewGroup.setVisibility(View.GONE);
            // While an ad is loaded, the views stay, so the next showNative only makes the
            // container visible again. Otherwise the container is emptied and a new ad is
            // requested.
            if(!mAdLoaded){
                mViewGroup.removeAllViews();
                atNatives.makeAdRequest();
            }
        }
    }

    @Override
    public void onNativeAdLoaded() {
        Log.d("ricardo","onNativeAdLoaded");
        // Only a non-null ad marks the state as loaded. This instance receives the ad's dislike
        // and event callbacks, and the ad is rendered into the shared ad view with NativeAdRender2
        // before prepare is called on that view.
        NativeAd nativeAd = atNatives.getNativeAd();
        if (nativeAd != null) {
            mAdLoaded = true;
            nativeAd.setDislikeCallbackListener(this);
            nativeAd.setNativeEventListener(this);
            nativeAd.renderAdView(atNativeAdView ,new NativeAdRender2(mActivity));
            nativeAd.prepare(atNativeAdView);
        }
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        Log.d("ricardo", "onNativeAdLoadFail：" + adError.getCode() + adError.getDesc());
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        Log.d("ricardo", "nativeadclicked");
        // A click clears the flag and starts a new request. The clicked ad stays in the container
        // until the next load renders into the same view.
        mAdLoaded = false;
        atNatives.makeAdRequest();
    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {
        // The video start of a native ad is reported as its show, with status 1 under
        // IDDefine.NativeID.
        ToponSDK.sendAdMsg(IDDefine.NativeID, 1);
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        Log.d("ricardo","onAdCloseButtonClick");
        mAdLoaded = false;
        // Closing empties the container and requests a replacement. The next showNative then finds
        // the held container empty and adds the ad view to the container it is given.
        mViewGroup.removeAllViews();
        atNatives.makeAdRequest();
        ToponSDK.sendAdCloseMsg(IDDefine.NativeID, 1);
    }
}
