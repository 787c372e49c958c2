package com.brivonex.gamebridge;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.brivonex.topon.ToponSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity, opened by the splash's intent. It hands itself and the ad containers to
 * LLWBridge and forwards its lifecycle to ToponSDK.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToponSDK.getInstance().onCreate(this);
        LLWBridge.init(this);

        // Banners span the bottom of the screen.
        FrameLayout bannerContainer = new FrameLayout(this);
        addContentView(bannerContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        LLWBridge.init(bannerContainer);

        // The content view is a FrameLayout, so ToponNative.showNative can place this container.
        FrameLayout nativeContainer = new FrameLayout(this);
        addContentView(nativeContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        LLWBridge.init2(nativeContainer);

        ToponSDK.getInstance().init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ToponSDK.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToponSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToponSDK.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToponSDK.getInstance().onDestroy(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return ToponSDK.getInstance().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
