/*
 * Sends JSON POST requests off the main thread and returns the outcome on it. PostDataToWeb
 * resolves the URL, serializes the body, and runs the connection on ThreadUtils' pool. It then
 * posts exactly one listener call through a main-looper Handler. readText drains whichever
 * response stream applies into a UTF-8 string. A status of -1 is the internal marker for "no
 * usable answer", which keeps transport errors apart from HTTP error statuses.
 */
package com.ixriren.healthcare.wjk.utils;

import android.os.Handler;
import android.os.Looper;

import com.ixriren.healthcare.wjk.listener.HttpClientListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 网络请求：在线程池中 POST JSON，结果回到主线程
 */
public class HttpUtils {

    /**
     * POSTs the JSON (UTF-8) to UrlAddressUrils.getPath(code, path) on ThreadUtils' pool. On the
     * main thread: status 200 gives onSuccess(body), another status onFailure(body), no answer
     * onError().
     */
    public static void PostDataToWeb(int code, String path, JSONObject jsonObject, final HttpClientListener listener) {
        final String url = UrlAddressUrils.getPath(code, path);
        // The body is serialized on the caller's thread before the task is queued, so later
        // changes to the JSONObject do not reach the request.
        final String body = jsonObject.toString();
        ThreadUtils.getPool().execute(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                String result = "";
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // The connect timeout is 10 s and each read may wait 20 s. Exceeding either
                    // throws, and the caller then gets onError.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(20000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    status = conn.getResponseCode();
                    // For statuses of 400 and above, the body comes from the error stream, so
                    // onFailure gets the server's error text. Statuses other than 200 below 400
                    // still go to onFailure. For example, a 204 with no body calls onFailure("").
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    result = readText(in);
                } catch (Exception e) {
                    L.e("HttpUtils " + url + " : " + e);
                    // Any exception resets the status to -1, even one thrown while reading a body
                    // after a status arrived. The listener then gets onError rather than a partial
                    // result.
                    status = -1;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final int resultStatus = status;
                final String resultBody = result;
                // A Handler on the main looper makes every listener call run on the UI thread,
                // whichever pool thread did the work.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultStatus == 200) {
                            listener.onSuccess(resultBody);
                        } else if (resultStatus == -1) {
                            listener.onError();
                        } else {
                            listener.onFailure(resultBody);
                        }
                    }
                });
            }
        });
    }

    private static String readText(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            bos.write(buf, 0, n);
        }
        in.close();
        // The bytes are decoded once at the end, so a multi-byte UTF-8 character split across two
        // 4096-byte reads stays intact.
        return bos.toString("UTF-8");
    }
}
