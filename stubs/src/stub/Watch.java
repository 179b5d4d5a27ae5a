/*
 * STUB: a stand-in for the elder's watch, which can't be had here. When the stub backend starts
 * a heart test on a bound watch, the "watch" answers: the server pushes 2, the watch takes the
 * elder's next queued heart reading from the store (heart_queue), records it with the time now,
 * and the server pushes 5. Part of stub.StubServer; not part of the app.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A daemon thread sends 2, waits 200 ms, then edits the store under the StubServer.class lock; an
 * empty or missing queue ends it without 5.
 */
class Watch {
    /** Runs the test on its own thread, on the store the request was served from. */
    static void startHeartTest(final JsonObject store, final String userId, final String agedId) {
        Thread t = new Thread(() -> {
            StubServer.push(userId, "2");
            try {
                Thread.sleep(200); // measuring
            } catch (InterruptedException e) {
                return;
            }
            synchronized (StubServer.class) {
                JsonArray queue = store.getAsJsonObject("heart_queue").getAsJsonArray(agedId);
                if (queue == null || queue.size() == 0) return;
                JsonObject reading = new JsonObject();
                reading.addProperty("aged_user_id", agedId);
                reading.addProperty("heart_rate", queue.remove(0).getAsString());
                reading.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                store.getAsJsonArray("health").add(reading);
                StubServer.push(userId, "5");
            }
        }, "stub-watch");
        t.setDaemon(true);
        t.start();
    }
}
