/*
 * Keeps one interstitial ad per process: loadInter creates and loads it, showInter plays it when
 * it is ready, and the listener callbacks report show and close events through ToponSDK. The ad is
 * reloaded after each close so the next show can find one ready. loadInter must run first, because
 * showInter and the close callback use the ad it creates.
 */
package com.brivonex.topon;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

public class ToponInter implements ATInterstitialListener  {
    private static ToponInter _instance;
    private ATInterstitial mFullscreen;
    private String adid;
    private LLWApi.LLWCallback mCallback;
    private ATInterstitial mInterstitialAd;


    public static ToponInter getInstance() {
        if (_instance == null) {
            _instance = new ToponInter();
        }
        return _instance;
    }

    public void loadInter(Activity mActivity,String adid){
        // Each call replaces the held ad, and showInter and onInterstitialAdClose act only on the
        // newest one.
        mInterstitialAd = new ATInterstitial(mActivity, adid);
        mInterstitialAd.setAdListener(this);
        mInterstitialAd.load();
    }
    public void showInter(Activity mActivity,String adid,LLWApi.LLWCallback callback){
        mCallback = callback;
        this.adid = adid;
        // When the ad is not ready, the call only starts another load. onInterstitialAdLoaded only
        // logs, so nothing is shown when that load finishes, and the caller has to call showInter
        // again.
        if(mInterstitialAd.isAdReady()){
            mInterstitialAd.show(mActivity);
        }else {
            mInterstitialAd.load();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
        Log.d("ricardo","onInterstitialAdLoaded");
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        Log.d("ricardo","onInterstitialAdLoadFail");
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        Log.d("ricardo","onInterstitialAdClicked");

    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        Log.d("ricardo","onInterstitialAdShow");
        // Reports the show with status 1 under IDDefine.InterID.
        ToponSDK.sendAdMsg(IDDefine.InterID, 1);
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        Log.d("ricardo","onInterstitialAdClose");
        // Reloading here keeps an ad ready for the next showInter; the close report that follows
        // sends finished as 1.
        mInterstitialAd.load();
        ToponSDK.sendAdCloseMsg(IDDefine.InterID, 1);
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        Log.d("ricardo","onInterstitialAdVideoStart");
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        Log.d("ricardo","onInterstitialAdVideoEnd");
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        Log.d("ricardo","onInterstitialAdVideoError");
    }
}
