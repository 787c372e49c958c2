// Stand-in for the Reyun tracking SDK (an analytics service, not rebuilt here): it logs what it records.
package com.reyun.tracking.sdk;

import android.util.Log;

public class Tracking {
    public static void setAdShow(String adPlatform, String adId, String success) {
        Log.d("reyun", "setAdShow " + adPlatform + " " + adId + " " + success);
    }
}
