/*
 * Keeps one push connection open per login. userSocketLogin starts a thread that connects, sends
 * the user id as one JSON line and then reads JSON lines until the stream ends. Each non-blank
 * line becomes a broadcast posted to the main thread. currentSocket is static, so the swap to the
 * newest socket works across instances.
 */
package com.ixriren.healthcare.wjk.message;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixriren.healthcare.wjk.activity.BaseWatchOrderActivity;
import com.ixriren.healthcare.wjk.utils.L;
import com.ixriren.healthcare.wjk.utils.LastLoginUtils;
import com.ixriren.healthcare.wjk.utils.UrlAddressUrils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

import org.json.JSONObject;

/**
 * 推送长连接：登录后在后台线程读取服务器推送的每一行，在主线程广播推送码。
 * The address is the system property wjk.socket (host:port); unset, the API's host, port 8282.
 * One connection for the app: a new login closes the previous one. The thread ends when the
 * server closes the connection.
 */
public class MySocketUtils {
    /**
     * Guarded by the class lock; it always points at the newest socket, even after that socket has
     * closed.
     */
    private static Socket currentSocket;
    private final Context context;

    public MySocketUtils(Context context) {
        // The application context outlives any activity, so the reading thread can still broadcast
        // after the caller is gone.
        this.context = context.getApplicationContext();
    }

    public void userSocketLogin(LastLoginUtils lastLoginUtils) {
        final String userId = lastLoginUtils.getUserId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Socket socket = new Socket();
                synchronized (MySocketUtils.class) {
                    // Closing the old socket makes its blocked readLine throw, so the older thread
                    // logs the error, closes its socket and ends.
                    closeQuietly(currentSocket);
                    currentSocket = socket;
                }
                try {
                    // Ten-second limit on connecting; on a timeout the exception is logged and the
                    // thread ends without retrying.
                    socket.connect(address(), 10000);
                    JSONObject login = new JSONObject();
                    login.put("user_id", userId);
                    OutputStream out = socket.getOutputStream();
                    // The trailing newline frames the login as one line, matching the line-based
                    // reading below.
                    out.write((login.toString() + "\n").getBytes("UTF-8"));
                    out.flush();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.trim().length() > 0) {
                            // A line that isn't valid JSON throws here and ends the whole
                            // connection, not just that line.
                            JSONObject json = new JSONObject(line);
                            // optString gives "" for a missing key, so the broadcast always
                            // carries both extras.
                            broadcast(socket, json.optString("back_code"), json.optString("version"));
                        }
                    }
                } catch (Exception e) {
                    L.e("socket closed: " + e);
                } finally {
                    closeQuietly(socket);
                }
            }
        }, "push-socket").start();
    }

    private void broadcast(final Socket socket, final String backCode, final String version) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // a line from a connection that has ended since is dropped
                if (socket.isClosed()) {
                    return;
                }
                Intent intent = new Intent(BaseWatchOrderActivity.ACTION_PUSH_CODE);
                intent.putExtra("back_code", backCode);
                intent.putExtra("version", version);
                context.sendBroadcast(intent);
            }
        });
    }

    private static InetSocketAddress address() {
        String value = System.getProperty("wjk.socket");
        if (value != null && value.contains(":")) {
            // Splits at the last colon: "server:9000" gives host "server" and port 9000. A port
            // that isn't a number throws, and the login attempt ends in the catch.
            int i = value.lastIndexOf(':');
            return new InetSocketAddress(value.substring(0, i), Integer.parseInt(value.substring(i + 1)));
        }
        // Without the property, the host comes from the API address built by UrlAddressUrils, and
        // the port is fixed.
        String host = URI.create(UrlAddressUrils.getPath(UrlAddressUrils.CODE_API, "")).getHost();
        return new InetSocketAddress(host, 8282);
    }

    private static void closeQuietly(Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            // already closed
        }
    }
}
