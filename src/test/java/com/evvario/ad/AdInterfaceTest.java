package com.evvario.ad;

import static android.os.Looper.getMainLooper;
import static com.android.main.ConfigServer.GAME;
import static com.android.main.ConfigServer.OPEN;
import static com.android.main.ConfigServer.ads;
import static com.android.main.ConfigServer.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.evvario.ad.sdk.AdConstant;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdInterfaceTest {
    private static final String BANNER = "show " + AdConstant.AD_BANNER_ID_1;
    private static final String ICON = "show " + AdConstant.AD_ICON_FEED_ID;

    private static int count(String line) {
        return Collections.frequency(ads(), line);
    }

    private static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void iconShowsAndHides() throws Exception {
        launch(GAME, OPEN);
        AdInterface.showInGameIconAd();
        AdInterface.hideIngameIconAd();
        assertEquals(Arrays.asList(ICON, "hide " + AdConstant.AD_ICON_FEED_ID), ads());
    }

    @Test
    public void bannerRepeatsEvery20Seconds() throws Exception {
        launch(GAME, OPEN);
        AdInterface.autoShowBanner();
        idle(19);
        assertEquals(0, count(BANNER));
        idle(1);
        assertEquals(1, count(BANNER));
        idle(20);
        assertEquals(2, count(BANNER));
    }

    @Test
    public void iconRepeatsEvery45Seconds() throws Exception {
        launch(GAME, OPEN);
        AdInterface.autoIconAd();
        idle(44);
        assertEquals(0, count(ICON));
        idle(1);
        assertEquals(1, count(ICON));
        idle(45);
        assertEquals(2, count(ICON));
    }
}
