// Stand-in for the TopOn ad SDK (an ad service, not rebuilt here): initialisation is only logged.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
        Log.d("anythink", "init appId=" + appId + " appKey=" + appKey);
    }

    public static void integrationChecking(Context context) {
        Log.d("anythink", "integrationChecking " + context.getPackageName());
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.d("anythink", "setNetworkLogDebug " + debug);
    }
}
