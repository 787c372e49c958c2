/*
 * Holds the ad app credentials and one placement ID per ad format as mutable static strings, which
 * the bridge and the ad wrappers read.
 */
package com.brivonex.topon;

public class IDDefine {
    public static  String ADAPPID="YOUR_TOPON_APP_ID";
    public static  String ADAPPKEY="YOUR_TOPON_APP_KEY";

    public static  String SplashID = "YOUR_SPLASH_PLACEMENT_ID";
    public static  String VideoId = "YOUR_VIDEO_PLACEMENT_ID";
    public static  String InterID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static  String BANNERID = "YOUR_BANNER_PLACEMENT_ID";
    public static  String NativeID = "YOUR_NATIVE_PLACEMENT_ID";
    public static  String FullScreenID = "YOUR_FULLSCREEN_PLACEMENT_ID";

}
