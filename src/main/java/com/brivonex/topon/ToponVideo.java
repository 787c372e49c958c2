/*
 * Manages reward video ads in two slots, one for IDDefine.VideoId and one for any other id, with
 * this singleton as the listener for both. showVideo plays whichever slot matches the id, or
 * starts a load. The listener tracks playback in shared fields: mAdRewarded decides whether the
 * caller's callback gets onFinished on close, isFinished is sent in the close report, and mAdid
 * picks which slot is reloaded after a close. Both slots share these fields and the single
 * mCallback, so each show overwrites the previous show's callback and id.
 */
package com.brivonex.topon;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import org.json.JSONObject;

public class ToponVideo implements ATRewardVideoListener{
    private static ToponVideo _instance;
    private Activity mActivity;
    private String mAdid;
    /**
     * Set on each showVideo; the play-failure and close callbacks report to it.
     */
    private LLWApi.LLWCallback mCallback;
    private ATRewardVideoAd mRewardVideoAdOther;
    /**
     * Cleared when a play starts and set by onReward, so only a reward during the current play
     * leads to onFinished.
     */
    private boolean mAdRewarded = false;
    private ATRewardVideoAd mRewardVideoAd;

    public static ToponVideo getInstance() {
        if (_instance == null) {
            _instance = new ToponVideo();
        }
        return _instance;
    }
    /**
     * Only one non-default id is held; loading another one replaces mRewardVideoAdOther.
     */
    public void loadVideo(Activity mActivity,String id){
        mAdid = id;
        this.mActivity = mActivity;
        // The id decides the slot; equals is called on id, so id must not be null.
        if(id.equals(IDDefine.VideoId)){
            mRewardVideoAd = new ATRewardVideoAd(mActivity, id);
            mRewardVideoAd.setAdListener(this);
            mRewardVideoAd.load();
        }else {
            mRewardVideoAdOther = new ATRewardVideoAd(mActivity, id);
            mRewardVideoAdOther.setAdListener(this);
            mRewardVideoAdOther.load();
        }

    }

    /**
     * The first show of an id other than VideoId creates its ad, which is not ready yet. When the
     * ad isn't ready, a toast is shown, loading starts, and the callback is not called.
     */
    public void showVideo(Activity mActivity,String id,LLWApi.LLWCallback callback){
        mCallback = callback;
        this.mAdid = id;
        if(id.equals(IDDefine.VideoId)){
            if(mRewardVideoAd.isAdReady()){
                mRewardVideoAd.show(mActivity);
            }else {
                Toast.makeText(mActivity,"广告正在准备中",Toast.LENGTH_SHORT).show();
                mRewardVideoAd.load();
            }

        }else {
            if(mRewardVideoAdOther == null){
                loadVideo(mActivity,id);
            }
            if(mRewardVideoAdOther.isAdReady()){
                mRewardVideoAdOther.show(mActivity);
            }else {
                Toast.makeText(mActivity,"广告正在准备中",Toast.LENGTH_SHORT).show();
                mRewardVideoAdOther.load();
            }
        }
    }

    /**
     * Becomes -1 after each completed load and 1 once a play ends; the close report sends its
     * current value as finished.
     */
    int isFinished = -1;


    @Override
    public void onRewardedVideoAdLoaded() {
        isFinished = -1;
        Log.d("ricardo","onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        Log.d("ricardo","onRewardedVideoAdFailed");
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        Log.d("ricardo","onRewardedVideoAdPlayStart");
        mAdRewarded = false;
        ToponSDK.sendAdMsg(IDDefine.VideoId, 1);
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        Log.d("ricardo","onRewardedVideoAdPlayEnd");
        isFinished = 1;
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        Log.d("ricardo","onRewardedVideoAdPlayFailed");
        // Only a play failure reaches onError; load failures are only logged, and a show with no
        // ready ad only shows a toast.
        mCallback.onError(adError.getDesc());
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        Log.d("ricardo","onRewardedVideoAdClosed:"+atAdInfo.getNetworkFirmId());
        // mAdid, last set by showVideo or loadVideo, picks the slot to reload, so the next show of
        // that id can find an ad ready.
        if(mAdid.equals(IDDefine.VideoId)){
            mRewardVideoAd.load();
        }else {
            mRewardVideoAdOther.load();
        }

        if(mAdRewarded){
            // onFinished gets 1 and an empty JSONObject. Without a reward the callback is not
            // called at all, while the close report is sent either way under IDDefine.VideoId.
            mCallback.onFinished(1,new JSONObject());
        }
        ToponSDK.sendAdCloseMsg(IDDefine.VideoId, isFinished);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        Log.d("ricardo","onRewardedVideoAdPlayClicked");
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        Log.d("ricardo","onReward");
        mAdRewarded = true;
    }
}
