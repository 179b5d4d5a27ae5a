/*
 * STUB: a stand-in for the wjk backend, which can't be had here. It serves the server API that
 * the app calls over HTTP and the push socket, for real, on an in-memory store loaded from
 * stubs/data.json, and the files under stubs/files/. Started in-process by the tests (and the
 * README's run); not part of the app.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StubServer {
    private static final String DATA = "stubs/data.json";
    private static final String FILES = "stubs/files/";
    private static HttpServer http;
    private static ServerSocket pushServer;
    private static JsonObject store;
    private static String base;
    private static final Map<String, Integer> counts = new HashMap<>();
    private static final Map<String, List<Socket>> sockets = new HashMap<>();

    /** Starts the HTTP API and the push socket on 127.0.0.1 (once), loads data.json, sets wjk.api and wjk.socket. */
    public static synchronized void start() {
        if (http != null) return;
        try {
            InetAddress local = InetAddress.getByName("127.0.0.1");
            http = HttpServer.create(new InetSocketAddress(local, 0), 0);
            http.createContext("/", StubServer::handle);
            http.start();
            pushServer = new ServerSocket(0, 50, local);
            Thread accept = new Thread(() -> acceptLoop(pushServer), "stub-push-accept");
            accept.setDaemon(true);
            accept.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        System.setProperty("wjk.api", base);
        System.setProperty("wjk.socket", "127.0.0.1:" + pushServer.getLocalPort());
        reset();
    }

    /** Reloads data.json into a fresh store, clears the request counts and drops the push connections. */
    public static synchronized void reset() {
        try {
            store = JsonParser.parseString(new String(Files.readAllBytes(new File(DATA).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        counts.clear();
        closeSockets();
    }

    /** Closes both servers; the properties keep pointing at the dead ports. */
    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        http = null;
        try {
            pushServer.close();
        } catch (IOException ignored) {
        }
        closeSockets();
    }

    public static synchronized JsonObject store() {
        return store;
    }

    public static synchronized int count(String path) {
        Integer n = counts.get(path);
        return n == null ? 0 : n;
    }

    /** Sends {"back_code":backCode,"version":"2"} to that user's open push sockets. */
    public static synchronized void push(String userId, String backCode) {
        List<Socket> list = sockets.get(userId);
        if (list == null) return;
        JsonObject line = new JsonObject();
        line.addProperty("back_code", backCode);
        line.addProperty("version", "2");
        for (Iterator<Socket> it = list.iterator(); it.hasNext(); ) {
            Socket s = it.next();
            try {
                OutputStream out = s.getOutputStream();
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                it.remove();
            }
        }
    }

    private static void closeSockets() {
        for (List<Socket> list : sockets.values())
            for (Socket s : list)
                try {
                    s.close();
                } catch (IOException ignored) {
                }
        sockets.clear();
    }

    // ---- push socket ----

    private static void acceptLoop(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serveSocket(s), "stub-push");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serveSocket(Socket s) {
        String userId = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String login = in.readLine();
            if (login == null) return;
            userId = str(JsonParser.parseString(login).getAsJsonObject(), "user_id");
            synchronized (StubServer.class) {
                sockets.computeIfAbsent(userId, k -> new ArrayList<>()).add(s);
                boolean waiting = false;
                for (JsonElement m : store.getAsJsonArray("messages"))
                    waiting |= userId.equals(str(m.getAsJsonObject(), "user_id")) && !m.getAsJsonObject().get("delivered").getAsBoolean();
                if (waiting) push(userId, "1");
            }
            while (in.readLine() != null) {
                // the app sends nothing more; wait for it to close
            }
        } catch (Exception ignored) {
        } finally {
            synchronized (StubServer.class) {
                List<Socket> list = userId == null ? null : sockets.get(userId);
                if (list != null) list.remove(s);
            }
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        int status;
        byte[] body;
        synchronized (StubServer.class) {
            counts.merge(path, 1, Integer::sum);
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("files/") && !path.contains("..")) {
                File f = new File(FILES + path.substring("files/".length()));
                status = f.isFile() ? 200 : 404;
                body = f.isFile() ? Files.readAllBytes(f.toPath()) : "not found".getBytes(StandardCharsets.UTF_8);
            } else {
                Reply r;
                try {
                    String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                    JsonObject req = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                    r = api(path, req);
                } catch (RuntimeException e) {
                    r = new Reply(400, "请求错误");
                }
                status = r.status;
                body = r.body.getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                OutputStream out = ex.getResponseBody();
                out.write(body);
            }
            ex.close();
        }
    }

    static class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Reply ok(JsonElement e) {
        return new Reply(200, e.toString());
    }

    private static Reply ok(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return ok(o);
    }

    private static Reply api(String path, JsonObject q) {
        String userId = str(q, "user_id");
        String agedId = str(q, "aged_user_id");
        switch (path) {
            case "appUserControl/login.do": {
                for (JsonElement e : store.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (str(u, "phone").equals(str(q, "user_name")) && str(u, "password").equals(str(q, "password"))) {
                        JsonObject r = new JsonObject();
                        r.addProperty("user_id", str(u, "user_id"));
                        r.addProperty("sex", str(u, "sex"));
                        r.addProperty("aged_user_bind", caresOf(str(u, "user_id")).size());
                        r.addProperty("nick_name", str(u, "nick_name"));
                        return ok(r);
                    }
                }
                return new Reply(401, "用户名或密码错误");
            }
            case "theAgedControl/queryAgedList.do": {
                JsonArray list = new JsonArray();
                for (JsonObject c : caresOf(userId)) list.add(elder(str(c, "aged_user_id")));
                return ok(list);
            }
            case "theAgedControl/unBindAged.do": {
                JsonObject care = care(userId, agedId);
                if (care == null) return ok("type", "2");
                if (care.get("admin").getAsBoolean()) {
                    if (!str(elder(agedId), "device_id").isEmpty()) return ok("type", "3");
                    int carers = 0;
                    for (JsonElement e : store.getAsJsonArray("cares"))
                        if (agedId.equals(str(e.getAsJsonObject(), "aged_user_id"))) carers++;
                    if (carers > 1) return ok("type", "4");
                }
                store.getAsJsonArray("cares").remove(care);
                return ok("type", "1");
            }
            case "theAgedControl/unBindDevice.do": {
                JsonObject elder = elder(agedId);
                if (care(userId, agedId) == null) return new Reply(400, "未关照该老人");
                if (str(elder, "device_id").isEmpty() || !str(elder, "device_id").equals(str(q, "device_id")))
                    return new Reply(400, "设备不存在");
                elder.addProperty("watch_imei", "");
                elder.addProperty("device_id", "");
                elder.addProperty("watch_electricy", "");
                return ok("type", "1");
            }
            case "theAgedControl/bindingDevice.do": {
                if (care(userId, agedId) == null) return new Reply(400, "未关照该老人");
                JsonObject watch = null;
                for (JsonElement e : store.getAsJsonArray("watches"))
                    if (str(e.getAsJsonObject(), "imei").equals(str(q, "device_no"))) watch = e.getAsJsonObject();
                if (watch == null) return new Reply(400, "设备不存在");
                for (JsonElement e : store.getAsJsonArray("elders"))
                    if (str(watch, "device_id").equals(str(e.getAsJsonObject(), "device_id"))) return new Reply(400, "设备已被绑定");
                JsonObject elder = elder(agedId);
                elder.addProperty("watch_imei", str(watch, "imei"));
                elder.addProperty("device_id", str(watch, "device_id"));
                elder.addProperty("watch_electricy", str(watch, "electricity"));
                return ok("type", "1");
            }
            case "monitoringDataControl/bloodPressureData.do":
                return latest(agedId, "h_pressure");
            case "monitoringDataControl/queryHeart.do":
                return latest(agedId, "heart_rate");
            case "monitoringDataControl/querySleep.do":
                return latest(agedId, "deep_sleep");
            case "monitoringDataControl/queryStep.do":
                return latest(agedId, "step");
            case "monitoringDataControl/sendHeart.do":
                if (str(elder(agedId), "device_id").isEmpty()) {
                    push(userId, "3");
                    return new Reply(400, "未绑定设备");
                }
                Watch.startHeartTest(store, userId, agedId);
                return ok("result", "1");
            case "monitoringDataControl/stopHeartTest.do":
                if (str(elder(agedId), "device_id").isEmpty()) return new Reply(400, "未绑定设备");
                push(userId, "6");
                return ok("result", "1");
            case "MessageController/getMsgList.do": {
                List<JsonObject> waiting = new ArrayList<>();
                for (JsonElement e : store.getAsJsonArray("messages")) {
                    JsonObject m = e.getAsJsonObject();
                    if (userId.equals(str(m, "user_id")) && !m.get("delivered").getAsBoolean()) waiting.add(m);
                }
                int start = Math.max(0, q.has("start") ? q.get("start").getAsInt() : 0);
                int end = Math.min(waiting.size(), q.has("end") ? q.get("end").getAsInt() : waiting.size());
                JsonArray list = new JsonArray();
                for (int i = start; i < end; i++) {
                    JsonObject m = waiting.get(i);
                    m.addProperty("delivered", true);
                    JsonObject out = new JsonObject();
                    for (String k : new String[]{"msg_id", "msg_type", "group_id", "content_type", "content", "time"})
                        out.add(k, m.get(k));
                    if (m.get("content_type").getAsInt() != 1) out.addProperty("content", absolute(str(m, "content")));
                    list.add(out);
                }
                JsonObject r = new JsonObject();
                r.add("msgList", list);
                return ok(r);
            }
            case "chitChatControl/appUserMsg.do": {
                JsonArray list = new JsonArray();
                for (JsonElement e : store.getAsJsonArray("contacts")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!userId.equals(str(c, "owner_id"))) continue;
                    JsonObject r = new JsonObject();
                    r.addProperty("uuid", str(c, "user_id") + "ixriren" + str(c, "user_type"));
                    for (String k : new String[]{"user_id", "user_type", "nick_name"}) r.add(k, c.get(k));
                    list.add(r);
                }
                return ok(list);
            }
            case "appVersionControl/checkVersion.do": {
                JsonObject v = store.getAsJsonObject("version").deepCopy();
                v.addProperty("url", absolute(str(v, "url")));
                return ok(v);
            }
            case "locationControl/historyTrack.do": {
                JsonArray list = new JsonArray();
                for (JsonElement e : store.getAsJsonArray("tracks")) {
                    JsonObject t = e.getAsJsonObject();
                    if (str(t, "watch_id").equals(str(q, "watch_id")) && str(t, "time").startsWith(str(q, "date"))) {
                        JsonObject p = t.deepCopy();
                        p.remove("watch_id");
                        list.add(p);
                    }
                }
                JsonObject r = new JsonObject();
                r.add("trajectoryList", list);
                return ok(r);
            }
            case "safeFenceControl/querySafe.do":
            case "safeFenceControl/addSafe.do":
            case "safeFenceControl/editSafe.do":
            case "safeFenceControl/deleteSafe.do":
                return fence(path.substring("safeFenceControl/".length()), q);
            default:
                return new Reply(404, "not found");
        }
    }

    private static Reply fence(String op, JsonObject q) {
        String watchId = str(q, "watch_id");
        boolean known = false;
        for (JsonElement e : store.getAsJsonArray("watches")) known |= str(e.getAsJsonObject(), "device_id").equals(watchId);
        if (!known) return new Reply(400, "设备不存在");
        JsonArray fences = store.getAsJsonArray("fences");
        JsonObject found = null;
        int maxId = 0;
        for (JsonElement e : fences) {
            JsonObject f = e.getAsJsonObject();
            maxId = Math.max(maxId, Integer.parseInt(str(f, "safe_id")));
            if (str(f, "watch_id").equals(watchId) && str(f, "safe_id").equals(str(q, "safe_id"))) found = f;
        }
        if ((op.equals("editSafe.do") || op.equals("deleteSafe.do")) && found == null) return new Reply(400, "围栏不存在");
        if (op.equals("addSafe.do")) {
            found = new JsonObject();
            found.addProperty("watch_id", watchId);
            found.addProperty("safe_id", String.valueOf(maxId + 1));
            fences.add(found);
        }
        if (op.equals("addSafe.do") || op.equals("editSafe.do"))
            for (String k : new String[]{"latitude", "longitude", "scope", "proname", "detailed_address"}) found.add(k, q.get(k));
        if (op.equals("deleteSafe.do")) fences.remove(found);
        JsonArray list = new JsonArray();
        for (JsonElement e : fences)
            if (str(e.getAsJsonObject(), "watch_id").equals(watchId)) list.add(e);
        JsonObject r = new JsonObject();
        r.add("safeList", list);
        return ok(r);
    }

    /** The elder's last recorded reading that has the field, or {} when there is none. */
    private static Reply latest(String agedId, String field) {
        JsonObject last = null;
        for (JsonElement e : store.getAsJsonArray("health")) {
            JsonObject h = e.getAsJsonObject();
            if (agedId.equals(str(h, "aged_user_id")) && h.has(field)) last = h;
        }
        return last == null ? new Reply(200, "{}") : ok(last);
    }

    private static List<JsonObject> caresOf(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.getAsJsonArray("cares"))
            if (userId.equals(str(e.getAsJsonObject(), "user_id"))) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject care(String userId, String agedId) {
        for (JsonObject c : caresOf(userId))
            if (agedId.equals(str(c, "aged_user_id"))) return c;
        return null;
    }

    static JsonObject elder(String agedId) {
        for (JsonElement e : store.getAsJsonArray("elders"))
            if (agedId.equals(str(e.getAsJsonObject(), "aged_user_id"))) return e.getAsJsonObject();
        return new JsonObject();
    }

    private static String absolute(String url) {
        return url.isEmpty() || url.startsWith("http") ? url : base + url;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
