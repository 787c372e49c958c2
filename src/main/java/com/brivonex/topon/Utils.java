/*
 * Provides two static helpers for the ad classes: one reads an ad id from a JSON position string
 * with a fallback, the other returns a screen dimension in pixels.
 */
package com.brivonex.topon;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import org.json.JSONObject;

public class Utils {

    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;


    /**
     * An empty pos returns id. Otherwise the key's string value is returned, and a parse error or
     * a missing key returns "": {"adid":"x"} gives "x", while {} gives "". A null pos throws
     * NullPointerException.
     */
    public static String getAdId(String pos,String key,String id){
        if(!(pos).isEmpty()){
            try {
                return new JSONObject(pos).getString(key);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }else {
            return id;
        }
        return "";
    }

    /**
     * type 填Utils.WIDTH 或者 Utils.HEIGHT
     */
    public static int getScreenSize(Activity activity, int type) {

        WindowManager wm = activity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        // The values come from the default display's metrics, in pixels. Any type other than WIDTH
        // or HEIGHT logs an error and returns 0.
        wm.getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if (type == WIDTH) {
            return width;
        } else if (type == HEIGHT) {
            return height;
        } else {
            Log.e("ricardo", "type数值不符合!");
        }
        return 0;
    }
}
