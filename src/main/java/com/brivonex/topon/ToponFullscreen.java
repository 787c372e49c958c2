package com.brivonex.topon;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

import org.json.JSONObject;

/**
 * Owns one cached full-screen ad. loadFullscreen must run before showFullscreen.
 */
public class ToponFullscreen implements ATInterstitialListener {
    private static  ToponFullscreen _instance;

    private LLWApi.LLWCallback mCallback;
    private ATInterstitial mFullscreen;
    private ATInterstitial mInterstitialAd;

    private  String adid;

    public static ToponFullscreen getInstance(){
        if (_instance == null){
            _instance = new ToponFullscreen();
        }
        return _instance;
    }

    public void loadFullscreen(Activity context, String adid){
        mFullscreen = new ATInterstitial( context, adid);
        mFullscreen.setAdListener(this);
        mFullscreen.load();
    }
    public void showFullscreen(Activity context,String adid,LLWApi.LLWCallback callback){
        mCallback = callback;
        // adid is stored, but the loaded ad keeps the placement it was created with.
        this.adid = adid;

        // mFullscreen stays null until loadFullscreen runs. When the ad is not ready, this call
        // starts a load and answers onError, since nothing is shown and no close will follow.
        if (mFullscreen.isAdReady()){
            // Show the cached ad
            mFullscreen.show(context);
        }else{
            // No cache, reload
            mFullscreen.load();
            if(mCallback != null){
                mCallback.onError("not ready");
            }
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
        Log.d("ricardo","onInterstitialAdLoaded");
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        Log.d("ricardo","onInterstitialAdLoadFail");
        // The request has failed.
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
        Log.d("ricardo","onInterstitialAdClicked");

    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {
        Log.d("ricardo","onInterstitialAdShow");
        // The interstitial ad has shown successfully.
        ToponSDK.sendAdMsg(IDDefine.FullScreenID,1);
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        Log.d("ricardo","onInterstitialAdClose");
        // The interstitial ad has closed.
        if(mCallback != null){
            // Status 1 is sent on every close, whether or not the ad played through.
            mCallback.onFinished(1,new JSONObject());
        }
        // Then, you need to reload the ad if you want to use it again.
        mFullscreen.load();

        ToponSDK.sendAdCloseMsg(IDDefine.FullScreenID,1);
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {
        // Video start playing
        Log.d("ricardo","onInterstitialAdVideoStart");
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
        Log.d("ricardo","onInterstitialAdVideoEnd");
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        Log.d("ricardo","onInterstitialAdVideoError");
    }
}
