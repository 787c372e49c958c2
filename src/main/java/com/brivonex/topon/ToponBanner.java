/*
 * Lazily created singleton that owns at most one ATBannerView at a time. The first showBanner
 * creates the banner, starts its load, adds it to the container at a height of 50dp and registers
 * this object as its listener. Later calls only make the container visible again, until onDestroy
 * destroys the view and clears the field. hideBanner collapses the container without destroying
 * anything. Show events and auto-refresh failures are forwarded to ToponSDK's static reporters.
 */
package com.brivonex.topon;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ToponBanner implements ATBannerListener {
    private ATBannerView mBannerView;
    private static ToponBanner _instance;

    /**
     * Created on the first call and shared by every caller after that.
     */
    public  static ToponBanner getInstance(){
        if (_instance == null){
            _instance = new ToponBanner();
        }
        return _instance;
    }

    Activity mActivity;
    private ViewGroup mContainer;
    
    public void showBanner(ViewGroup container, Activity activity,String adid){


        // Once a banner exists, the container and adid arguments are ignored, so a second call
        // with another container still shows the first one.
        if(null != mBannerView){
            mContainer.setVisibility(View.VISIBLE);
            return;
        }


        mContainer = container;
        // Brought to the front so the banner draws above its sibling views.
        mContainer.bringToFront();
        mContainer.setVisibility(View.VISIBLE);
        mActivity = activity;
        mBannerView = new ATBannerView(activity);
        mBannerView.setPlacementId(adid);

        mBannerView.loadAd();
        // The 50dp height is converted to pixels; at density 3.0 this gives 150px.
        mContainer.addView(mBannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,dip2px(activity.getApplicationContext(),50)));
        mBannerView.setBannerAdListener(this);
    }

    /**
     * Density is read from mActivity rather than from the context argument, so mActivity must be
     * set first, as it is just before the call above. Adding 0.5 before truncating rounds to the
     * nearest pixel: 50dp at 2.625 gives 131.25 + 0.5 = 131.75, which becomes 131.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    
    /**
     * Requires an earlier showBanner, because mContainer is assigned only there.
     */
    public  void  hideBanner()
    {
        mContainer.setVisibility(View.GONE);
    }

    /**
     * Called when the specific activity destroy.
     */
    public void onDestroy() {
        // Clearing the field makes the next showBanner call build a fresh banner. Without a
        // banner shown yet there is nothing to destroy.
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
    }

    @Override
    public void onBannerLoaded() {
    }

    @Override
    public void onBannerFailed(AdError adError) {
        Log.d("ricardo","onBannerFailed:" + adError.getCode() + adError.getDesc() );

    }

    @Override
    public void onBannerClicked(ATAdInfo entity) {
        Log.d("ricardo","onBannerClicked" );
    }

    @Override
    public void onBannerShow(ATAdInfo entity) {

        // Always reports the configured BANNERID, whatever placement was passed to showBanner.
        ToponSDK.sendBannerMsg(IDDefine.BANNERID,1);
        Log.d("ricardo","onBannerShow" );
    }

    @Override
    public void onBannerClose(ATAdInfo entity) {
        Log.d("ricardo","onBannerClose" );
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo entity) {
        Log.d("ricardo","onBannerAutoRefreshed" );
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        Log.d("ricardo","onBannerAutoRefreshFail" );

        // Only auto-refresh failures are forwarded with their error code; an initial load failure
        // is only logged.
        ToponSDK.sendBannerError(IDDefine.BANNERID,adError.getCode());

    }


}
