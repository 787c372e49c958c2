/*
 * Drives the game activity through LLWBridge.gameEvent and checks what each event code leads to,
 * by reading Robolectric's log tags, toasts and the view tree under the content view. Going by the
 * tests, codes 1 to 7 cover the reward video, banner show and hide, interstitial, full-screen ad,
 * and native show and hide. The "cocos" tag holds the answers sent back to the script, "anythink"
 * the stub SDK's loads, and "ricardo" and "reyun" other logged ad events. Stub callbacks are
 * posted to the main looper, so any assertion made before idle() sees only what the call did at
 * once.
 */
package com.brivonex.gamebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.brivonex.topon.IDDefine;
import com.brivonex.topon.R;
import com.brivonex.topon.ToponVideo;
import com.brivonex.topon.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AdEventsTest extends GameRun {
    @Test
    public void rewardVideoAnswersOncePerRewardedPlay() throws Exception {
        launch();
        // An empty pos takes the default placement IDDefine.VideoId, which launch() has already
        // preloaded, so it can play at once.
        LLWBridge.gameEvent(1, "");
        idle();
        // The answer has the form onGameEvent(code,result), and 1 marks a play that earned its
        // reward.
        assertTrue(log("cocos").contains("evalString onGameEvent(1,1)"));
        assertTrue(log("reyun").contains("setAdShow toutiao " + IDDefine.VideoId + " 1"));

        // A later play that is closed before its reward answers nothing.
        ToponVideo.getInstance().onRewardedVideoAdPlayStart(new ATAdInfo());
        ToponVideo.getInstance().onRewardedVideoAdClosed(new ATAdInfo());
        idle();
        // count() looks at the whole cocos log, so 1 means that only the first play's answer is
        // there.
        assertEquals(1, count(log("cocos"), "onGameEvent"));

        // A play that fails answers 0.
        ToponVideo.getInstance().onRewardedVideoAdPlayFailed(new AdError("2001", "play failed"), new ATAdInfo());
        idle();
        assertTrue(log("cocos").contains("evalString onGameEvent(1,0)"));
    }

    @Test
    public void rewardVideoOfAnotherPlacementAsksToWaitThenPlays() throws Exception {
        launch();
        LLWBridge.gameEvent(1, "{\"adid\":\"video2\"}");
        // The toast is checked before idle(), so it is shown during the call itself, while the
        // load for video2 is only queued.
        assertEquals("广告正在准备中", ShadowToast.getTextOfLatestToast());
        idle();
        assertTrue(log("anythink").contains("load video2"));
        assertFalse(log("cocos").contains("onGameEvent"));

        // The earlier load made video2 ready, so this second request plays it and answers 1.
        LLWBridge.gameEvent(1, "{\"adid\":\"video2\"}");
        idle();
        assertTrue(log("cocos").contains("evalString onGameEvent(1,1)"));
    }

    @Test
    public void bannerShowsFullWidthAtTheBottomHidesAndShowsAgain() throws Exception {
        // content is android.R.id.content, which holds the containers that AppActivity adds.
        ViewGroup content = launch();
        LLWBridge.gameEvent(2, "");
        idle();
        ATBannerView banner = find(content, ATBannerView.class);
        ViewGroup container = (ViewGroup) banner.getParent();
        assertEquals(content, container.getParent());
        // The banner's parent is the bottom container that AppActivity adds, not a view created
        // for the banner.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
        // This is 50dp rounded to the nearest pixel; at density 1.5 it gives (int)(75 + 0.5) = 75,
        // and at 2.625 it gives (int)(131.25 + 0.5) = 131.
        assertEquals((int) (50 * banner.getResources().getDisplayMetrics().density + 0.5f), banner.getLayoutParams().height);
        assertEquals(View.VISIBLE, container.getVisibility());

        // These checks run with no idle(), so hiding and showing an existing banner take effect
        // during the call.
        LLWBridge.gameEvent(3, "");
        assertEquals(View.GONE, container.getVisibility());
        LLWBridge.gameEvent(2, "");
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void interstitialShowsWhenReadyLoadsWhenNotAndReloadsAfterClose() throws Exception {
        launch();
        LLWBridge.gameEvent(4, "");
        // StandInAd.show clears ready at once, so the second event finds the interstitial not
        // ready and loads instead of showing twice.
        LLWBridge.gameEvent(4, "");
        idle();
        assertEquals(1, count(log("ricardo"), "onInterstitialAdShow"));
        assertTrue(log("ricardo").contains("onInterstitialAdClose"));
        // The preload, the load of the second event, and the reload after close.
        assertEquals(3, count(log("anythink"), "load " + IDDefine.InterID));
    }

    @Test
    public void fullScreenAnswersOnCloseOrWhenNotReadyAndReloads() throws Exception {
        launch();
        LLWBridge.gameEvent(5, "");
        // The first event shows the preloaded ad and answers 1 when it closes; the second finds it
        // not ready and answers 0.
        LLWBridge.gameEvent(5, "");
        idle();
        assertTrue(log("cocos").contains("evalString onGameEvent(5,1)"));
        assertTrue(log("cocos").contains("evalString onGameEvent(5,0)"));
        // The preload, the load of the second event, and the reload after close.
        assertEquals(3, count(log("anythink"), "load " + IDDefine.FullScreenID));
    }

    @Test
    public void nativeAdIsRenderedBelowItsTopMarginAndHidden() throws Exception {
        ViewGroup content = launch();
        // top is a fraction of the screen height, used as the container's top margin.
        LLWBridge.gameEvent(6, "{\"top\":0.25}");
        idle();
        ATNativeAdView ad = find(content, ATNativeAdView.class);
        ViewGroup container = (ViewGroup) ad.getParent();
        assertEquals(content, container.getParent());
        // The expected texts are built from the placement id, as the stub's CustomNativeAd
        // supplies them.
        assertEquals(IDDefine.NativeID + " title", text(ad, R.id.native_ad_title));
        assertEquals(IDDefine.NativeID + " description", text(ad, R.id.native_ad_desc));
        assertEquals("Install " + IDDefine.NativeID, text(ad, R.id.native_ad_install_btn));
        assertEquals(IDDefine.NativeID + " source", text(ad, R.id.native_ad_from));
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.native_ad_image)).getChildCount());
        assertEquals(1, ((ViewGroup) ad.findViewById(R.id.native_ad_content_image_area)).getChildCount());
        // For example, a screen height of 1920 gives a top margin of (int)(1920 * 0.25) = 480.
        assertEquals((int) (Utils.getScreenSize(game.get(), Utils.HEIGHT) * 0.25),
                ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).topMargin);

        LLWBridge.gameEvent(7, "");
        // Hiding takes effect during the call, with no idle() needed.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void nativeAdClickAndCloseRequestNewAdsAndAPosWithoutTopKeepsTheDefault() throws Exception {
        ViewGroup content = launch();
        LLWBridge.gameEvent(6, "");
        idle();
        ATNativeAdView ad = find(content, ATNativeAdView.class);
        ViewGroup container = (ViewGroup) ad.getParent();
        ad.performClick();
        idle();
        // The count of 2 is the preload plus one request after the click, which shows that code 6
        // itself requests nothing new.
        assertEquals(2, count(log("anythink"), "load " + IDDefine.NativeID));

        View close = null;
        // The loop keeps the last direct TextView child of the ad view, which is the close control
        // that NativeAd.prepare adds.
        for (int i = 0; i < ad.getChildCount(); i++) {
            if (ad.getChildAt(i) instanceof TextView) {
                close = ad.getChildAt(i);
            }
        }
        close.performClick();
        idle();
        // Closing removes the ad view from the container and requests a third ad.
        assertEquals(0, container.getChildCount());
        assertEquals(3, count(log("anythink"), "load " + IDDefine.NativeID));

        // Showing again puts the same ATNativeAdView back as the container's first child.
        LLWBridge.gameEvent(6, "{}");
        assertEquals(ad, container.getChildAt(0));
        // "{}" has no top, so the default of 0.1 is used; a height of 1920 gives a margin of 192.
        assertEquals((int) (Utils.getScreenSize(game.get(), Utils.HEIGHT) * 0.1),
                ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).topMargin);
    }

    @Test
    public void unknownCodeDoesNothing() throws Exception {
        launch();
        int before = ShadowLog.getLogs().size();
        LLWBridge.gameEvent(8, "");
        idle();
        // An unknown code adds exactly one log entry and shows no toast.
        assertEquals(before + 1, ShadowLog.getLogs().size());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void adIdComesFromPosOrTheDefault() {
        // An empty pos gives the default, and a pos with the key gives the key's value.
        assertEquals("default", Utils.getAdId("", "adid", "default"));
        assertEquals("chosen", Utils.getAdId("{\"adid\":\"chosen\"}", "adid", "default"));
        // A JSON pos that lacks the key gives "" rather than the default.
        assertEquals("", Utils.getAdId("{\"top\":0.5}", "adid", "default"));
    }

    private static String text(View root, int id) {
        // This throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
