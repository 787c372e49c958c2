/*
 * Gives the app one entry point for ads. appOnCreate initialises the ad SDK and helper libraries
 * for the process; init caches the Activity and starts loads for interstitial, reward video,
 * native and full-screen ads. The show and hide methods resolve an ad id and forward to the
 * per-format singletons. The static mActivity, set by init or onCreate, is used by most show
 * methods and by getIMEI, so one of those two must run first. The static send methods build the
 * reporting GET requests that the ad classes fire on show and close events.
 */
package com.brivonex.topon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;

import java.lang.reflect.Method;

public class ToponSDK {
    /**
     * Holds whichever Activity was last passed to init or onCreate; the static reporting methods
     * and the forwarded show calls read it.
     */
    public static Activity mActivity;
    private static ToponSDK _instance;
    public static ToponSDK getInstance() {
        if (_instance == null) {
            _instance = new ToponSDK();
        }
        return _instance;
    }

    public String TAG = "ricardo";
    public void init(Context context) {
        // The cast throws ClassCastException unless context is an Activity.
        ToponSDK.mActivity = (Activity) context;
        ToponInter.getInstance().loadInter(mActivity,IDDefine.InterID);
        ToponVideo.getInstance().loadVideo(mActivity,IDDefine.VideoId);
        ToponNative.getInstance().loadNative(mActivity,IDDefine.NativeID);
        ToponFullscreen.getInstance().loadFullscreen(mActivity,IDDefine.FullScreenID);
    }

    public void showSplash() {

    }

    public void responseNative(String str) {
    }

    public void showBanner(ViewGroup layout,String pos) {
        // pos is a JSON string whose "adid" value picks the unit. An empty pos falls back to
        // IDDefine.BANNERID, and a pos without that key yields an empty id (see Utils.getAdId).
        String bid = Utils.getAdId(pos,"adid",IDDefine.BANNERID);
        ToponBanner.getInstance().showBanner(layout, mActivity, bid);
    }

    public void hideBanner() {

        ToponBanner.getInstance().hideBanner();
    }

    public void showInter(String pos) {
        String s = Utils.getAdId(pos, "adid", IDDefine.InterID);
        ToponInter.getInstance().showInter(mActivity,s,null);
    }


    public void showVideo(LLWApi.LLWCallback callback,String pos) {
        String s = Utils.getAdId(pos, "adid", IDDefine.VideoId);
        ToponVideo.getInstance().showVideo(mActivity,s, callback);
    }

    public void showNative(LLWApi.LLWCallback callback, ViewGroup mViewGroup,String pos) {
        // The callback is not forwarded. Here pos carries the "top" offset read by
        // ToponNative.showNative rather than an ad id.
        ToponNative.getInstance().showNative(mViewGroup,pos);
    }

    public void onStart(Activity mActivity) {

    }

    public void onPause(Activity mActivity) {

    }

    public void onResume(Activity mActivity) {

    }

    public void onDestroy(Activity mActivity) {
        // Only the banner is torn down; the other singletons and the static mActivity keep their
        // references.
        ToponBanner.getInstance().onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onCreate(Activity mActivity) {
        ToponSDK.mActivity = mActivity;

    }

    public void appOnCreate(Application application) {
        // From API 28, several processes cannot share one WebView data directory. Each process
        // other than the main one (whose name equals the package name) therefore gets its own
        // suffix before any WebView is created.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!application.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // ATSDK has to be initialised with the app id and key before any ad object loads, so
        // appOnCreate has to run before init's loads.
        ATSDK.init(application.getApplicationContext(), IDDefine.ADAPPID, IDDefine.ADAPPKEY);
        ATSDK.integrationChecking(application);
        ATSDK.setNetworkLogDebug(true);
        Stetho.initializeWithDefaults(application.getApplicationContext());
        Fresco.initialize(application.getApplicationContext());
    }

    public void showFullScreen(LLWApi.LLWCallback callback,String pos){
        String s = Utils.getAdId(pos, "adid", IDDefine.FullScreenID);
        ToponFullscreen.getInstance().showFullscreen(mActivity,s,callback);
    }

    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // 反射方式获取
        try {
            // getImei(int) is looked up by reflection and asked for slots 0 and 1. A missing
            // method, a denied permission or any other exception drops to the fallback below.
            Method method = tm.getClass().getMethod("getImei", int.class);
            String imei0 = (String) method.invoke(tm, 0);
            String imei1 = (String) method.invoke(tm, 1);

            // With no second id, the first is returned as it is, even if it is empty or null.
            if (TextUtils.isEmpty(imei1)) {
                return imei0;
            }

            if (!TextUtils.isEmpty(imei0)) {
                // With two ids, the lexicographically smaller one is returned, so the result does
                // not depend on slot order: slot 0 "B" and slot 1 "A" give "A". An empty slot 0
                // with a non-empty slot 1 gives "".
                return imei0.compareTo(imei1) <= 0 ? imei0 : imei1;
            }

            return "";
        } catch (Exception e) {
            try {
                // The fallback uses the device id from getDeviceId if it is non-null, otherwise
                // the ANDROID_ID setting. If getDeviceId itself throws, the result is also
                // ANDROID_ID.
                if (tm.getDeviceId() != null) {
                    return tm.getDeviceId().toString();
                } else {
                    return Settings.Secure.getString(mActivity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            } catch (Exception ee) {
                return Settings.Secure.getString(mActivity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
    }



    public static void sendAdMsg(String adunit, int status) {
        // Every report calls getIMEI for userId and appends fixed game, channel and version
        // parameters, with adunit and status added as given. The interstitial, native and reward
        // video classes call this with status 1 on show events.
        String getUrl = "https://www.adreport.example/game/ad/click?" +
                "userId=" + ToponSDK.getIMEI() +
                "&gameId=33048" +
                "&channelId=android.hmbb" +
                "&version=100002" +
                "&adunit=" + adunit +
                "&status=" + status +
                "&position=android.hmbb";
        HttpUtil.doGet(getUrl);
    }

    public static void sendBannerMsg(String adunit, int status) {
        String getUrl = "https://www.adreport.example/game/ad/showBanner?" +
                "userId=" + ToponSDK.getIMEI() +
                "&gameId=33048" +
                "&channelId=android.hmbb" +
                "&version=100002" +
                "&adunit=" + adunit +
                "&status=" + status +
                "&position=android.hmbb";
        HttpUtil.doGet(getUrl);
    }

    public static void sendBannerError(String adunit, String status) {
        // Uses the same endpoint as sendBannerMsg, but sends the error code in place of a status.
        String getUrl = "https://www.adreport.example/game/ad/showBanner?" +
                "userId=" + ToponSDK.getIMEI() +
                "&gameId=33048" +
                "&channelId=android.hmbb" +
                "&version=100002" +
                "&adunit=" + adunit +
                "&position=android.hmbb" +
                "&errCode=" + status;
        HttpUtil.doGet(getUrl);
    }

    public static void sendAdCloseMsg(String adunit, int finished) {
        // finished carries the caller's completion value: 1 for interstitial and native closes,
        // and -1 or 1 for reward video. duration is always sent as 30.
        String getUrl = "https://www.adreport.example/game/ad/close?" +
                "userId=" + ToponSDK.getIMEI() +
                "&gameId=33048" +
                "&channelId=android.hmbb" +
                "&version=100002" +
                "&adunit=" + adunit +
                "&finished=" + finished +
                "&duration=30";
        HttpUtil.doGet(getUrl);
    }

    public void hideNative() {
        ToponNative.getInstance().hideNative();
    }
}
