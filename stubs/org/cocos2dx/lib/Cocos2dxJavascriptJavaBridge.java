// Stand-in for the Cocos2d-x engine's script bridge (the engine is not rebuilt here): it logs the
// script it is given in place of running it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("cocos", "evalString " + script);
    }
}
