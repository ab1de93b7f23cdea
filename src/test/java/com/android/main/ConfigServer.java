/*
 * Test helper: the two config hosts on 127.0.0.1, pointed at by the app's settings, and a start of
 * the app that forgets the configs an earlier test loaded.
 */
package com.android.main;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import com.adnetwork.AdNetwork;
import com.evvario.ad.sdk.Manager;
import com.evvario.ad.sdk.NetManager;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public final class ConfigServer {
    public static final String GAME = "{\"open\": 1, \"name\": \"test\", \"AD_0\": 100, \"AD_1\": 100,"
            + " \"AD_3\": 100, \"AD_4\": 5, \"AD_5\": 100, \"AD_8\": 100}";
    public static final String OPEN = "{\"open\": true}";

    /** Bodies by path; a path with none answers 404. */
    public static final Map<String, String> bodies = new ConcurrentHashMap<>();
    /** Each request as "METHOD path X-Test-header body". */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    public static String base;

    public static synchronized void start() throws Exception {
        if (base != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " "
                    + exchange.getRequestHeaders().getFirst("X-Test") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            String body = bodies.get(path);
            byte[] out = body == null ? new byte[0] : body.getBytes(UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("game.config.url", base + "/game.json");
        System.setProperty("ad.config.url", base + "/ads.json");
    }

    /** Serves the two configs (null: 404) and forgets what the app has loaded. */
    public static void serve(String game, String ads) throws Exception {
        start();
        bodies.clear();
        if (game != null) {
            bodies.put("/game.json", game);
        }
        if (ads != null) {
            bodies.put("/ads.json", ads);
        }
        ReflectionHelpers.setStaticField(NetManager.class, "data", null);
        ReflectionHelpers.setStaticField(NetManager.class, "jsonObject", null);
        ReflectionHelpers.setStaticField(NetManager.class, "isLoaded", false);
        ReflectionHelpers.setStaticField(Manager.class, "jsonObject", null);
    }

    /**
     * Starts the app as Android does and returns once the init callback has scheduled the timed
     * splash and, with OPEN served, the ads may show.
     */
    public static MainActivity launch(String game, String ads) throws Exception {
        serve(game, ads);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> !shadowOf(getMainLooper()).getNextScheduledTaskTime().isZero()
                && (Manager.open() || !OPEN.equals(ads)));
        return activity;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
        }
    }

    /** Runs what the main looper has due within the given seconds. */
    public static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** What the ad network stand-in has logged, such as "show 1000009111". */
    public static List<String> ads() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdNetwork.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }
}
