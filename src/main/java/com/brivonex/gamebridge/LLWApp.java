/*
 * Application subclass that passes itself to the ToponSDK singleton when the process starts.
 */
package com.brivonex.gamebridge;

import android.app.Application;

import com.brivonex.topon.ToponSDK;

public class LLWApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        ToponSDK.getInstance().appOnCreate(this);
    }
}
