// Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here): it has no GL view,
// and runOnGLThread runs the task on the main thread in place of the GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
