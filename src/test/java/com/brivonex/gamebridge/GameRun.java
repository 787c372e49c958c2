/*
 * Base class for the game tests. Before each test it clears the static _instance of the five ad
 * singletons by reflection, so that none keeps listeners or views from an earlier test's activity.
 * launch() starts the app the way Play does and keeps the controller in game. The static helpers
 * run the main looper, read logs, count matches and search the view tree.
 */
package com.brivonex.gamebridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brivonex.topon.ToponBanner;
import com.brivonex.topon.ToponFullscreen;
import com.brivonex.topon.ToponInter;
import com.brivonex.topon.ToponNative;
import com.brivonex.topon.ToponVideo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

/**
 * Runs the app as Play starts it. Each test stands for a new process, so the ad singletons start
 * empty.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {
    /**
     * This is null until launch() runs; tests use it as a Context and to drive the lifecycle.
     */
    ActivityController<? extends Activity> game;

    @Before
    public void newProcess() throws Exception {
        for (Class<?> singleton : new Class<?>[] {ToponBanner.class, ToponInter.class, ToponVideo.class,
                ToponFullscreen.class, ToponNative.class}) {
            // getDeclaredField throws NoSuchFieldException if one of these classes names its field
            // differently.
            Field instance = singleton.getDeclaredField("_instance");
            instance.setAccessible(true);
            // The field is static, so the target object is null.
            instance.set(null, null);
        }
    }

    ViewGroup launch() throws Exception {
        game = Play.launch();
        // This is the content FrameLayout that AppActivity's addContentView containers go into.
        return game.get().findViewById(android.R.id.content);
    }

    static void idle() {
        // This runs only the tasks due at the current looper time and does not move the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under tag, one a line. */
    static String log(String tag) {
        StringBuilder messages = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.append(item.msg).append('\n');
        }
        return messages.toString();
    }

    static int count(String text, String part) {
        // The limit of -1 keeps trailing empty pieces, so there is one more piece than there are
        // matches: "a x b x" split on "x" gives 3 pieces, so the count is 2. Pattern.quote makes a
        // part such as "onGameEvent(1,1)" match literally.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /** The first view of type under root, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        // root itself is tested first, and the method returns null when no view of the type is
        // found.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
