/*
 * Checks start-up outside the game's own events. It covers what the application does when it is
 * created (the ad SDK init, the integration check and Fresco), the WebView data directory used in
 * another process, and the splash screen's countdown, its handling of back and its hand-off to
 * AppActivity. It also covers a splash that is destroyed or has no ad id, and the ads the game
 * activity preloads. The splash tests move time forward with idleFor, so delayed tasks run only
 * when the clock reaches them.
 */
package com.brivonex.gamebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brivonex.topon.IDDefine;
import com.brivonex.topon.R;
import com.brivonex.topon.SplashActivity;
import com.brivonex.topon.ToponSDK;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Method;
import java.time.Duration;

public class AppTest extends GameRun {
    @Test
    public void appStartInitialisesTheAdSdkStethoAndFresco() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LLWApp);
        // The ATSDK stub only logs its arguments, so the log line shows which app id and key were
        // passed.
        assertTrue(log("anythink").contains("init appId=" + IDDefine.ADAPPID + " appKey=" + IDDefine.ADAPPKEY));
        assertTrue(log("anythink").contains("integrationChecking"));
        assertTrue(Fresco.hasBeenInitialized());
    }

    @Test
    public void anotherProcessGetsItsOwnWebViewDataDirectory() throws Exception {
        // getDataDirectorySuffix is not public, so it is reached by reflection; invoke(null) works
        // because the method is static.
        Method suffix = Class.forName("android.webkit.WebViewFactory").getDeclaredMethod("getDataDirectorySuffix");
        suffix.setAccessible(true);
        // The name ends in ":ads", which makes this a process other than the main package's
        // process.
        ShadowApplication.setProcessName("com.brivonex.hmbb:ads");
        ToponSDK.getInstance().appOnCreate(RuntimeEnvironment.getApplication());
        // The suffix is expected to be the whole process name.
        assertEquals("com.brivonex.hmbb:ads", suffix.invoke(null));
    }

    @Test
    public void splashCountsDownIgnoresBackThenOpensTheGame() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second into the countdown, the skip label reads 4.
        assertEquals("4| SKIP", ((TextView) splash.get().findViewById(R.id.splash_ad_skip)).getText().toString());
        splash.get().onBackPressed();
        // Pressing back during the countdown does not finish the splash.
        assertFalse(splash.get().isFinishing());

        // With six seconds gone in all, the countdown is over. Play.launch idles the same span
        // before it takes the next intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getPackageName(), next.getAction());
        // The intent's action is the package name, and the manifest resolves it to AppActivity.
        assertEquals(AppActivity.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashWithoutAdOpensTheGameAtOnceAndADestroyedSplashOpensNothing() {
        ActivityController<SplashActivity> destroyed = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is destroyed before its countdown ends, so running out the clock afterwards
        // must start nothing.
        destroyed.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(destroyed.get()).getNextStartedActivity());

        String splashId = IDDefine.SplashID;
        // IDDefine.SplashID is a static field, so the finally block puts it back even when an
        // assertion fails, and later tests still see the real id.
        IDDefine.SplashID = "";
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // No idling happens here, so with no splash id the game is opened during setup().
            assertEquals(splash.getPackageName(), shadowOf(splash).getNextStartedActivity().getAction());
            assertTrue(splash.isFinishing());
        } finally {
            IDDefine.SplashID = splashId;
        }
    }

    @Test
    public void gameActivityPreloadsTheAdsAndClosesWithoutABanner() throws Exception {
        launch();
        for (String id : new String[] {IDDefine.InterID, IDDefine.VideoId, IDDefine.NativeID, IDDefine.FullScreenID}) {
            // Passing id as the message names the placement whose load is missing.
            assertTrue(id, log("anythink").contains("load " + id));
        }
        assertTrue(log("ricardo").contains("onNativeAdLoaded"));
        // No code 2 was sent, so this tears down an activity that never showed a banner.
        game.pause().stop().destroy();
    }
}
