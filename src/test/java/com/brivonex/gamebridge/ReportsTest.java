/*
 * Checks the HTTP reports the ad code sends and the HttpUtil helpers against a local HttpServer. A
 * URLStreamHandlerFactory, set once for the class, sends every https URL to that server while
 * keeping its path and query. Each request's path and query are put in the shared requests queue,
 * and the tests compare what they take from it as sets, since requests arrive from several threads
 * in no fixed order.
 */
package com.brivonex.gamebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.anythink.core.api.AdError;
import com.brivonex.topon.HttpUtil;
import com.brivonex.topon.IDDefine;
import com.brivonex.topon.ToponBanner;
import com.brivonex.topon.ToponSDK;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ReportsTest extends GameRun {
    /**
     * The server's threads fill this queue; a test clears it to drop requests made before the part
     * it checks.
     */
    private static final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private static String server;

    /**
     * A server on this machine answers 200 with "answer to " and the request body, or 404 under
     * /missing. The reports' https URLs name a host that resolves nowhere, so they are handed to it.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which the server address gives back below.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestURI().getQuery());
            byte[] answer = ("answer to " + body).getBytes(StandardCharsets.UTF_8);
            // The body length is given up front, so answer.length has to match the bytes written;
            // an empty request body still gives the 10 bytes of "answer to ".
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        http.start();
        server = "http://127.0.0.1:" + http.getAddress().getPort();
        // The JVM accepts this factory only once, so it is set in @BeforeClass. Returning null for
        // other protocols keeps their default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // url.getFile() is the path plus the query, so only the scheme and host are
                // replaced.
                return new URL(server + url.getFile()).openConnection();
            }
        });
    }

    private static Set<String> take(BlockingQueue<String> queue, int count) throws InterruptedException {
        Set<String> all = new TreeSet<>();
        for (int i = 0; i < count; i++) {
            // Each poll waits up to 10 seconds and gives null on timeout, and TreeSet rejects null
            // with NullPointerException. Equal strings merge, so count is the number of requests
            // to wait for, not the number of distinct ones.
            all.add(queue.poll(10, TimeUnit.SECONDS));
        }
        return all;
    }

    @Test
    public void adEventsReportTheirUnitAndStatusWithTheImei() throws Exception {
        launch();
        // Requests sent during launch() are dropped so that only the events below are matched.
        requests.clear();
        // The IMEI is set before the events, so their reports carry it as userId.
        shadowOf((TelephonyManager) game.get().getSystemService(Context.TELEPHONY_SERVICE)).setImei(0, "860001");
        LLWBridge.gameEvent(1, "");
        LLWBridge.gameEvent(2, "");
        idle();
        // The auto-refresh failure is called directly and gives the fourth request, which carries
        // errCode in place of status.
        ToponBanner.getInstance().onBannerAutoRefreshFail(new AdError("3002", "no fill"));

        String device = "userId=860001&gameId=33048&channelId=android.hmbb&version=100002";
        // The expected requests are the video's click report with status=1, its close report with
        // finished=1 and duration=30, and the banner's show report, once with status=1 and once
        // with errCode=3002.
        assertEquals(Set.of(
                "/game/ad/click " + device + "&adunit=" + IDDefine.VideoId + "&status=1&position=android.hmbb",
                "/game/ad/close " + device + "&adunit=" + IDDefine.VideoId + "&finished=1&duration=30",
                "/game/ad/showBanner " + device + "&adunit=" + IDDefine.BANNERID + "&status=1&position=android.hmbb",
                "/game/ad/showBanner " + device + "&adunit=" + IDDefine.BANNERID + "&position=android.hmbb&errCode=3002"),
                take(requests, 4));
    }

    @Test
    public void withoutPhoneStatePermissionTheDeviceIdIsAndroidId() throws Exception {
        launch();
        Settings.Secure.putString(game.get().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // With READ_PHONE_STATE refused, getIMEI is expected to give ANDROID_ID instead.
        shadowOf((TelephonyManager) game.get().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        assertEquals("a1b2c3", ToponSDK.getIMEI());
    }

    @Test
    public void httpHelpersPostAndGetOnTheirOwnThreads() throws Exception {
        assertEquals("answer to {\"a\":1}", HttpUtil.doPost(server + "/post", "{\"a\":1}"));
        // The 404 answer under /missing makes doPost return null.
        assertNull(HttpUtil.doPost(server + "/missing", "{}"));

        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        HttpUtil.doPostAsync(server + "/post", "{\"b\":2}", answers::add);
        HttpUtil.doGetAsync(server + "/get", answers::add);
        // String.valueOf turns a null result into "null" so that it can go into the queue and the
        // set.
        HttpUtil.doGetAsync(server + "/missing", result -> answers.add(String.valueOf(result)));
        // The GET request has no body, so its answer is just "answer to ".
        assertEquals(Set.of("answer to {\"b\":2}", "answer to ", "null"), take(answers, 3));
    }
}
