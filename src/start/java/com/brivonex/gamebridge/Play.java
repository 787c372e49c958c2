package com.brivonex.gamebridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the program under Robolectric, its Android host here, then plays the Cocos2d-x script's
 * part: LLWBridge.gameEvent for each code in -Dcodes (1 to 7 when none is given).
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    /**
     * Starts the launcher activity, lets the splash run to its end and starts the activity that
     * the splash's intent resolves to, both through the manifest.
     */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return start(shadowOf(splash).getNextStartedActivity());
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
    }

    @Test
    public void play() throws Exception {
        ActivityController<? extends Activity> game = launch();
        for (String code : System.getProperty("codes", "1,2,3,4,5,6,7").split(",")) {
            LLWBridge.gameEvent(Integer.parseInt(code.trim()), "");
            shadowOf(Looper.getMainLooper()).idle();
        }
        game.pause().stop().destroy();
    }
}
