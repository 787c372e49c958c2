/*
 * Blocking GET and POST helpers built on HttpURLConnection, plus async wrappers that each start a
 * new thread. Both blocking routines join the response lines with no line breaks, and they return
 * null on any exception or non-200 status. The async wrappers call the optional callback on that
 * background thread, so it receives null on failure and any UI work must be posted by the caller.
 */
package com.brivonex.topon;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
    private static final int TIMEOUT_IN_MILLIONS = 5000;

    public interface CallBack {
        void onRequestComplete(String result);
    }

    /**
     * Exceptions thrown by the callback itself are caught and printed here, so they never reach
     * the caller.
     */
    public static void doGetAsync(final String urlStr, final CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = doGetSync(urlStr);
                    if (callBack != null) {
                        callBack.onRequestComplete(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 异步的Post请求
     *
     * @param urlStr
     * @param params
     * @param callBack
     */
    public static void doPostAsync(final String urlStr, final String params, final CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = doPost(urlStr, params);
                    if (callBack != null) {
                        callBack.onRequestComplete(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Fire-and-forget request on a new thread; the response body is discarded.
     */
    public static void doGet(final String urlStr) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                doGetSync(urlStr);
            }
        }).start();
    }

    /**
     * This call blocks. It returns the body without line breaks, or null on any failure, including
     * a non-200 status.
     */
    private static String doGetSync(String urlStr) {
        // Because this starts empty, a 200 response with an empty body returns "" rather than
        // null.
        String parsedString = "";
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urlStr);
            urlConnection = (HttpURLConnection) url.openConnection();

            int responseCode = urlConnection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                parsedString = "";
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String string;
                // readLine strips line terminators, so a body of "a\nb" comes back as "ab".
                while ((string = reader.readLine()) != null) {
                    Log.i("data", string);
                    parsedString += string;
                }
            } else {
                throw new IOException("Invalid response from server: " + responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("HttpUtil doGet", e.toString());
            return null;
        } finally {
            // The finally block runs before either return, so the connection is dropped on success
            // and on failure alike.
            if (urlConnection != null) urlConnection.disconnect();
            Log.e("HttpUtil doGet ", "finally");
        }
        return parsedString;
    }

    /**
     * Sends strData as a UTF-8 JSON body and blocks until the response is read, so it must run off
     * the main thread, as doPostAsync does.
     */
    public static String doPost(String strUrl, String strData) {
        String parsedString = "";
        HttpURLConnection urlConnection = null;
        try {
            Log.e("HttpUtil doPost: ", strData);
            URL url = new URL(strUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            // A chunk length of 0 selects the default chunk size, so the body is streamed without
            // a Content-Length header.
            urlConnection.setChunkedStreamingMode(0);

            BufferedOutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());

            // Connect the Writer to the OutputStream.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));

            // Write and flush the string of JSON to the server.
            writer.write(strData);

            // The flush pushes the buffered writer's bytes into the connection; without it, the
            // body might not be sent before the response code is requested.
            writer.flush();

            int responseCode = urlConnection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                parsedString = "";
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String string;
                while ((string = reader.readLine()) != null) {
                    parsedString += string;
                }
            } else {
                throw new IOException("Invalid response from server: " + responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a non-200 status thrown just above, ends here and yields
            // null.
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return parsedString;
    }
}
