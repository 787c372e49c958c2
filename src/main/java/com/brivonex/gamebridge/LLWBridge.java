/*
 * Static bridge between the game and the ad layer: gameEvent turns a numeric command into a show
 * or hide call, and each call is posted to the GL or UI thread of the activity held in mContext.
 * Results travel back through onGameEvent, which builds a JavaScript call string and evaluates it
 * on the GL thread. All methods share static state, so init(Context) must run first with a
 * Cocos2dxActivity, because every method casts mContext to Activity or Cocos2dxActivity. The
 * container fields are optional; a missing one means a skipped banner or a null container passed
 * to the native call.
 */
package com.brivonex.gamebridge;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.brivonex.topon.IDDefine;
import com.brivonex.topon.LLWApi;
import com.brivonex.topon.ToponSDK;
import com.reyun.tracking.sdk.Tracking;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class LLWBridge {
    /**
     * Container handed to showNative, set only by init2; it stays null until then and is passed on
     * as it is.
     */
    private static ViewGroup mBaseViewGroup;
    /**
     * Banner container, set by the ViewGroup overload of init; showBanner does nothing while it is
     * null.
     */
    private static ViewGroup mViewGroup;

    private static Context mContext;
    public static void init(Context context)
    {
        mContext = context;
    }
    public static void init2(ViewGroup vg)
    {
        mBaseViewGroup = vg;
    }
    /**
     * The overload is chosen by argument type: a ViewGroup sets the banner container, while a
     * Context goes to the other init and sets mContext.
     */
    public static void init(ViewGroup vg)
    {
        mViewGroup = vg;
    }

    //cmd 1 video 2 banner 3 hidebanner 4 inter 5 full 6 native 7 hidenative

    public static void gameEvent(int cmd, final String callbackId) {
        Log.d("ricardo","gameevent: " + cmd + " " + callbackId);

        // Tracking is sent as soon as the request is queued, so it counts requests rather than
        // successful shows. Commands 3 and 7 send no tracking, and any value outside 1 to 7 does
        // nothing at all.
        switch (cmd) {
            case 1:
                showVideo(callbackId);
                Tracking.setAdShow("toutiao", IDDefine.VideoId, "1");
                break;
            case 2:
                showBanner(callbackId);
                Tracking.setAdShow("toutiao", IDDefine.BANNERID, "1");
                break;
            case 3:
                hideBanner();
                break;
            case 4:
                showInter(callbackId);
                Tracking.setAdShow("toutiao", IDDefine.InterID, "1");
                break;
            case 5:
                showFullScreen(callbackId);
                Tracking.setAdShow("toutiao", IDDefine.FullScreenID, "1");
                break;
            case 6:
                showNative(callbackId);
                Tracking.setAdShow("toutiao", IDDefine.NativeID, "1");
                break;
            case 7:
                hideNative();
                break;
        }

    }

    /**
     * The status and str are inserted unquoted, so str must already be valid script text; status 1
     * with str "1" evaluates onGameEvent(1,1).
     */
    public static void onGameEvent(int status, final String str) {
        ((Cocos2dxActivity) mContext).runOnGLThread(new Runnable() {
            @Override
            public void run() {
               String callbackname = "onGameEvent(" + status + "," + str + ")";
                Log.d("ricardo", "callbackname " + callbackname);

               Cocos2dxJavascriptJavaBridge.evalString(callbackname);
            }
        });
    }

    /**
     * Unlike the other show methods, this one is queued on the GL thread rather than the UI
     * thread, and callbackId is passed to the SDK as flag.
     */
    public static void showVideo(final String flag)
    {
        ((Cocos2dxActivity)mContext).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                ToponSDK.getInstance().showVideo(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int status, JSONObject json) {
                        // Event 1 is reported with the SDK status as text, and with 0 on error.
                        LLWBridge.onGameEvent(1,String.valueOf(status));
                    }

                    @Override
                    public void onError(String msg) {
                        LLWBridge.onGameEvent(1,"0");
                    }
                },flag);
            }
        });
    }

    /**
     * When mViewGroup is null the request is dropped and the game gets no event back.
     */
    public static void showBanner(final String flag)
    {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(null != mViewGroup) {
                    ToponSDK.getInstance().showBanner(mViewGroup,flag);
                }
            }
        });
    }
    public static void hideBanner()
    {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToponSDK.getInstance().hideBanner();
            }
        });
    }

    /**
     * Runs on the UI thread and answers with event 5 through onGameEvent.
     */
    public static void showFullScreen(final String flag)
    {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToponSDK.getInstance().showFullScreen(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int status, JSONObject json) {
                        // Event 5 is reported when the full-screen callback finishes, and with 0
                        // on error.
                        LLWBridge.onGameEvent(5,String.valueOf(status));
                    }

                    @Override
                    public void onError(String msg) {
                        LLWBridge.onGameEvent(5,"0");
                    }
                },flag);
            }
        });
    }

    /**
     * No callback is passed here, so command 4 never produces an onGameEvent.
     */
    public static void showInter(final String flag)
    {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToponSDK.getInstance().showInter(flag);
            }
        });
    }
    /**
     * Both callback bodies are empty, so the game hears nothing back for command 6; the ad is
     * placed in mBaseViewGroup, not the banner container.
     */
    public static void showNative(final String flag)
    {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToponSDK.getInstance().showNative(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int status, JSONObject json) {
                    }

                    @Override
                    public void onError(String msg) {

                    }
                },mBaseViewGroup,flag);
            }
        });
    }
    public static void hideNative()
    {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToponSDK.getInstance().hideNative();
            }
        });
    }
}
