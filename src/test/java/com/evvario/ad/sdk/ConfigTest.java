/*
 * Starts AdManager directly with a bare Activity against served or missing configs and checks the
 * init callback, the values read through CustomEvents and NetManager, Manager.open, and
 * Manager.http.
 */
package com.evvario.ad.sdk;

import static com.android.main.ConfigServer.GAME;
import static com.android.main.ConfigServer.OPEN;
import static com.android.main.ConfigServer.await;
import static com.android.main.ConfigServer.serve;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.main.ConfigServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /** Starts the ad layer and returns what its init callback got: "success" or "fail". */
    private static String init() throws Exception {
        // A blocking queue takes the result from whichever thread runs the callback; poll gives
        // null after 10 seconds without one, which fails the comparison.
        BlockingQueue<String> result = new LinkedBlockingQueue<>();
        AdManager.init(Robolectric.buildActivity(Activity.class).get(), new AdCallBack() {
            @Override
            public void onSuccess() {
                result.add("success");
            }

            @Override
            public void showAdFail() {
                result.add("fail");
            }
        });
        return result.poll(10, SECONDS);
    }

    @Test
    public void loadedConfigsGiveSwitchesAndReads() throws Exception {
        serve(GAME, OPEN);
        assertEquals("success", init());
        // AD_4 is 5 in GAME, while AD_9 is absent and reads as 0.
        assertEquals(5, CustomEvents.getEventSwitch("AD_4"));
        assertEquals(0, CustomEvents.getEventSwitch("AD_9"));
        assertTrue(NetManager.isOpen());
        assertEquals("test", NetManager.getName());
        assertTrue(new NetManager().isInited());
        // The ad configuration loads apart from the game configuration that fired the callback, so
        // its flag is awaited rather than asserted.
        await(Manager::open);
    }

    @Test
    public void missingConfigGivesFailureAndDefaults() throws Exception {
        // Both hosts answer 404, so the callback fails and every read falls back to its default.
        serve(null, null);
        assertEquals("fail", init());
        assertEquals(0, CustomEvents.getEventSwitch("AD_4"));
        assertFalse(NetManager.isOpen());
        assertEquals("", NetManager.getName());
        assertFalse(new NetManager().isInited());
        assertFalse(Manager.open());
    }

    @Test
    public void httpReturnsTheBodyOnlyOn200() throws Exception {
        serve(null, null);
        ConfigServer.bodies.put("/echo", "héllo\nworld");
        ConfigServer.requests.clear();
        String url = ConfigServer.base + "/echo";
        // The GET sends no body, as the empty body in the first record shows, and the non-ASCII
        // character and newline come back unchanged.
        assertEquals("héllo\nworld", Manager.http(url, "GET", "unsent", "UTF-8", null));
        assertEquals("héllo\nworld", Manager.http(url, "POST", "a=1", "UTF-8", Collections.singletonMap("X-Test", "yes")));
        // Records read "METHOD path X-Test body"; the GET had no X-Test header, hence "null".
        assertEquals(Arrays.asList("GET /echo null ", "POST /echo yes a=1"), ConfigServer.requests);
        // A 404 and a connection to port 1, where nothing is expected to listen, both yield null.
        assertNull(Manager.http(ConfigServer.base + "/missing", "GET", null, "UTF-8", null));
        assertNull(Manager.http("http://127.0.0.1:1/", "GET", null, "UTF-8", null));
    }
}
